/*
 * Toggles the check box of a tapped subject row, and the change then reaches the Subject through
 * SubjectCheckedListener2. The box it finds is also stored in fragment.rowCheckBox.
 */
package com.bralevia.mcq;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

class SubjectItemClickListener2 implements AdapterView.OnItemClickListener {
  final SubjectFragment fragment;

  SubjectItemClickListener2(SubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos,
      long id) {
    fragment.rowCheckBox = (CheckBox) view
        .findViewById(R.id.select_all);

    if (fragment.rowCheckBox.isChecked()) {
      fragment.rowCheckBox.setChecked(false);
    } else {
      fragment.rowCheckBox.setChecked(true);
    }
  }
}
