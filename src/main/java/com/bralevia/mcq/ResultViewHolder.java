/*
 * Holds one result row's three text views so ResultAdapter can reuse them on recycled rows.
 */
package com.bralevia.mcq;

import android.widget.TextView;

class ResultViewHolder {
    final ResultAdapter adapter;
    TextView dateView;
    TextView categoryView;
    TextView scoreView;

    ResultViewHolder(ResultAdapter adapter) {
        this.adapter = adapter;
    }
}
