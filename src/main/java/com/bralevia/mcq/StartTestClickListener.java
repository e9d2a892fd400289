/*
 * Starts a practice test from the subject screen. It reads the chosen question count from the
 * radio group and joins the ids of every checked subject with commas. It then replaces the main
 * frame with a PrepareQust fragment that receives both as arguments. Nothing happens past the
 * network check unless validateSelection returns true.
 */
package com.bralevia.mcq;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;

class StartTestClickListener implements View.OnClickListener {
    final PrepareTestSubject subject;

    StartTestClickListener(PrepareTestSubject subject) {
        this.subject = subject;
    }

    @Override
    public void onClick(View v) {

        if (subject.utility.isNetworkAvailable()) {
            if (subject.validateSelection()) {
                int count;
                // A group with nothing checked returns -1, which, like any other unknown id, falls
                // to the default of 25 questions.
                switch (subject.optionGroup.getCheckedRadioButtonId()){
                    case R.id.radio25:
                        count = 25;
                        break;
                    case R.id.radio50:
                        count = 50;
                        break;
                    case R.id.radio100:
                        count = 100;
                        break;
                    default:
                        count = 25;
                        break;
                }
                StringBuilder categoryIds = new StringBuilder();
                int checkedCount=0;
                for (int i = 0; i < subject.subjectList.size(); i++) {
                    if (subject.subjectList.get(i).isChecked()){
                        checkedCount++;
                        // checkedCount keeps the comma off the first id, so checked subjects with
                        // ids 3, 5 and 9 give "3,5,9".
                        if (checkedCount==1) {
                            categoryIds.append("" + subject.subjectList.get(i).getId());
                        }else {
                            categoryIds.append("," + subject.subjectList.get(i).getId());
                        }
                    }
                }

                // Connectivity is checked again here, after the selection has been read.
                if (subject.utility.isNetworkAvailable()) {
                    FragmentTransaction trans = subject.getActivity().getSupportFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    // The keys are passed exactly as written, including the spelling "CatagoryId",
                    // and the count travels as text.
                    bundle.putString("CatagoryId",categoryIds.toString());
                    bundle.putString("count",Integer.toString(count));
                    Log.e(subject.tag, "COUNT : " + Integer.toString(count));
                    PrepareQust startTest = new PrepareQust();
                    startTest.setArguments(bundle);
                    trans.replace(R.id.frame_container, startTest);
                    trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                    // The back stack entry lets Back return to subject selection.
                    trans.addToBackStack(null);
                    trans.commit();
                }
                else {
                    subject.utility.showMessage(R.string.net_error, subject.typeface);
                }
            }
        } else {
            subject.utility.showMessage(R.string.net_error, subject.typeface);
        }


    }
}
