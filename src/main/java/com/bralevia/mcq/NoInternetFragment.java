/*
 * Fragment that MainActivity shows in place of a screen that needs the network. It inflates a
 * message and a Retry button and sets both in a Gujarati font loaded from assets. The Retry click
 * goes to NoInternetRetryListener, which is given this fragment.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * Shown instead of a screen that needs the network while the device is offline; Retry opens the
 * take-a-test screen again.
 */
public class NoInternetFragment extends Fragment {

	MainActivity mainActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means this fragment may only be attached to a MainActivity. The stored
		// reference is kept for the Retry listener that receives this fragment.
		mainActivity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_no_internet,
				container, false);
		// A new Typeface is read from the asset every time the view is created.
		Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		TextView txtMessage = (TextView) rootView.findViewById(R.id.txtNoInternet);
		txtMessage.setTypeface(typeface);

		Button btnRetry = (Button) rootView.findViewById(R.id.btnRetry);
		btnRetry.setTypeface(typeface);
		btnRetry.setOnClickListener(new NoInternetRetryListener(this));

		return rootView;
	}

}
