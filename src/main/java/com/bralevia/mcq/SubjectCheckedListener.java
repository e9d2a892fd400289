/*
 * Copies each checkbox change onto the Subject stored in the checkbox's tag, so the checked state
 * lives in the data list rather than in recycled views.
 */
package com.bralevia.mcq;

import android.widget.CompoundButton;

import com.bralevia.common.Subject;

class SubjectCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SubjectAdapter adapter;
    final SubjectViewHolder holder;
    SubjectCheckedListener(SubjectAdapter adapter, SubjectViewHolder viewHolder) {
        this.adapter = adapter;
        this.holder = viewHolder;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((Subject) holder.checkBox.getTag()).setChecked(buttonView.isChecked());
    }
}
