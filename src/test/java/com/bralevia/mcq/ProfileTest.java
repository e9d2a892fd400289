/*
 * Exercises the four account screens reached from MainActivity's drawer: edit profile, change
 * password, invite friends and feedback. open clicks a drawer position and waits for the screen's
 * fragment. type and value write and read the fields, and the outcomes are checked through
 * PrepareTest.message for dialogs, ShadowToast for validation toasts and TestSupport.requests for
 * the URLs that were sent. The user returned by signIn is kept so tests can compare against its
 * phone, email and id. errorCodesShowTheirMessages changes that id so later requests name an
 * unknown user.
 */
package com.bralevia.mcq;

import static com.bralevia.mcq.PrepareTest.message;
import static com.bralevia.mcq.PrepareTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.bralevia.common.LogInMCQ;
import com.bralevia.common.RestApi;
import com.bralevia.common.Utility;
import com.bralevia.mcq.signin.SignInActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Edit profile, change password, invite friends, feedback. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private LogInMCQ user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Keeps the signed-in account so its phone, email and id can be compared with what the
        // screens show and send.
        user = TestSupport.signIn(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void editProfileIsFilledSavedAndLogsOut() {
        open(5, EditProfileFragment.class);
        // The mobile field matching the stored phone is the sign that the profile has loaded from
        // the service.
        TestSupport.waitUntil(() -> user.getUserPhone().equals(value(R.id.editProfileMobileET)));
        assertEquals("Test User", value(R.id.editProfileNameET));
        assertEquals(user.getUserEmail(), value(R.id.editProfileEmailET));
        type(R.id.editProfileNameET, "New Name");
        main.findViewById(R.id.editProfileSaveButton).performClick();
        // Saving shows two dialogs in turn: first profile_updated, then logged_out; each message()
        // call dismisses one so the next can be read.
        assertEquals(main.getString(R.string.profile_updated_msg), message());
        assertEquals(main.getString(R.string.logged_out_msg), message());
        assertFalse(new LogInMCQ(main).isLoggedIn());
        // After logout the stored login is cleared and SignInActivity is the next activity
        // started.
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(TestSupport.requests().stream().anyMatch(r -> r.contains("editprofile.php") && r.contains("uname=New%20Name")));
    }

    @Test
    public void changePasswordRejectsAWrongCurrentOneThenChangesAndGoesBack() throws Exception {
        open(6, ChangePasswordFragment.class);
        // "secret1" is the password the sign-in set, so "wrong12" is rejected by the service
        // rather than by local checks.
        changePassword("wrong12", "secret2", "secret2");
        assertEquals(main.getString(R.string.incorrect_current_password), message());
        changePassword("secret1", "secret2", "secret2");
        assertEquals(main.getString(R.string.password_changed_successfully), message());
        TestSupport.waitUntil(() -> current() instanceof WelcomeFragment);
        // Logging in with the new password and getting errorcode 0 proves the service stored the
        // change.
        String login = Utility.getResponse(RestApi.loginUri(user.getUserPhone(), "secret2", "1").toString());
        assertEquals(0, new JSONObject(login).getInt("errorcode"));
    }

    @Test
    public void inviteFriendsThanksAndClearsTheFields() {
        open(7, InviteFriendsFragment.class);
        // Fills fields 1 and 3 and leaves field 2 empty; the request must carry femail1 and
        // femail3, with "@" encoded as %40.
        type(R.id.inviteFriendEmail1ET, "ann@example.com");
        type(R.id.inviteFriendEmail3ET, "bob@example.com");
        main.findViewById(R.id.inviteFriendsButton).performClick();
        assertEquals(main.getString(R.string.invite_thank_msg), message());
        // The concatenation is empty only when both fields were cleared after the thank-you.
        assertEquals("", value(R.id.inviteFriendEmail1ET) + value(R.id.inviteFriendEmail3ET));
        assertTrue(TestSupport.requests().stream().anyMatch(r -> r.contains("invitefriends.php")
                && r.contains("femail1=ann%40example.com") && r.contains("femail3=bob%40example.com")));
    }

    @Test
    public void feedbackThanksAndGoesBackAndClearEmpties() {
        open(8, FeedbackFragment.class);
        type(R.id.feedbackET, "scratch");
        // Clear empties the field without sending anything.
        main.findViewById(R.id.feedbackClearButton).performClick();
        assertEquals("", value(R.id.feedbackET));
        type(R.id.feedbackET, "Nice app");
        main.findViewById(R.id.feedbackSubmitButton).performClick();
        assertEquals(main.getString(R.string.feedback_thank_msg), message());
        TestSupport.waitUntil(() -> current() instanceof WelcomeFragment);
        // The request must carry the user name, the message and a dinfo parameter.
        assertTrue(TestSupport.requests().stream().anyMatch(r -> r.contains("sendfeedback.php")
                && r.contains("uname=Test%20User") && r.contains("msg=Nice%20app") && r.contains("dinfo=")));
    }

    @Test
    public void formsValidateTheirInput() {
        open(5, EditProfileFragment.class);
        TestSupport.waitUntil(() -> value(R.id.editProfileMobileET).length() > 0);
        // Each row gives name, email and mobile, then the name of the string resource for the
        // expected toast. For example, "Al" is too short, "a@b" has no domain dot, and 5 or 11
        // digits are rejected as a mobile number.
        String[][] profiles = {
                {"", "a@b.com", "9876543210", "reg_toast_enterFullName"},
                {"Al", "a@b.com", "9876543210", "FB_toast_fullNameLength"},
                {"Alan", "a@b", "9876543210", "reg_toast_invalidEmail"},
                {"Alan", "a@b.com", "98765", "FB_toast_invalidMobile"},
                {"Alan", "", "", "FB_toast_enterMobile"},
                {"Alan", "", "12345678901", "FB_toast_invalidMobile"}};
        for (String[] p : profiles) {
            type(R.id.editProfileNameET, p[0]);
            type(R.id.editProfileEmailET, p[1]);
            type(R.id.editProfileMobileET, p[2]);
            assertToast(R.id.editProfileSaveButton, p[3]);
        }

        open(6, ChangePasswordFragment.class);
        // Each row gives current, new and confirm passwords, then the expected toast. The current
        // password is checked first, then the new one, then the confirmation; "secret1" reused as
        // the new password gives CP_toast_cantBeSame.
        String[][] passwords = {
                {"", "secret2", "secret2", "CP_toast_enterCurrentPassword"},
                {"abc", "secret2", "secret2", "CP_toast_checkLength"},
                {"secret1", "", "", "CP_toast_enterNewPassword"},
                {"secret1", "abc", "abc", "general_invalidPassword"},
                {"secret1", "secret1", "secret1", "CP_toast_cantBeSame"},
                {"secret1", "secret2", "", "LI_toast_enterConfirmPassword"},
                {"secret1", "secret2", "abc", "FP_toast_checkPassword"},
                {"secret1", "secret2", "secret3", "CP_toast_doesnotMatch"}};
        for (String[] p : passwords) {
            type(R.id.changePasswordCurrentPasswordET, p[0]);
            type(R.id.changePasswordNewPasswordET, p[1]);
            type(R.id.changePasswordConfirmPasswordET, p[2]);
            assertToast(R.id.changePasswordButton, p[3]);
        }

        open(7, InviteFriendsFragment.class);
        // No email at all gives IF_toast_enterEmail; a second entry "bob" then makes the set
        // invalid.
        assertToast(R.id.inviteFriendsButton, "IF_toast_enterEmail");
        type(R.id.inviteFriendEmail1ET, "ann@example.com");
        type(R.id.inviteFriendEmail2ET, "bob");
        assertToast(R.id.inviteFriendsButton, "IF_toast_invalidEmail");

        open(8, FeedbackFragment.class);
        // A whitespace-only entry counts as empty feedback.
        type(R.id.feedbackET, "   ");
        assertToast(R.id.feedbackSubmitButton, "FB_toast_enterFeedback");
        // Matches any of the four endpoints with this user's uid as the first parameter; finding
        // none proves every invalid form was stopped before sending.
        String sent = ".*(editprofile|changepass|invitefriends|sendfeedback)\\.php\\?uid=" + user.getUserId() + "&.*";
        assertTrue(TestSupport.requests().stream().noneMatch(r -> r.matches(sent)));
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception {
        // Gives the stored user an id the service does not know; the edit screen reports
        // no_user_msg and returns to WelcomeFragment.
        user.setUserId(999999);
        open(5, EditProfileFragment.class);
        assertEquals(main.getString(R.string.no_user_msg), message());
        TestSupport.waitUntil(() -> current() instanceof WelcomeFragment);
        open(6, ChangePasswordFragment.class);
        changePassword("secret1", "secret2", "secret2");
        // For the same unknown user, change password shows the R.string.empty text instead.
        assertEquals(main.getString(R.string.empty), message());

        // With no reachable service, each screen shows its own network message, and the invite
        // screen keeps the typed email.
        RestApi.baseUrl = "http://127.0.0.1:1/ws/";
        try {
            changePassword("secret1", "secret2", "secret2");
            assertEquals(main.getString(R.string.network_error_without_cancelled), message());
            open(7, InviteFriendsFragment.class);
            type(R.id.inviteFriendEmail1ET, "ann@example.com");
            main.findViewById(R.id.inviteFriendsButton).performClick();
            assertEquals(main.getString(R.string.server_connection_msg), message());
            assertEquals("ann@example.com", value(R.id.inviteFriendEmail1ET));
        } finally {
            TestSupport.startQuizService();
        }

        // The invite screen is still open from the block above, so its button is pressed again
        // without reopening it.
        TestSupport.startEmptyService();
        try {
            main.findViewById(R.id.inviteFriendsButton).performClick();
            assertEquals(main.getString(R.string.internal_error_msg), message());
            open(8, FeedbackFragment.class);
            type(R.id.feedbackET, "Nice app");
            main.findViewById(R.id.feedbackSubmitButton).performClick();
            assertEquals(main.getString(R.string.internal_error_msg), message());
            open(6, ChangePasswordFragment.class);
            changePassword("secret1", "secret2", "secret2");
            // Against the empty service, change password reports server_error while the other
            // three screens report internal_error_msg, the edit screen while loading.
            assertEquals(main.getString(R.string.server_error), message());
            open(5, EditProfileFragment.class);
            assertEquals(main.getString(R.string.internal_error_msg), message());
        } finally {
            TestSupport.startQuizService();
        }
    }

    /** Opens the drawer entry at that position and waits for its screen. */
    private void open(int position, Class<? extends Fragment> screen) {
        // Passes null parent and view and uses the position as the id too; only the position
        // selects the screen.
        main.onItemClick(null, null, position, position);
        TestSupport.waitUntil(() -> screen.isInstance(current()) && current().getView() != null);
    }

    private void changePassword(String current, String next, String confirm) {
        type(R.id.changePasswordCurrentPasswordET, current);
        type(R.id.changePasswordNewPasswordET, next);
        type(R.id.changePasswordConfirmPasswordET, confirm);
        main.findViewById(R.id.changePasswordButton).performClick();
    }

    private void assertToast(int button, String name) {
        // Reset first so a toast from an earlier row cannot satisfy the assertion.
        ShadowToast.reset();
        main.findViewById(button).performClick();
        int id = main.getResources().getIdentifier(name, "string", main.getPackageName());
        // Resolves the resource by name at run time; the name is also the failure message, so a
        // failing table row is identified.
        assertEquals(name, main.getString(id), ShadowToast.getTextOfLatestToast());
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * Sets the text directly, without key events.
     */
    private void type(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    /**
     * Searches the whole decor view, through PrepareTest.text.
     */
    private String value(int id) {
        return text(main.getWindow().getDecorView(), id);
    }
}
