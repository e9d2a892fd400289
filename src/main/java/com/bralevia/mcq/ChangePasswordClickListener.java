/*
 * Handles the change-password button. With a network connection it runs the fragment's
 * validateInput(), and only when that passes it starts a ChangePasswordTask with the current and
 * new password texts. Without a connection it shows the no-internet message.
 */
package com.bralevia.mcq;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
    final ChangePasswordFragment fragment;

    ChangePasswordClickListener(ChangePasswordFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        if(this.fragment.common.isNetworkAvailable()) {
            if(this.fragment.validateInput()) {
                new ChangePasswordTask(fragment, fragment.currentPassword.getText().toString(),
                        fragment.newPassword.getText().toString()).execute();
            }
        }
        else {
            fragment.common.showMessage(R.string.no_internet, fragment.typeface);
        }
    }
}
