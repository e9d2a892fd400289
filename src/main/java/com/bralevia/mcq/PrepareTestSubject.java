/*
 * Lets the user pick up to maxSelections subjects for a preparation test and choose an action
 * through a radio group of new, resume and export options plus a button. Subjects are requested by
 * a LoadSubjectsTask started from onCreateView only when the network is available. List taps go to
 * a SubjectItemClickListener and the button to a StartTestClickListener, both given this fragment.
 * validateSelection counts checked entries in subjectList and reports an empty or oversized choice
 * by toast. The menu mirrors the other fragments but sends the test item to the host's exam
 * screen.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bralevia.common.CommonClass;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Subject;

import java.util.ArrayList;

public class PrepareTestSubject extends Fragment {
    static private AppCompatActivity activity;
    static Context appContext;
    CommonClass utility;
    Typeface typeface;
    LogInMCQ logInMCQ;
    String tag = "PrepareTestSubject";
    private MainActivity mainActivity;
    /**
     * Upper bound on checked subjects; it is also passed into the title text and the too-many
     * toast, so those messages follow any change here.
     */
    private int maxSelections = 4;
    ListView listView;
    RadioGroup optionGroup;
    private Button actionButton;


    ArrayList<Subject> subjectList = new ArrayList<Subject>();

    /**
     * Writes the context and activity into static fields shared by every instance, then returns a
     * fragment with no arguments set.
     */
    public static PrepareTestSubject newInstance(Context context, MainActivity act) {
        PrepareTestSubject fragment = new PrepareTestSubject();
        appContext = context;
        activity = act;
        return fragment;
    }

    /**
     * Returns true only when 1 to maxSelections subjects are checked. With none checked it toasts
     * no_selection; with, say, 5 checked and the limit at 4, it toasts selection_count formatted
     * with 4. Both failures move focus to the list, and an empty subjectList counts as no
     * selection.
     */
    final boolean validateSelection() {
        boolean validated = false;
        int count = 0;
        for (int i = 0; i < subjectList.size(); i++) {
            if (subjectList.get(i).isChecked()) {
                count++;
            }
        }
        if (count <= 0) {
            utility.showToast(R.string.no_selection, typeface);
            listView.requestFocus();
        } else if (count > maxSelections) {
            utility.showToast(getActivity().getString(R.string.selection_count, maxSelections), typeface);
            listView.requestFocus();
        } else {
            validated = true;
        }
        return validated;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host is not a MainActivity; later calls check for null
        // before using it.
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first leaves only menu_main while this fragment is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.test_subject_choose, container, false);

        getActivity().setTitle(R.string.prepare_test_title);
        utility = new CommonClass(getActivity());
        logInMCQ = new LogInMCQ(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "NotoSansGujarati-Regular.ttf");

        TextView titleView = (TextView) rootView.findViewById(R.id.subject_title_text);
        titleView.setTypeface(typeface);
        titleView.setText(getActivity().getString(R.string.subject_title, maxSelections));
        TextView hintView = (TextView) rootView.findViewById(R.id.subject_select);
        hintView.setTypeface(typeface);
        listView = (ListView) rootView.findViewById(R.id.subject_list);
        listView.setOnItemClickListener(new SubjectItemClickListener(this));

        optionGroup = (RadioGroup) rootView.findViewById(R.id.answer_option_group);
        RadioButton actionNew = (RadioButton) rootView.findViewById(R.id.action_new);
        actionNew.setTypeface(typeface);
        RadioButton actionResume = (RadioButton) rootView.findViewById(R.id.action_resume);
        actionResume.setTypeface(typeface);
        RadioButton actionExport = (RadioButton) rootView.findViewById(R.id.action_export);
        actionExport.setTypeface(typeface);

        actionButton = (Button) rootView.findViewById(R.id.answer_action_button);
        actionButton.setTypeface(typeface);
        actionButton.setOnClickListener(new StartTestClickListener(this));



        // When offline no load starts, so the list stays empty and the host's no-internet screen,
        // or a toast when detached, is shown instead.
        if (utility.isNetworkAvailable()) {
            new LoadSubjectsTask(this).execute();
        } else {
            if (mainActivity != null) {
                mainActivity.showNoInternet();
            } else {
                utility.showToast(R.string.no_internet, typeface);
            }
        }

        return rootView;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_test:
                // Unlike the preparation question list, the test item here opens the host's exam
                // screen; handled items return true even when no host is attached.
                if (mainActivity != null) mainActivity.openTakeExam();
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
