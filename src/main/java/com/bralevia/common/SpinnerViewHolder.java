/*
 * Holds the label view of one spinner row for reuse.
 */
package com.bralevia.common;

import android.widget.TextView;

class SpinnerViewHolder {

    TextView label;
    public SpinnerViewHolder() {
        super();

    }
}
