/*
 * Start button handler for the subject screen. With a network and a valid selection, it reads the
 * quiz size from the radio group and joins the ids of the checked subjects into a comma-separated
 * list. It then starts a SubjectSubmitTask with both values.
 */
package com.bralevia.mcq;

import android.view.View;


class SubjectStartClickListener implements View.OnClickListener {
  final SubjectFragment fragment;

  SubjectStartClickListener(SubjectFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    if (fragment.commonClass.isNetworkAvailable()) {
      if (fragment.validateSelection()) {
        // Stays 10 when none of the four listed buttons is checked, for example when
        // getCheckedRadioButtonId returns -1.
        int count = 10;
        int selectedId = fragment.radioGroup
            .getCheckedRadioButtonId();
        switch (selectedId) {
          case R.id.quiz_10:
            count = 10;
            break;

          case R.id.quiz_25:
            count = 25;
            break;

          case R.id.quiz_50:
            count = 50;
            break;

          case R.id.quiz_100:
            count = 100;
            break;
        }

        StringBuilder builder = new StringBuilder();
        // Counts checked subjects so that only the first id is written without a leading comma;
        // for checked ids 3, 7 and 9 the builder holds "3,7,9".
        int checkedCount = 0;
        for (int i = 0; i < fragment.subjects.size(); i++) {
          if (fragment.subjects.get(i).isChecked()) {
            checkedCount++;
            if (checkedCount == 1) {
              builder.append("" + fragment.subjects.get(i).getId());
            } else {
              builder.append(","
                  + fragment.subjects.get(i).getId());
            }
          }
        }

        // The network is checked again just before the task starts.
        if (fragment.commonClass.isNetworkAvailable()) {
          new SubjectSubmitTask(fragment, builder.toString(),
              count).execute();
        } else {
          fragment.commonClass.showMessage(
              R.string.connect_to_internet,
              fragment.typeface);
        }
      }
    } else {
      fragment.commonClass.showMessage(R.string.connect_to_internet,
          fragment.typeface);
    }
  }
}
