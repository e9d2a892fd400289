/*
 * Button handler for the empty-result message on the answers screen; it calls the activity's
 * onBackPressed to leave the screen.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog;

class UserAnswerErrorListener implements MessageDialog.onButtonClickListener {
  final UserAnswerLoadTask task;

  UserAnswerErrorListener(UserAnswerLoadTask task) {
    this.task = task;
  }

  @Override
  public void onClick() {
    task.fragment.getActivity().onBackPressed();
  }
}
