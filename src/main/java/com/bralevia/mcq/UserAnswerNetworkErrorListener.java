/*
 * Button handler for the network error message on the answers screen; it calls onBackPressed to
 * leave the screen.
 */
package com.bralevia.mcq;

import com.bralevia.common.MessageDialog;

class UserAnswerNetworkErrorListener implements MessageDialog.onButtonClickListener {
  final UserAnswerLoadTask task;

  UserAnswerNetworkErrorListener(UserAnswerLoadTask task) {
    this.task = task;
  }

  @Override
  public void onClick() {
    task.fragment.getActivity().onBackPressed();
  }
}
