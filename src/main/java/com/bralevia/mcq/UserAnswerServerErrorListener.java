/*
 * Button handler for the server error message on the answers screen; it calls onBackPressed to
 * leave the screen.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog;

class UserAnswerServerErrorListener implements MessageDialog.onButtonClickListener {
  final UserAnswerLoadTask task;

  UserAnswerServerErrorListener(UserAnswerLoadTask task) {
    this.task = task;
  }

  @Override
  public void onClick() {
    task.fragment.getActivity().onBackPressed();
  }
}
