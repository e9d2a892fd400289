/*
 * After logout, the dialog button opens SignInActivity through the host's activity and then
 * finishes that activity, so Back from sign-in does not return to it.
 */
package com.bralevia.mcq;

import android.content.Intent;

import com.bralevia.common.MessageDialog;
import com.bralevia.mcq.signin.SignInActivity;

class SignInRedirectListener implements MessageDialog.onButtonClickListener
{
    final LogoutConfirmListener host;

    SignInRedirectListener(LogoutConfirmListener host)
    {
        super();
        this.host = host;
    }

    @Override
    public void onClick()
    {
        Intent signIn_intent= new Intent(host.activity.getApplicationContext(), SignInActivity.class);
        host.activity.startActivity(signIn_intent);
        host.activity.finish();
    }
}
