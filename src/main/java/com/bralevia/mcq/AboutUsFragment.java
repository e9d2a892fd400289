/*
 * Shows a static about-us screen. onCreateView inflates its layout, sets the title and puts two
 * string resources into text views styled with a font loaded from assets. onAttach keeps the host
 * as a MainActivity so that the options menu can open the exam or result screens.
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
import android.widget.TextView;

public class AboutUsFragment extends Fragment {

	private MainActivity activity;

	private Typeface typeface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Attaching to any activity other than MainActivity fails here with ClassCastException.
		this.activity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_aboutus, parent, false);
		getActivity().setTitle(R.string.menu_aboutus);
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		TextView aboutTV = (TextView) view.findViewById(R.id.aboutUsTV);
		aboutTV.setTypeface(typeface);
		aboutTV.setText(R.string.aboutus);

		TextView acceptTV = (TextView) view.findViewById(R.id.acceptTermsTV);
		acceptTV.setTypeface(typeface);
		acceptTV.setText(R.string.general_acceptTerms);

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Replacing the menu with the graph resource gives this screen the same toolbar items as
		// the other screens that inflate it.
		menu.clear();
		inflater.inflate(R.menu.graph, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_exam:
			// If no activity was attached, the tap is still consumed by returning true even though
			// nothing opens.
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
