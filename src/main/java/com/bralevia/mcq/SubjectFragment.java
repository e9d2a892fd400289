/*
 * Subject selection screen: a subject list with check states, four language radio buttons and a
 * next button, with the selection capped at maxSelection. The subjects list lives on the fragment,
 * so a filled list is reused when the view is rebuilt. An empty list starts SubjectLoadTask when
 * online and shows the no-internet screen otherwise. Row clicks go to SubjectItemClickListener2
 * and the next button goes to SubjectStartClickListener. validateSelection is the shared check
 * that between one and maxSelection subjects are chosen.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bralevia.common.CommonClass;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Subject;

import java.util.ArrayList;

public class SubjectFragment extends Fragment implements AdapterView.OnItemClickListener {

	String logTag = "Subject";
	ListView subjectList;
    CheckBox rowCheckBox;
	RadioGroup radioGroup;
	private Button nextButton;
	CommonClass commonClass;
	LogInMCQ logIn;
	ArrayList<Subject> subjects;
	Typeface typeface;
	private MainActivity mainActivity;
	/**
	 * Upper bound on checked subjects, used both in the subtitle text and in the selection checks.
	 * For example, 4 allows one to four subjects.
	 */
	private int maxSelection = 4;

    public SubjectFragment() {
        // Required empty public constructor
        subjects = new ArrayList<Subject>();
    }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity = (MainActivity) activity;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.bar_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fr_subject, container, false);
		getActivity().setTitle(R.string.subject_fragment);
		commonClass = new CommonClass(getActivity());
		logIn = new LogInMCQ(getActivity());

		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		TextView txtSubtitle = (TextView) rootView
				.findViewById(R.id.txtSubtitle);
		txtSubtitle.setTypeface(typeface);
		// The subtitle string takes maxSelection as its format argument, so the limit shown always
		// matches the limit checked.
		txtSubtitle.setText(getActivity().getString(R.string.subject_bar,
				maxSelection));

		TextView subTitle3 = (TextView) rootView
				.findViewById(R.id.txtSubtitle3);
		subTitle3.setTypeface(typeface);

		subjectList = (ListView) rootView.findViewById(R.id.lstSubject);
		subjectList.setOnItemClickListener(new SubjectItemClickListener2(this));

		radioGroup = (RadioGroup) rootView.findViewById(R.id.radioGroup);
		RadioButton radioLang1 = (RadioButton) rootView
				.findViewById(R.id.rdbNaturo);
		radioLang1.setTypeface(typeface);
		RadioButton radioLang2 = (RadioButton) rootView
				.findViewById(R.id.rdbEnglish);
		radioLang2.setTypeface(typeface);
		RadioButton radioLang3 = (RadioButton) rootView
				.findViewById(R.id.rdbHindi);
		radioLang3.setTypeface(typeface);
		RadioButton radioLang4 = (RadioButton) rootView
				.findViewById(R.id.rdbGuj);
		radioLang4.setTypeface(typeface);

		nextButton = (Button) rootView.findViewById(R.id.btnNext);
		nextButton.setTypeface(typeface);
		nextButton.setOnClickListener(new SubjectStartClickListener(this));

		// List Adapter
		if (subjects != null && subjects.size() > 0) {
			subjectList.setAdapter(new SubjectAdapter2(this, getActivity(),
					subjects, typeface));
		} else {
			// Only reached when no subjects are held yet, e.g. on first display. Offline, it
			// prefers MainActivity's no-internet screen and falls back to a message when the
			// fragment is not attached.
			if (commonClass.isNetworkAvailable()) {
				new SubjectLoadTask(this).execute();
			} else {
				if (mainActivity != null) {
					mainActivity.showNoInternet();
				} else {
					commonClass.showMessage(R.string.no_internet, typeface);
				}
			}
		}
		return rootView;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean callSuper = false; // call the superclass method too

		switch (item.getItemId()) {
		case R.id.action_exam:
			if (mainActivity != null) {
				mainActivity.openTakeExam();
			}
			break;
		case R.id.action_result:
			if (mainActivity != null) {
				mainActivity.openResult();
			}
			break;
		default:
			callSuper = true;
		}
		return callSuper ? super.onOptionsItemSelected(item) : true;

	}

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // The cast assumes each row view is a CheckedTextView; any other row type throws
        // ClassCastException.
        CheckedTextView checkedView = (CheckedTextView) view;
        // Counts checked subjects from the model list rather than the list view, and shows the
        // too-few or too-many message. Unlike validateSelection, a failed count does not stop the
        // rest of the method.
        int checkcounter = 0;
        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).isChecked()) {
                checkcounter++;
            }
        }

        if (checkcounter <= 0) {
            commonClass.showMessage(R.string.selectone, typeface);
            subjectList.requestFocus();
        } else if (checkcounter > maxSelection) {
            commonClass.showMessageText(getActivity().getString(R.string.selected,
                    maxSelection), typeface);
            subjectList.requestFocus();
        }

        // Reads the row's checked state as it stands during this call and shows a short toast
        // based on it.
        if (checkedView.isChecked()) {
            Toast.makeText(getActivity().getApplicationContext(), "now it is unchecked",
                    Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getActivity().getApplicationContext(), "now it is checked", Toast.LENGTH_SHORT).show();

        }




    }

    /**
     * Returns true only when 1 to maxSelection subjects are checked. With maxSelection at 4, zero
     * checked shows selectone and five checked shows the selected message with 4. Both cases
     * return false and move focus to the list.
     */
    final boolean validateSelection() {
        int checkcounter = 0;

        for (int i = 0; i < subjects.size(); i++) {
            if (subjects.get(i).isChecked()) {
                checkcounter++;
            }
        }

        if (checkcounter <= 0) {
            commonClass.showMessage(R.string.selectone, typeface);
            subjectList.requestFocus();
            return false;
        } else if (checkcounter > maxSelection) {
            commonClass.showMessageText(getActivity().getString(R.string.selected,
                    maxSelection), typeface);
            subjectList.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Only delegates to the superclass; the subjects list is not written into the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
