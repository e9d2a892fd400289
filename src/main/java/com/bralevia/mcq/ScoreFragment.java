/*
 * Score screen for one finished test. It reads the test named by the "testID" argument through
 * DatabaseHelper, fills in the score, question, correct and incorrect counts, and picks a red,
 * yellow or green score image from the percentage. It also builds shareText from the same figures
 * plus a share link. The share button gets a ScoreClickListener, the popup built by showPopupMenu
 * hands item clicks to ScoreMenuListener, and each share method takes the text to send as its
 * argument. Most share methods check the target app and the network before launching an intent.
 */
package com.bralevia.mcq;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.bralevia.common.CommonClass;
import com.bralevia.common.DatabaseHelper;
import com.bralevia.common.FloatingActionButton;
import com.bralevia.common.UserTest;

import java.util.Arrays;
import java.util.List;

public class ScoreFragment extends Fragment {

    /**
     * Set in onAttach by casting the attached activity, so attaching to any other activity type
     * throws ClassCastException.
     */
    private MainActivity mainActivity;
    private String logTag = "Score";
    CommonClass commonClass;
    Typeface typeface;
    ShareDialog shareDialog;
    /**
     * Built in onCreateView, so it stays empty until the view has been created.
     */
    String shareText = "";
    private boolean busy = false;
    // Permission passed for publishing with facebook
    private static final List<String> PUBLISH_PERMISSIONS = Arrays.asList("publish_actions");

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e(logTag, "onCreate()");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Clearing first keeps bar_menu items from being added twice when the menu already holds
        // items.
        menu.clear();
        inflater.inflate(R.menu.bar_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.e(logTag, "onCreateView()");
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected below are never called
        // for this fragment.
        setHasOptionsMenu(true);
        View rootView = inflater.inflate(R.layout.fr_score, container, false);
        getActivity().setTitle(R.string.score_fragment);
        commonClass = new CommonClass(getActivity());

        DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
        typeface = Typeface.createFromAsset(getActivity().getAssets(),
                "NotoSansGujarati-Regular.ttf");
        // getArguments() must carry a "testID" string. The same id is passed on to
        // ScoreAnswerClickListener below.
        String testID = getArguments().getString("testID");

        Log.e(logTag, "testID=>" + testID);
        UserTest userScore = dbHelper.getUserTest(testID);

        ImageView imgScore = (ImageView) rootView.findViewById(R.id.imgScore);

        TextView txtScore = (TextView) rootView.findViewById(R.id.txtScore);
        // Shown as score over attempted, e.g. "7 / 10".
        txtScore.setText(userScore.getScore() + " / "
                + userScore.getTotalAttempted());
        TextView txtQuestion = (TextView) rootView
                .findViewById(R.id.txtQuestion);
        txtQuestion.setTypeface(typeface);
        txtQuestion.setText(getActivity().getString(R.string.questions,
                userScore.getTotalAttempted()));
        TextView txtCorrect = (TextView) rootView
                .findViewById(R.id.txtCorrect_new);
        txtCorrect.setTypeface(typeface);
        txtCorrect.setText(getActivity().getString(R.string.correct,
                userScore.getTotalCorrect()));
        TextView txtIncorrect = (TextView) rootView
                .findViewById(R.id.txtIncorrect);
        txtIncorrect.setTypeface(typeface);
        txtIncorrect.setText(getActivity().getString(R.string.incorrect,
                userScore.getTotalIncorrect()));

        Button btnAnswer = (Button) rootView.findViewById(R.id.btnAnswer);
        btnAnswer.setTypeface(typeface);
        btnAnswer.setOnClickListener(new ScoreAnswerClickListener(this, testID));

        FloatingActionButton btnShare = (FloatingActionButton) rootView
                .findViewById(R.id.btnShareMain);

        btnShare.setOnClickListener(new ScoreClickListener(this));
        // Lines are joined with "\n" in this order: the bank_name string with the category name,
        // score, questions, correct, incorrect, and then the share link with no trailing newline.
        shareText = getActivity().getString(R.string.bank_name,
                userScore.getCatName()) + "\n";
        shareText += getActivity().getString(R.string.Score_info,
                userScore.getScore() + " / " + userScore.getTotalAttempted())
                + "\n";
        shareText += getActivity().getString(R.string.questions,
                userScore.getTotalAttempted()) + "\n";
        shareText += getActivity().getString(R.string.correct,
                userScore.getTotalCorrect()) + "\n";
        shareText += getActivity().getString(R.string.incorrect,
                userScore.getTotalIncorrect()) + "\n";

        shareText += getActivity().getString(R.string.share_link);

        // The division is done in float and the result widened to double. For example, "7" and
        // "10" give about 70, which takes the yellow branch. A non-numeric string makes parseFloat
        // throw NumberFormatException.
        double score_percent = (Float.parseFloat(userScore.getScore()) / Float
                .parseFloat(userScore.getTotalAttempted())) * 100;
        // Bands: below 50 (or none attempted, 0 / 0) red, from 50 up to but not including 75 yellow, 75 and above green.
        if (score_percent < 50.0f || Double.isNaN(score_percent)) {
            imgScore.setImageResource(R.drawable.ic_score_red);
        } else if (score_percent >= 50.0f && score_percent < 75.0f) {
            imgScore.setImageResource(R.drawable.ic_score_yellow);
        } else {
            imgScore.setImageResource(R.drawable.ic_score_green);
        }

        return rootView;
    }

