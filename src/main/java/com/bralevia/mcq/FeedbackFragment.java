/*
 * Lets the user type feedback and then submit or clear it, with a font from assets applied to the
 * text and buttons. onCreateView wires a SubmitFeedbackClickListener and a
 * ClearFeedbackClickListener to this fragment and redirects to MainActivity's no-internet screen
 * when offline. validateFeedback rejects only blank text. deviceName builds a label from the Build
 * manufacturer, model and SDK level.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bralevia.common.CommonClass;
import com.bralevia.common.LogInMCQ;

public class FeedbackFragment extends Fragment {

	CommonClass common;
	LogInMCQ login;
	Typeface typeface;
	EditText feedbackText;
	String screenName = "InviteFriends";
	private MainActivity activity;

	/**
	 * Uppercases only the first character and leaves the rest unchanged. Null or empty input
	 * yields an empty string instead of throwing. Example: "abc" becomes "Abc", while "Abc" is
	 * returned as is.
	 */
	private String capitalize(String string) {
		if (string == null || string.length() == 0) {
			return "";
		}
		char first = string.charAt(0);
		if (Character.isUpperCase(first)) {
			return string;
		} else {
			return Character.toUpperCase(first) + string.substring(1);
		}
	}

	/**
	 * Whitespace-only text counts as empty, so feedback of three spaces shows the toast and puts
	 * focus back on the field.
	 */
	final boolean validateFeedback() {
		boolean validate = false;
		if (feedbackText.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.FB_toast_enterFeedback, typeface);
			feedbackText.requestFocus();
		} else {
			validate = true;
		}
		return validate;
	}

	public String deviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// When the model already starts with the manufacturer, the manufacturer is not repeated.
		// Example: manufacturer "abc", model "abc X1" and SDK 19 give "Abc X1 (OS: 19)", while
		// model "X1" gives "Abc - X1 (OS: 19)". The check is case-sensitive, so model "Abc X1"
		// takes the second branch.
		if (model.startsWith(manufacturer)) {
			return capitalize(model) + " (OS: " + Build.VERSION.SDK_INT + ")";
		} else {
			return capitalize(manufacturer) + " - " + model + " (OS: "
					+ Build.VERSION.SDK_INT + ")";
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater
				.inflate(R.layout.fragment_feedback, parent, false);
		getActivity().setTitle(R.string.menu_feedback);

		common = new CommonClass(getActivity());
		login = new LogInMCQ(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		feedbackText = (EditText) view.findViewById(R.id.feedbackET);
		feedbackText.setTypeface(typeface);
		Button feedbackSubmit = (Button) view
				.findViewById(R.id.feedbackSubmitButton);
		feedbackSubmit.setTypeface(typeface);
		Button feedbackClear = (Button) view
				.findViewById(R.id.feedbackClearButton);
		feedbackClear.setTypeface(typeface);

		TextView feedbackTV = (TextView) view.findViewById(R.id.feedbackTV);
		feedbackTV.setTypeface(typeface);

		feedbackSubmit.setOnClickListener(new SubmitFeedbackClickListener(this));
		feedbackClear.setOnClickListener(new ClearFeedbackClickListener(this));

		// Offline, the no-internet screen takes this screen's place.
		if (!common.isNetworkAvailable()) {
			// Without an attached activity only a toast appears, and the form stays usable.
			if (activity != null) {
				activity.showNoInternet();
			} else {
				common.showToast(R.string.network_message_noInternet, typeface);
			}
		}
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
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
