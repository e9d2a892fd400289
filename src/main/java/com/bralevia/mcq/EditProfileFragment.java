/*
 * Presents a profile form with name, email, a disabled mobile field and four extra fields, all
 * styled with a font from assets. onCreateView creates CommonClass and LogInMCQ and wires the save
 * button to a SaveProfileClickListener built with this fragment. When the network is available it
 * starts LoadProfileTask with this fragment; offline it shows MainActivity's no-internet screen,
 * or a toast if no activity is attached. validateBasic and validateAll read the fields assigned in
 * onCreateView, so they must run after it.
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
import android.widget.Button;
import android.widget.EditText;

import com.bralevia.common.CommonClass;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Utility;

public class EditProfileFragment extends Fragment {

	MainActivity activity;
	CommonClass common;
	LogInMCQ login;
	Typeface typeface;
	EditText fullName, email, mobile, extraField1, extraField2, extraField3,
			extraField4;
	String screenName = "EditProfile";

	/** Validates name and mobile **/
	final boolean validateBasic() {
		boolean validate = false;
		if (fullName.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.reg_toast_enterFullName, typeface);
			fullName.requestFocus();
		} else if (fullName.getText().toString().trim().length() < 3) {
			common.showToast(R.string.FB_toast_fullNameLength, typeface);
			fullName.requestFocus();
		} else if (mobile.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.FB_toast_enterMobile, typeface);
			mobile.requestFocus();
		} else if (Utility.isValidMobile(mobile.getText()
				.toString().trim())) {
			validate = true;
		} else {
			common.showToast(R.string.FB_toast_invalidMobile, typeface);
			mobile.requestFocus();
		}
		return validate;
	}

	/** Validates name, email and mobile **/
	final boolean validateAll() {
		boolean validate = false;
		if (fullName.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.reg_toast_enterFullName, typeface);
			fullName.requestFocus();
		} else if (fullName.getText().toString().trim().length() < 3) {
			common.showToast(R.string.FB_toast_fullNameLength, typeface);
			fullName.requestFocus();
		} else if (email.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.reg_toast_enterEmail, typeface);
			email.requestFocus();
		} else if (!Utility.isValidEmail(email.getText()
				.toString().trim())) {
			common.showToast(R.string.reg_toast_invalidEmail, typeface);
			email.requestFocus();
		} else if (mobile.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.FB_toast_enterMobile, typeface);
			mobile.requestFocus();
		} else if (Utility.isValidMobile(mobile.getText()
				.toString().trim())) {
			validate = true;
		} else {
			common.showToast(R.string.FB_toast_invalidMobile, typeface);
			mobile.requestFocus();
		}
		return validate;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast makes MainActivity the only host that works; any other activity throws
		// ClassCastException here.
		this.activity = (MainActivity) activity;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.graph, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_editprofile, parent,
				false);
		getActivity().setTitle(R.string.menu_editprofile);

		common = new CommonClass(getActivity());
		login = new LogInMCQ(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		fullName = (EditText) view.findViewById(R.id.editProfileNameET);
		fullName.setTypeface(typeface);
		email = (EditText) view.findViewById(R.id.editProfileEmailET);
		email.setTypeface(typeface);
		mobile = (EditText) view.findViewById(R.id.editProfileMobileET);
		mobile.setTypeface(typeface);
		// The mobile is shown but cannot be edited, yet both validators still read its text. An
		// invalid value here therefore blocks validation, and the user cannot correct it on this
		// screen.
		mobile.setEnabled(false);
		extraField1 = (EditText) view
				.findViewById(R.id.editProfileExtraField1ET);
		extraField1.setTypeface(typeface);
		extraField2 = (EditText) view
				.findViewById(R.id.editProfileExtraField2ET);
		extraField2.setTypeface(typeface);
		extraField3 = (EditText) view
				.findViewById(R.id.editProfileExtraField3ET);
		extraField3.setTypeface(typeface);
		extraField4 = (EditText) view
				.findViewById(R.id.editProfileExtraField4ET);
		extraField4.setTypeface(typeface);

		Button profileSave = (Button) view
				.findViewById(R.id.editProfileSaveButton);
		profileSave.setTypeface(typeface);
		profileSave.setOnClickListener(new SaveProfileClickListener(this));

		// The profile is fetched only when online. Offline, no load starts and the fields keep
		// whatever the layout defines.
		if (common.isNetworkAvailable()) {
			new LoadProfileTask(this).execute();
		} else {
			if (activity != null) {
				activity.showNoInternet();
			} else {
				common.showToast(R.string.network_message_noInternet, typeface);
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
		default:
			return super.onOptionsItemSelected(item);
		}
	}

}