    void showPopupMenu(View v) {
        // The popup is anchored to the clicked view v and placed by the given gravity: top,
        // centred horizontally.
        PopupMenu popupMenu = new PopupMenu(getActivity(), v,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Inflating the Popup using xml file
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        // registering popup with OnMenuItemClickListener
        popupMenu.getMenu().findItem(R.id.facebook).setIcon(R.drawable.facebook_bar);
        popupMenu.setOnMenuItemClickListener(new ScoreMenuListener(this));
        popupMenu.show();
    }

    public void shareToFacebook(String sharetxt) {
        // A new dialog is built on every call, and its result goes to ShareResultCallback through
        // the shared static MainActivity.callbackManager.
        shareDialog = new ShareDialog(getActivity());
        shareDialog.registerCallback(MainActivity.callbackManager,
                new ShareResultCallback(this));

        // When the dialog cannot show link content, nothing happens and the user gets no message.
        if (ShareDialog.canShow(ShareLinkContent.class)) {

            // The share text is used as the content description with a leading space, next to
            // fixed content and image URLs.
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentDescription(" " + sharetxt)
                    .setContentUrl(
                            Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"))
                    .setImageUrl(Uri.parse("https://images.example/share.png")).build();

            shareDialog.show(linkContent);
        }

    }

    public void shareToTwitter(String sharetxt) {
        // Checks run in order: app installed first, then network. Each failing check shows its own
        // message.
        if (commonClass.isAppInstalled("com.twitter.android")) {
            if (commonClass.isNetworkAvailable()) {
                // Create the new Intent using the 'Send' action.
                Intent share = new Intent(Intent.ACTION_SEND);
                // setPackage makes the system resolve the send intent only within
                // com.twitter.android.
                share.setType("text/*");
                // Find the Twitter component
                share.setPackage("com.twitter.android");

                share.putExtra(Intent.EXTRA_TEXT, sharetxt);

                getActivity().startActivity(share);
            } else {
                commonClass.showMessage(R.string.no_internet, typeface);
            }
        } else {
            commonClass.showMessage(R.string.app_not_installed, typeface);
        }
    }

    public void shareByEmail(String sharetxt) {
        // Any exception thrown while building or launching the mail intent shows mail_error
        // instead.
        try {
            if (commonClass.isNetworkAvailable()) {
                final Intent emailIntent = new Intent(
                        android.content.Intent.ACTION_VIEW);
                // A bare "mailto:" URI leaves the recipient empty. The subject and body go in as
                // extras, and the body ends with the subject after a space and three line breaks.
                Uri data = Uri.parse("mailto:");
                emailIntent.putExtra(
                        android.content.Intent.EXTRA_SUBJECT,
                        getActivity().getString(R.string.email_subject,
                                getActivity().getString(R.string.app_name)));
                emailIntent
                        .putExtra(Intent.EXTRA_TEXT, sharetxt + " \n\n\n"
                                + getActivity().getString(
                                R.string.email_subject,
                                getActivity().getString(
                                        R.string.app_name)));
                emailIntent.setData(data);
                getActivity().startActivity(
                        Intent.createChooser(emailIntent, "Send mail.."));
            } else {
                commonClass.showMessage(R.string.no_internet, typeface);
            }
        } catch (Exception e) {
            commonClass.showMessage(R.string.mail_error, typeface);
        }
    }

    public void shareBySms(String sharetxt) {
        // Unlike the other share methods, this one does not check the network. Only
        // ActivityNotFoundException is caught, which is thrown when no app handles the SMS type.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.putExtra("sms_body", sharetxt);
            sendIntent.setType("vnd.android-dir/mms-sms");
            getActivity().startActivity(sendIntent);
        } catch (ActivityNotFoundException ex) {
            commonClass.showMessage(R.string.no_sms, typeface);
        }
    }

    public void shareToWhatsApp(String sharetxt) {
        // Same installed-then-network flow as shareToTwitter, but with text/plain. Exceptions from
        // the launch are caught and show no message.
        if (commonClass.isAppInstalled("com.whatsapp")) {
            try {
                if (commonClass.isNetworkAvailable()) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.whatsapp");
                    intent.putExtra(Intent.EXTRA_TEXT, sharetxt);
                    getActivity().startActivity(intent);

                } else {
                    commonClass.showMessage(R.string.no_internet, typeface);
                }
            } catch (Exception ex) {
            }

        } else {

            commonClass.showMessage(R.string.app_not_installed, typeface);
        }
    }

    public void shareToGooglePlus(String sharetxt) {
        // Same installed-then-network flow for com.google.android.apps.plus. Exceptions from the
        // launch are caught and show no message.
        if (commonClass.isAppInstalled("com.google.android.apps.plus")) {
            try {
                if (commonClass.isNetworkAvailable()) {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.setPackage("com.google.android.apps.plus");
                    intent.putExtra(Intent.EXTRA_TEXT, sharetxt);
                    getActivity().startActivity(intent);

                } else {
                    commonClass.showMessage(R.string.no_internet, typeface);
                }
            } catch (Exception ex) {
            }

        } else {
            commonClass.showMessage(R.string.app_not_installed, typeface);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean callSuper = false; // call the superclass method too

        // Home acts as Back, and the exam and result items open those screens through MainActivity
        // when it is attached. All three return true, and any other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().onBackPressed();
                break;
            case R.id.action_exam:
                if (mainActivity != null) {
                    mainActivity.openTakeExam();
                }
                break;
            case R.id.action_result:
                if (mainActivity != null) {
                    mainActivity.openResult();
                }
                break;
            default:
                callSuper = true;
        }
        return callSuper ? super.onOptionsItemSelected(item) : true;

    }
}
