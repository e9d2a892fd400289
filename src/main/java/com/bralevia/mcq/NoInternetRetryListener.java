/*
 * Retry button on the no-internet screen: asks the fragment's MainActivity to open the take-exam
 * screen again, and does nothing while the fragment holds no activity reference.
 */
package com.bralevia.mcq;

import android.view.View;

class NoInternetRetryListener implements View.OnClickListener
    {
        final NoInternetFragment fragment;
        NoInternetRetryListener(NoInternetFragment fragment)
        {
            super();
            this.fragment=fragment;
        }

        public void onClick(View view)
        {
            if(fragment.mainActivity != null) {
                fragment.mainActivity.openTakeExam();
            }
        }
    }
