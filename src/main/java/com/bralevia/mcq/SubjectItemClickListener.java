/*
 * Toggles a subject row's checkbox when the row itself is tapped; the checkbox's own listener then
 * records the new state on the Subject.
 */
package com.bralevia.mcq;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final PrepareTestSubject subject;

    SubjectItemClickListener(PrepareTestSubject subject) {
        this.subject = subject;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // The checkbox is found inside the clicked row view.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.subjectCheck);

        if (checkBox.isChecked()){
            checkBox.setChecked(false);
        }else {
            checkBox.setChecked(true);
        }

    }
}
