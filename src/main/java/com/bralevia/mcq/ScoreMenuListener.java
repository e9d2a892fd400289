/*
 * Handles choices from the score popup menu by passing the fragment's shareText to the matching
 * share method. Only the Facebook item checks for a network connection first; the others call
 * their share method directly.
 */
package com.bralevia.mcq;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

class ScoreMenuListener implements PopupMenu.OnMenuItemClickListener {
  final ScoreFragment fragment;

  ScoreMenuListener(ScoreFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item) {
    // Returns true for the six known item ids and false for any other, so unknown items are left
    // to other handlers.
    boolean handled = true;
    switch (item.getItemId()) {
      case R.id.facebook:
        if (fragment.commonClass.isNetworkAvailable()) {
          fragment.shareToFacebook(fragment.shareText);
        } else {
          fragment.commonClass.showMessage(
              R.string.connect_to_internet,
              fragment.typeface);
        }
        break;

      case R.id.whatsapp:
        fragment.shareToWhatsApp(fragment.shareText);
        break;

      case R.id.google_plus:
        fragment.shareToGooglePlus(fragment.shareText);
        break;

      case R.id.twitter:
        fragment.shareToTwitter(fragment.shareText);
        break;

      case R.id.email:
        fragment.shareByEmail(fragment.shareText);
        break;

      case R.id.sms:
        fragment.shareBySms(fragment.shareText);
        break;

      default:
        handled = false;
        break;
    }
    return handled;
  }
}
