/*
 * When the confirm dialog's button is clicked, finishes the MainActivity passed in at
 * construction.
 */
package com.bralevia.mcq;

import com.bralevia.common.ConfirmDialog;

class ExitConfirmListener implements ConfirmDialog.onButtonClickListener
{
	final MainActivity activity;

    ExitConfirmListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick()
    {
        activity.finish();
    }
}
