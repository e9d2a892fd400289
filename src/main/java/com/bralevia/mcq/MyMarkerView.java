/*
 * Chart marker that stores each test's date, score and attempted count by the bar's x index, and
 * fills three text views when a bar is touched. Callers append dates in bar order with addDate and
 * put scores and attempts by index with setScore and setAttempt. refreshContent then reads all
 * three for the touched entry's x index. A date appended out of order therefore shows on the wrong
 * bar, while scores and attempts follow their own keys.
 */
package com.bralevia.mcq;

import android.content.Context;
import android.util.SparseArray;
import android.widget.TextView;

import com.github.mikephil.charting.a.l;
import com.github.mikephil.charting.charts.MarkerView;

import java.util.ArrayList;

/**
 * Marker of the graph: keeps each test's date, score and attempted count by the test's index, and
 * shows them for the touched bar.
 */
public class MyMarkerView extends MarkerView {

	/**
	 * Position in this list is the x index, so its entries must be added in bar order.
	 */
	final ArrayList<String> dates = new ArrayList<String>();
	/**
	 * Keyed by x index; a missing key reads back as null, and format shows null as an empty
	 * string.
	 */
	final SparseArray<Float> scores = new SparseArray<Float>();
	final SparseArray<Float> attempts = new SparseArray<Float>();
	private final TextView dateView, attemptedView, scoreView;

	public MyMarkerView(Context context, int layoutResource) {
		super(context, layoutResource);
		dateView = (TextView) findViewById(R.id.marker_date);
		attemptedView = (TextView) findViewById(R.id.marker_attempted);
		scoreView = (TextView) findViewById(R.id.marker_score);
	}

	public void addDate(String date) {
		dates.add(date);
	}

	public void setScore(float score, int index) {
		scores.put(index, score);
	}

	public void setAttempt(float attempt, int index) {
		attempts.put(index, attempt);
	}

	@Override
	public void refreshContent(l e, int dataSetIndex) {
		int i = e.getXIndex();
		// An index past the end of the list shows an empty date instead of throwing.
		dateView.setText(i < dates.size() ? dates.get(i) : "");
		attemptedView.setText(getContext().getString(R.string.marker_attempted, format(attempts.get(i))));
		scoreView.setText(getContext().getString(R.string.marker_score, format(scores.get(i))));
	}

	// Whole numbers without ".0".
	private static String format(Float value) {
		if (value == null) {
			return "";
		}
		// The float is compared with its truncated int value, so 7.0 prints "7" and 7.5 prints
		// "7.5".
		return value == value.intValue() ? String.valueOf(value.intValue()) : String.valueOf(value);
	}
}
