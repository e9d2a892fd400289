/*
 * Draws a bar chart of the tests stored for the user, pairing each test's attempted count with its
 * score and labelling each by relative end time. onCreateView reads the tests from DatabaseHelper
 * and configures the chart, axis and marker view. Online, it then starts LoadGraphTask with this
 * fragment. Offline, it draws the stored tests, or falls back to the no-internet screen if there
 * are none. populateChart reads the shared tests list and markerView, so both must be set before
 * it runs. The marker view collects labels, scores and attempts by the same index as the chart
 * entries.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.bralevia.common.CommonClass;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.UserTest;
import com.bralevia.common.Utility;

import java.util.ArrayList;
import java.util.Date;

public class GraphFragment extends Fragment implements
		com.github.mikephil.charting.b.b {

	private MainActivity activity;
	DatabaseHelper database;
	LogInMCQ login;
	CommonClass common;
	Typeface typeface;
	BarChart chart;
	TextView emptyView;
	MyMarkerView markerView;
	String screenName = "Graph";
	/**
	 * Starts empty and is replaced in onCreateView by the database result, which populateChart
	 * reads as it stands.
	 */
	ArrayList<UserTest> tests = new ArrayList<UserTest>();

	/**
	 * Builds three parallel sequences indexed by test position: x labels, score entries and
	 * attempted entries, each also pushed into markerView at the same index. Scores and attempts
	 * are stored as strings and parsed with Float.parseFloat, so a non-numeric value throws
	 * NumberFormatException and aborts the whole chart. Example: two tests with scores "7" and
	 * "4.5" produce entries built from 7 with index 0 and 4.5 with index 1.
	 */
	void populateChart() {
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < tests.size(); i++) {
			Date d = Utility.parseDate(tests.get(i).getEndDate());

			// Labels are relative to the current time, so the same test gets a different label as
			// time passes. Passing false asks the formatter to omit a preposition.
			String x = DateUtils.getRelativeTimeSpanString(
					getActivity().getApplicationContext() ,
					d.getTime(),
                    false).toString();

			Log.e("DATE I", x);

			xVals.add(x);
			markerView.addDate(x);
		}

		ArrayList<com.github.mikephil.charting.a.c> scoreValues = new ArrayList<com.github.mikephil.charting.a.c>();
		ArrayList<com.github.mikephil.charting.a.c> attemptedValues = new ArrayList<com.github.mikephil.charting.a.c>();

		for (int i = 0; i < tests.size(); i++) {
			float score = Float.parseFloat(tests.get(i).getScore());
			scoreValues.add(new com.github.mikephil.charting.a.c(score, i));
			markerView.setScore(score, i);
		}

		for (int i = 0; i < tests.size(); i++) {
			float attempted = Float.parseFloat(tests.get(i).getTotalAttempted());

			attemptedValues.add(new com.github.mikephil.charting.a.c(attempted, i));
			markerView.setAttempt(attempted, i);
		}

		com.github.mikephil.charting.a.b attemptedSet = new com.github.mikephil.charting.a.b(
				attemptedValues, getString(R.string.graph_AQ));
		attemptedSet.a(35f);
		attemptedSet.c(Color.rgb(0, 10, 204));

		com.github.mikephil.charting.a.b scoreSet = new com.github.mikephil.charting.a.b(
				scoreValues, getString(R.string.graph_score));
		scoreSet.a(35f);
		scoreSet.c(Color.rgb(168, 0, 204));

		ArrayList<com.github.mikephil.charting.a.b> dataSets = new ArrayList<com.github.mikephil.charting.a.b>();
		// Attempted is added before score, so it is first in the list handed to the chart data.
		dataSets.add(attemptedSet);
		dataSets.add(scoreSet);

		com.github.mikephil.charting.a.a data = new com.github.mikephil.charting.a.a(
				xVals, dataSets);

		chart.a(data);
		chart.invalidate();
		// The marker view is set after the data, once it holds a label, a score and an attempt for
		// every index.
		chart.a(markerView);
	}

	@Override
	public void a() {
	}

	@Override
	public void a(com.github.mikephil.charting.a.l e, int dataSetIndex) {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MainActivity) activity;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		// This screen inflates graph_ques, whose action_ques item is handled in
		// onOptionsItemSelected.
		inflater.inflate(R.menu.graph_ques, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_graph, parent, false);
		getActivity().setTitle(R.string.graph_dates);

		common = new CommonClass(getActivity());
		database = new DatabaseHelper(getActivity());
		login = new LogInMCQ(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		// The stored tests are loaded before any network check so that the offline branch below
		// can draw them.
		tests = database.getUserTests();

		emptyView = (TextView) view.findViewById(R.id.emptyGraph);
		emptyView.setTypeface(typeface);
		emptyView.setVisibility(View.GONE);

		chart = (BarChart) view.findViewById(R.id.chart1);
		chart.a(this);
		chart.setDrawYValues(true);
		chart.setDrawValueAboveBar(true);
		chart.a("");
		chart.setMaxVisibleValueCount(60);
		chart.set3DEnabled(false);
		chart.setPinchZoom(false);
		chart.setX(1);
		chart.setDoubleTapToZoomEnabled(false);
		chart.setGridWidth(3);
		chart.setHorizontalScrollBarEnabled(true);

		com.github.mikephil.charting.d.c valueFormatter = new com.github.mikephil.charting.d.c();
		chart.a(valueFormatter);
		chart.setDrawGridBackground(false);
		chart.setDrawHorizontalGrid(true);
		chart.setDrawVerticalGrid(false);
		chart.setDrawBarShadow(false);
		chart.setValueTextSize(10);
		chart.setDrawBorder(true);
		chart.invalidate();
		chart.b(1f, 1.5f);
		chart.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

		markerView = new MyMarkerView(getActivity(), R.layout.progress_marker_view);
		// The offsets are minus half the measured width and minus the full measured height.
		// Example: a marker measured at 100 by 40 gets -50 and -40.
		markerView.setOffsets( -markerView.getMeasuredWidth() / 2,
                -markerView.getMeasuredHeight());

		com.github.mikephil.charting.d.n xAxis = chart.w();
		xAxis.a(com.github.mikephil.charting.d.o.BOTTOM);
		xAxis.b(false);
		xAxis.a(true);

		chart.v().a(true);

		if (common.isNetworkAvailable()) {
			new LoadGraphTask(this).execute();
		} else {
			// Offline, stored tests are still drawn. The no-internet path runs only when there are
			// none, so an offline user with history never sees that screen.
			if (tests != null && tests.size() > 0) {
				populateChart();
				// The legend is styled after populateChart, once the chart holds data.
				com.github.mikephil.charting.d.d legend = chart.K();
				legend.a(typeface);
				legend.e(15f);
				legend.k();
				legend.a(com.github.mikephil.charting.d.f.RIGHT_OF_CHART);
			} else {
				if (activity != null) {
					activity.showNoInternet();
				} else {
					common.showToast(R.string.network_message_noInternet, typeface);
				}
			}
		}

		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_exam:
			if (activity != null) {
				activity.openTakeExam();
			}
			return true;
		case R.id.action_result:
			if (activity != null) {
				activity.openResult();
			}
			return true;
		case R.id.action_ques:
			// The help item only shows a hint toast and stays on this screen.
			common.showToast(R.string.graph_tap, typeface);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
