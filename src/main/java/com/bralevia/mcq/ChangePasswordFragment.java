/*
 * Collects a current, a new and a confirmed password and validates them in a fixed order.
 * onCreateView builds the fields and wires the button to a ChangePasswordClickListener built with
 * this fragment. When CommonClass reports no network, it sends the user to MainActivity's
 * no-internet screen, or shows a toast if no activity is attached. validateInput reads the three
 * EditTexts assigned in onCreateView, so it must only run after the view has been created. The
 * options menu hands navigation to the attached MainActivity.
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

public class ChangePasswordFragment extends Fragment {

	CommonClass common;
	Typeface typeface;
	EditText currentPassword, newPassword;
	private EditText confirmPassword;
	String screenName = "InviteFriends";
	private MainActivity activity;

	/** Validates the password fields **/
	final boolean validateInput() {
		boolean validate = false;
		// An empty trimmed value gets a separate message from a bad length, so a blank field never
		// receives the length toast.
		if (currentPassword.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.CP_toast_enterCurrentPassword, typeface);
			currentPassword.requestFocus();
		} else if (currentPassword.getText().toString().trim().length() < 6
				|| currentPassword.getText().toString().trim().length() > 15) {
			common.showToast(R.string.CP_toast_checkLength, typeface);
			currentPassword.requestFocus();
		} else if (newPassword.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.CP_toast_enterNewPassword, typeface);
			newPassword.requestFocus();
		} else if (newPassword.getText().toString().trim().length() < 6
				|| newPassword.getText().toString().trim().length() > 15) {
			common.showToast(R.string.general_invalidPassword, typeface);
			newPassword.requestFocus();
		} else if (currentPassword.getText().toString().trim()
				.equals(newPassword.getText().toString().trim())) {
			common.showToast(R.string.CP_toast_cantBeSame, typeface);
			newPassword.requestFocus();
		} else if (confirmPassword.getText().toString().trim().length() <= 0) {
			common.showToast(R.string.LI_toast_enterConfirmPassword, typeface);
			confirmPassword.requestFocus();
		} else if (confirmPassword.getText().toString().trim().length() < 6
				|| confirmPassword.getText().toString().trim().length() > 15) {
			common.showToast(R.string.FP_toast_checkPassword, typeface);
			confirmPassword.requestFocus();
		} else if (!confirmPassword.getText().toString().trim()
				.equals(newPassword.getText().toString().trim())) {
			common.showToast(R.string.CP_toast_doesnotMatch, typeface);
			confirmPassword.requestFocus();
		} else {
			// This branch is reached only when every earlier check passed, including confirm being
			// equal to the new password.
			validate = true;
		}
		return validate;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast ties this screen to MainActivity, and attaching it anywhere else throws
		// ClassCastException.
		this.activity = (MainActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent,
			Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_changepassword, parent,
				false);
		getActivity().setTitle(R.string.menu_changepassword);

		common = new CommonClass(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		currentPassword = (EditText) view
				.findViewById(R.id.changePasswordCurrentPasswordET);
		currentPassword.setTypeface(typeface);
		newPassword = (EditText) view
				.findViewById(R.id.changePasswordNewPasswordET);
		newPassword.setTypeface(typeface);
		confirmPassword = (EditText) view
				.findViewById(R.id.changePasswordConfirmPasswordET);
		confirmPassword.setTypeface(typeface);

		Button changePassword = (Button) view
				.findViewById(R.id.changePasswordButton);
		changePassword.setTypeface(typeface);

		changePassword.setOnClickListener(new ChangePasswordClickListener(this));

		// Offline, the no-internet screen takes this screen's place.
		if (!common.isNetworkAvailable()) {
			// Without an attached MainActivity the fallback is a toast. The view is returned in
			// either case, so the form stays usable.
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
