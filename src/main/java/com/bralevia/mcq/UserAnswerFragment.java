/*
 * Shows the user's answers for one test in a RecyclerView. The test id comes from the "testID"
 * fragment argument. If answers are already held in the fragment's list they are shown at once.
 * Otherwise, when online, a UserAnswerLoadTask is started for that id. When offline,
 * MainActivity's no-internet screen is shown, or a message if the fragment has no activity.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.bralevia.common.CommonClass;
import com.bralevia.common.DividerItemDecoration;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.UserAnswer;
import com.bralevia.common.UserAnswerAdapter;

import java.util.ArrayList;

public class UserAnswerFragment extends Fragment {

	String logTag = "ViewAnswer";
	RecyclerView answerList;
	CommonClass commonClass;
	LogInMCQ logIn;
	ArrayList<UserAnswer> answers;
	Typeface typeface;
	private String testId;
	private MainActivity mainActivity;

	/**
	 * The list is created here rather than in onCreateView, so a filled list is reused when the
	 * view is recreated instead of being reloaded.
	 */
	public UserAnswerFragment() {
		// Required empty public constructor
		answers = new ArrayList<UserAnswer>();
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
		setHasOptionsMenu(true);
		View rootView = inflater.inflate(R.layout.fr_answer, container, false);
		getActivity().setTitle(R.string.viewanswer_fragment);
		commonClass = new CommonClass(getActivity());
		logIn = new LogInMCQ(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");
		// Get Params
		testId = getArguments().getString("testID");
		// Recycler view
		answerList = (RecyclerView) rootView
				.findViewById(R.id.recycler_viewAnswer);
		answerList.addItemDecoration(new DividerItemDecoration(getActivity(),
				LinearLayoutManager.VERTICAL));
		LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
		// The layout manager is set before any adapter, since a RecyclerView lays out no items
		// without one.
		answerList.setLayoutManager(layoutManager);
		answerList.setItemAnimator(new DefaultItemAnimator());

		// List Adapter
		if (answers != null && answers.size() > 0) {
			answerList.setAdapter(new UserAnswerAdapter(getActivity(), answers,
					typeface));
		} else {
			if (commonClass.isNetworkAvailable()) {
				new UserAnswerLoadTask(this, testId).execute();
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

	/**
	 * The exam and result items go to MainActivity and count as handled; any other item falls
	 * through to the superclass.
	 */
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
}
