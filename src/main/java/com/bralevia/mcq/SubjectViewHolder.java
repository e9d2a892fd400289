/*
 * Holds one subject row's name view and checkbox for reuse when SubjectAdapter recycles the row.
 */
package com.bralevia.mcq;

import android.widget.CheckBox;
import android.widget.TextView;

class SubjectViewHolder {
    final SubjectAdapter adapter;
    TextView titleView;
    CheckBox checkBox;

    SubjectViewHolder(SubjectAdapter adapter) {
        this.adapter = adapter;
    }
}
