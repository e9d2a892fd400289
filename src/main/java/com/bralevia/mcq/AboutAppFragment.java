/*
 * Shows a static about-the-app screen. On view creation it inflates the layout, sets the title,
 * applies a font loaded from assets to two text views and fills the second with the version name
 * from CommonClass. The activity stored in onAttach is later used by the options menu, whose exam
 * and result items hand navigation to MainActivity.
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

import com.bralevia.common.CommonClass;

public class AboutAppFragment extends Fragment {

	private MainActivity activity;
	private CommonClass common;
	private Typeface typeface;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host is not a MainActivity, so this fragment
		// can only be attached to that activity.
		this.activity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_aboutapp, parent, false);
		getActivity().setTitle(R.string.menu_aboutapp);
		common = new CommonClass(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		TextView aboutTV = (TextView) view.findViewById(R.id.aboutAppTV);
		aboutTV.setTypeface(typeface);
		aboutTV.setText(R.string.general_aboutCompany);

		TextView versionTV = (TextView) view.findViewById(R.id.versionTV);
		versionTV.setTypeface(typeface);
		versionTV.setText(getActivity().getString(R.string.general_version,
				common.getVersionName()));

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Clearing first removes items that the activity or earlier fragments added, so only the
		// items from the graph menu resource remain.
		menu.clear();
		inflater.inflate(R.menu.graph, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.action_exam:
			// A null activity means the fragment was never attached through onAttach. The tap is
			// still consumed by returning true, but nothing opens.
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
