/*
 * Writes a row check box's new state into the Subject stored in its tag. SubjectAdapter2 sets that
 * tag before every bind, so the change lands on the subject the row currently shows.
 */
package com.bralevia.mcq;

import android.widget.CompoundButton;

import com.bralevia.common.Subject;

class SubjectCheckedListener2 implements CompoundButton.OnCheckedChangeListener {
  final SubjectViewHolder2 holder;
  final SubjectAdapter2 adapter;

  SubjectCheckedListener2(SubjectAdapter2 adapter,
      SubjectViewHolder2 holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onCheckedChanged(CompoundButton box, boolean isChecked) {
    // Reads the tag at event time instead of holding a Subject, because the holder's row is reused
    // for other positions.
    Subject subject = (Subject) holder.checkBox.getTag();
    subject.setChecked(box.isChecked());
  }
}
