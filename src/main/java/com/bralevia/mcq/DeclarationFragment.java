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
import android.widget.TextView;

/**
 * Static page showing the declaration heading and text in the bundled Gujarati typeface.
 */
public class DeclarationFragment extends Fragment {

	private MainActivity activity;
	private Typeface typeface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host is not a MainActivity.
		this.activity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		// Needed for the exam and result menu items to be offered.
		setHasOptionsMenu(true);
		View view = inflater
				.inflate(R.layout.fragment_declaration, parent, false);
		getActivity().setTitle(R.string.menu_declaration);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		TextView headerTV = (TextView) view.findViewById(R.id.declarationTV1);
		headerTV.setTypeface(typeface);
		// The heading reuses the menu title string, so both always read the same.
		headerTV.setText(R.string.menu_declaration);

		TextView declareTV = (TextView) view.findViewById(R.id.declarationTV);
		declareTV.setTypeface(typeface);
		declareTV.setText(R.string.declaretion_info);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Replaces any existing items with R.menu.graph.
		menu.clear();
		inflater.inflate(R.menu.graph, menu);
		super.onCreateOptionsMenu(menu, inflater);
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
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
