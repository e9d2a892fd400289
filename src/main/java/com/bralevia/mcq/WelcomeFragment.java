/*
 * Home screen greeting. It builds a title from the hour of day and from whether the two dates
 * stored by SplashActivity match, then wires the start-exam and view-exam buttons to their
 * listeners. The action bar menu is replaced with bar_menu, and its exam and result items are
 * routed to MainActivity.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bralevia.common.CommonClass;
import com.bralevia.common.Utility;

public class WelcomeFragment extends Fragment {
	MainActivity mainActivity;
	CommonClass commonClass;
	private String logTag = "START_FRAGMENT";
	Typeface typeface;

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

		View rootView = inflater.inflate(R.layout.fr_start_exam, container,
				false);
		getActivity().setTitle(R.string.app_name);
		commonClass = new CommonClass(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");
		// A missing "page" extra gives 0. The value is only used by
		// Utility.ScreenType.isScreenPage below.
		int pageValue = getActivity().getIntent().getIntExtra("page", 0);
		String lastDate = Utility.getLastDate1(getActivity());
		String cDate = Utility
				.getLastDate2(getActivity());
		// As written by SplashActivity, lastDate1 holds the previous launch's date and lastDate2
		// the current one. So this is true when the app was last opened on the same date. The
		// comparison ignores case.
		boolean isSameDay = lastDate.equalsIgnoreCase(cDate);

		Time now = new Time();
		now.setToNow();
		String currentHourIn24Format = now.format("%H"); // 24 hour

		int currentHour = Integer.parseInt(currentHourIn24Format);
		String timeLabel = getActivity().getString(R.string.rest_prefix);
		// The bands cover every hour from 0 to 23: 6–11 morning, 12–16 rest, 17–20 evening, and
		// 0–5 or 21–23 night. For example, hour 14 gives rest_prefix and hour 22 gives
		// night_prefix, so the rest_prefix default above is always replaced.
		if (currentHour >= 6 && currentHour < 12)
			timeLabel = getActivity().getString(R.string.morning_prefix);
		else if (currentHour >= 12 && currentHour < 17)
			timeLabel = getActivity().getString(R.string.rest_prefix);
		else if (currentHour >= 17 && currentHour < 21)
			timeLabel = getActivity().getString(R.string.evening_prefix);
		else if (currentHour < 6 || currentHour >= 21)
			timeLabel = getActivity().getString(R.string.night_prefix);

		Log.e(logTag, "TIME=> " + currentHour + " -=- " + timeLabel);
		// The plain welcome title is used only for a same-day launch whose page value is not a
		// screen page. Every other case, such as a first launch on a new date, gets the skip
		// variant. Both take the time label as their argument.
		String welcommeTitle = isSameDay
				&& !Utility.ScreenType
						.isScreenPage(pageValue) ? getActivity()
				.getString(R.string.welcome_title, timeLabel) : getActivity()
				.getString(R.string.welcome_title_skip, timeLabel);
		TextView txtWelcomeTitle = (TextView) rootView
				.findViewById(R.id.txtWelcomeTitle);
		txtWelcomeTitle.setTypeface(typeface);
		txtWelcomeTitle.setText(welcommeTitle);

		Button btnStartExam = (Button) rootView.findViewById(R.id.btnStartExam);
		btnStartExam.setTypeface(typeface);
		btnStartExam.setOnClickListener(new WelcomeStartClickListener(this));

		Button btnViewExam = (Button) rootView.findViewById(R.id.btnViewexam);
		btnViewExam.setTypeface(typeface);
		btnViewExam.setOnClickListener(new WelcomeSkipClickListener(this));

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

}
