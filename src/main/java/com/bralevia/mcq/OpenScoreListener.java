/*
 * Opens the score screen for the tapped test row: with a network connection it replaces the main
 * frame with a ScoreFragment that receives the row's test id, otherwise it shows the network
 * error.
 */
package com.bralevia.mcq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

class OpenScoreListener implements AdapterView.OnItemClickListener {
    final ResultFragment fragment;

    OpenScoreListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        if (fragment.commonClass.isNetworkAvailable()){
            FragmentTransaction trans = fragment.getActivity().getSupportFragmentManager().beginTransaction();
            Bundle bundle = new Bundle();
            // The position indexes fragment.tests, so that list must have the same order as the
            // rows in the list view.
            bundle.putString("testID",fragment.tests.get(position).getTestId());
            Fragment scoreFragment = new ScoreFragment();
            // The test id travels under the key "testID" in the fragment arguments.
            scoreFragment.setArguments(bundle);
            trans.replace(R.id.frame_container, scoreFragment);
            trans.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            // The back stack entry lets Back return to the results list instead of leaving the
            // activity.
            trans.addToBackStack(null);
            trans.commit();
        }else{
            fragment.commonClass.showMessage(R.string.net_error, fragment.typeface);
        }
    }
}
