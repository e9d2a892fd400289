/*
 * Lists UserTest entries in a ListView, reusing the in-memory tests list when it already has
 * entries. Otherwise it starts a ResultLoadTask with this fragment when the network is up. Row
 * taps go to an OpenScoreListener, the adapter is a ResultAdapter that also receives this
 * fragment, and the message view starts hidden. The fragment's own menu has a graph entry that
 * asks the host activity to open the graph screen.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bralevia.common.CommonClass;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.UserTest;

import java.util.ArrayList;

public class ResultFragment extends Fragment {
    TextView messageView;
    ListView resultList;
    CommonClass commonClass;
    DatabaseHelper databaseHelper;
    Typeface typeface;
    LogInMCQ logInMCQ;
    String logTag = "Result";
    private MainActivity mainActivity;
    ArrayList<UserTest> tests = new ArrayList<UserTest>();



    /**
     * Throws ClassCastException if the host is not a MainActivity; later calls check for null
     * before using it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Replaces whatever the host added with menu_result, which holds the graph entry.
        menu.clear();
        inflater.inflate(R.menu.menu_result, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fragment_result, container, false);
        getActivity().setTitle(R.string.result_title);


        commonClass = new CommonClass(getActivity());
        databaseHelper = new DatabaseHelper(getActivity());
        logInMCQ=new LogInMCQ(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSansGujarati-Regular.ttf");
        messageView = (TextView) rootView.findViewById(R.id.result_message_text);
        messageView.setTypeface(typeface);
        // Starts hidden; nothing in this class makes it visible.
        messageView.setVisibility(View.GONE);

        resultList = (ListView) rootView.findViewById(R.id.result_list);

        resultList.setOnItemClickListener(new OpenScoreListener(this));
        // tests starts empty, so a new fragment always goes to the loading branch; the adapter
        // path runs only when the list already holds entries as the view is rebuilt.
        if (tests != null && tests.size() > 0) {
            ResultAdapter adapter = new ResultAdapter(ResultFragment.this, getActivity(), tests, typeface);
            resultList.setAdapter(adapter);
        } else {

            if (commonClass.isNetworkAvailable()) {
                new ResultLoadTask(ResultFragment.this).execute();
            } else {
                if (mainActivity != null) {
                    mainActivity.showNoInternet();
                } else {
                    commonClass.showToast(R.string.no_internet, typeface);
                }
            }
        }

        return rootView;

    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.menu_result_graph:
                if (mainActivity != null) mainActivity.openGraph();
                break;

            default:
                break;
        }

        // Unlike the other fragments, this returns the superclass result even after handling the
        // graph item.
        return super.onOptionsItemSelected(item);
    }


}
