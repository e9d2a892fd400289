package com.bralevia.mcq;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the score screen for the tapped test, passing its id in the bundle.
 */
class OpenScoreListener implements AdapterView.OnItemClickListener {
    final ResultFragment fragment;

    OpenScoreListener(ResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        if (fragment.utility.isNetworkAvailable()){
            FragmentTransaction trans = fragment.getActivity().getSupportFragmentManager().a();
            Bundle bundle = new Bundle();
            // The position indexes fragment.testList, so that list must have the same order as the
            // rows in the list view.
            bundle.putString("testID",fragment.testList.get(position).getTestId());
            Fragment scoreFragment = new ScoreFragment();
            scoreFragment.setArguments(bundle);
            trans.b(R.id.frame_container, scoreFragment);
            trans.a(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            trans.addToBackStack(null);
            trans.a();
        }else{
            fragment.utility.showMessage(R.string.net_error, fragment.typeface);
        }
    }
}
