/*
 * Positive-button handler for the start-test dialog shown by SubjectSubmitTask. If online, it
 * opens QuestionActivity with the task's comma-separated category ids under "categoryId" and
 * finishes the current activity. If offline, it only shows a message and stays on the screen.
 */
package com.bralevia.mcq;

import android.content.Intent;

import com.bralevia.common.ConfirmDialog;

class SubjectStartConfirmListener implements ConfirmDialog.onButtonClickListener {
  final SubjectSubmitTask task;

  SubjectStartConfirmListener(SubjectSubmitTask task) {
    this.task = task;
  }

  @Override
  public void onClick() {
    if (task.fragment.commonClass.isNetworkAvailable()) {
      Intent intent = new Intent(task.fragment.getActivity(),
          QuestionActivity.class);
      intent.putExtra("categoryId", task.categoryId);
      task.fragment.startActivity(intent);
      task.fragment.getActivity().finish();
    } else {
      task.fragment.commonClass.showMessage(
          R.string.connect_to_internet,
          task.fragment.typeface);
    }
  }
}
