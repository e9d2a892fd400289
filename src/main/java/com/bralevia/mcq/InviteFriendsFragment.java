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
import com.bralevia.common.Utility;

/**
 * Form for inviting up to five friends by e-mail; validateInputs must pass before they are sent.
 */
public class InviteFriendsFragment extends Fragment {

	CommonClass common;
	Typeface typeface;
	EditText friendInput1, friendInput2, friendInput3, friendInput4, friendInput5;
	String tag = "InviteFriends";
	private MainActivity activity;

	/** Needs at least one address; each address given must be a valid e-mail **/
	final boolean validateInputs() {
		boolean validate = false;
		for (EditText input : new EditText[] { friendInput1, friendInput2,
				friendInput3, friendInput4, friendInput5 }) {
			String address = input.getText().toString().trim();
			if (address.length() <= 0) {
				continue;
			} else if (!Utility.isValidEmail(address)) {
				common.showToast(R.string.IF_toast_invalidEmail, typeface);
				input.requestFocus();
				return false;
			}
			validate = true;
		}
		if (!validate) {
			common.showToast(R.string.IF_toast_enterEmail, typeface);
			friendInput1.requestFocus();
		}
		return validate;
	}

	/** Empties the five fields after the invitations were sent **/
	final void clearInputs() {
		friendInput1.setText("");
		friendInput2.setText("");
		friendInput3.setText("");
		friendInput4.setText("");
		friendInput5.setText("");
		friendInput1.requestFocus();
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
		View view = inflater.inflate(R.layout.fragment_invitefriends, parent,
				false);
		getActivity().setTitle(R.string.menu_invitefriends);

		common = new CommonClass(getActivity());
		typeface = Typeface.createFromAsset(getActivity().getAssets(),
				"NotoSansGujarati-Regular.ttf");

		friendInput1 = (EditText) view.findViewById(R.id.inviteFriendEmail1ET);
		friendInput1.setTypeface(typeface);
		friendInput2 = (EditText) view.findViewById(R.id.inviteFriendEmail2ET);
		friendInput2.setTypeface(typeface);
		friendInput3 = (EditText) view.findViewById(R.id.inviteFriendEmail3ET);
		friendInput3.setTypeface(typeface);
		friendInput4 = (EditText) view.findViewById(R.id.inviteFriendEmail4ET);
		friendInput4.setTypeface(typeface);
		friendInput5 = (EditText) view.findViewById(R.id.inviteFriendEmail5ET);
		friendInput5.setTypeface(typeface);

		Button invite = (Button) view.findViewById(R.id.inviteFriendsButton);
		invite.setTypeface(typeface);
		invite.setOnClickListener(new InviteClickListener(this));

		// Offline, the no-internet screen takes this screen's place.
		if (!common.isNetworkAvailable()) {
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
