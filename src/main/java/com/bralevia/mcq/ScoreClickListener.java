/*
 * Click handler that opens the score fragment's popup menu, anchored on the clicked view.
 */
package com.bralevia.mcq;

import android.view.View;

class ScoreClickListener implements View.OnClickListener {
  final ScoreFragment fragment;

  ScoreClickListener(ScoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.showPopupMenu(v);
  }
}
