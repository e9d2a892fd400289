/*
 * Shows the preparation questions for one category in a vertically scrolling list with dividers,
 * styled in a Gujarati font loaded from assets. The category id and a count come in as fragment
 * arguments. When the in-memory list is empty and the network is up, a LoadQuestionTask is started
 * with this fragment, that id and the parsed count. Without a network, the host's no-internet
 * screen is shown, or a toast when detached. The menu hands off to the host to open the
 * preparation test or the results.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralevia.common.CommonClass;
import com.bralevia.common.DividerItemDecoration;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.PrepareAnswerAdapter;
import com.bralevia.common.preparetion;

import java.util.ArrayList;

public class PrepareQust extends Fragment {
    RecyclerView recyclerView;
    LogInMCQ logInMCQ;
    Typeface typeface;
    String tag = "Prepration Question";
    private MainActivity mainActivity;
    ArrayList<preparetion> preparations = new ArrayList<preparetion>();
    CommonClass utility;

    /**
     * Keeps the host for later menu and no-internet calls; attaching to any activity other than
     * MainActivity throws ClassCastException here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items added by the host or earlier fragments, so only menu_main
        // shows while this fragment is active.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_answer, container, false);

        getActivity().setTitle(R.string.prepare_question_title);
        utility = new CommonClass(getActivity());
        logInMCQ = new LogInMCQ(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSansGujarati-Regular.ttf");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.answer_recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Bundle info = getArguments();
        String CatagoryId = info.getString("CatagoryId");
        // Both values arrive as strings; count goes through Integer.parseInt below, so a missing
        // or non-numeric value throws NumberFormatException, and a fragment created without
        // arguments fails on info itself.
        String count = info.getString("count");
        Log.e(tag, "COUNT : " + count);
        // preparations starts empty, so a new fragment always takes the loading branch; the
        // adapter branch runs only if the list already holds items when the view is rebuilt.
        if (preparations == null || preparations.size() <= 0) {
            if (utility.isNetworkAvailable()) {
                new LoadQuestionTask(this, CatagoryId, Integer.parseInt(count)).execute();
            } else {
                if (mainActivity != null) {
                    mainActivity.showNoInternet();
                } else {
                    utility.showToast(R.string.no_internet, typeface);
                }
            }

        } else {
            PrepareAnswerAdapter adapter = new PrepareAnswerAdapter(getActivity(), preparations, typeface);
            recyclerView.setAdapter(adapter);
        }

        return rootView;
    }

    /**
     * Returns true once a known item is handled, even when no host is attached and nothing opens;
     * other ids go to the superclass.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_test:
                if (mainActivity != null) mainActivity.openPrepareTest();
                break;

            case R.id.menu_result:
                if (mainActivity != null) mainActivity.openResult();
                break;

            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }
}
