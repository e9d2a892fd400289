/*
 * Robolectric tests drive the splash, sign-in, register, forgot-password and help screens against
 * the local quiz service that TestSupport starts and points RestApi.baseUrl at before each test.
 * Tests fill fields through type and fillRegister, press buttons through click, then compare the
 * returned dialog message with string resources. click runs the main looper until a new,
 * non-loading dialog shows. assertStarted reads the intent a screen launched and checks that the
 * screen is finishing. errorCodesShowTheirMessages switches to an empty-reply service and switches
 * back in a finally block, so later tests still reach the quiz service.
 */
package com.bralevia.mcq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bralevia.common.CommonClass;
import com.bralevia.common.LoadingDialog;
import com.bralevia.common.LogInMCQ;
import com.bralevia.common.Utility;
import com.bralevia.mcq.signin.ForgotPasswordActivity;
import com.bralevia.mcq.signin.HelpActivity;
import com.bralevia.mcq.signin.RegisterActivity;
import com.bralevia.mcq.signin.SignInActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Launch, sign in, register, forgot password, help. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Settings written through this application context by Utility and LogInMCQ are seen by
     * activities built later in the same test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server process is launched only once per JVM; later calls just reset
        // RestApi.baseUrl, which undoes any startEmptyService left by an earlier test.
        TestSupport.startQuizService();
    }

    @Test
    public void launchRotatesDatesAndOpensSignInOrHome() throws Exception {
        // Seeds both stored dates so the rotation can be seen: after launch the old second date
        // "B" moves to the first slot, and the second becomes today.
        Utility.setLastDate1(context, "A");
        Utility.setLastDate2(context, "B");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("B", Utility.getLastDate1(context));
        assertEquals(Utility.getCurrentDate(), Utility.getLastDate2(context));
        // Idling 900 ms starts nothing, and the next 100 ms starts the sign-in screen, so the
        // splash launch fires after more than 900 ms and by 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarted(splash, SignInActivity.class);

        // Pressing back and destroying the splash before the delay ends must cancel the pending
        // launch, so nothing starts even after a full second.
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(left.get()).getNextStartedActivity());

        // With a user stored in LogInMCQ, the splash opens MainActivity instead of SignInActivity.
        TestSupport.signIn(context);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertStarted(splash, MainActivity.class);
    }

    @Test
    public void signInWithEmailOrMobileKeepsTheUserAndBackAsks() throws Exception {
        // The email and phone are copied out before clear(), so both login forms are tried with no
        // stored session.
        LogInMCQ user = TestSupport.signIn(context);
        String[] logins = {user.getUserEmail(), user.getUserPhone()};
        user.clear();
        for (String login : logins) {
            Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
            type(a, R.id.input_email, login);
            type(a, R.id.input_password, "secret1");
            a.findViewById(R.id.signin_button).performClick();
            // Runs the main looper while the login request completes; finishing is the sign that
            // the screen succeeded and moved on.
            TestSupport.waitUntil(a::isFinishing);
            assertStarted(a, MainActivity.class);
            assertTrue(new LogInMCQ(context).isLoggedIn());
            // Clearing between rounds makes the second login start signed out as well.
            new LogInMCQ(context).clear();
        }
        Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        a.onBackPressed();
        assertEquals(a.getString(R.string.cd_do_you_want), messageOf(ShadowDialog.getLatestDialog()));
        // button1 is the dialog's positive button; confirming it finishes the sign-in screen.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerShowsSuccessThenSignInWithoutCard() {
        // A device account is added so RegisterActivity can read it; the log check that follows
        // requires that its address never appears in any log message.
        shadowOf(AccountManager.get(context)).addAccount(new Account("owner@example.com", "com.google"));
        Activity a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("owner@example.com"));
        }
        fillRegister(a, newMobile(), "secret1", "secret1");
        assertEquals(a.getString(R.string.str_signup_success), click(a, R.id.register_button));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        Intent next = assertStarted(a, SignInActivity.class);
        // Registration passes page 6, and a sign-in screen built with that intent hides both the
        // sign card and the new-user text.
        assertEquals(6, next.getIntExtra("page", 0));
        Activity signIn = Robolectric.buildActivity(SignInActivity.class, next).setup().get();
        assertEquals(View.GONE, signIn.findViewById(R.id.sign_card).getVisibility());
        assertEquals(View.GONE, signIn.findViewById(R.id.sign_new_user_text).getVisibility());
    }

    @Test
    public void forgotPasswordByEmailOrMobileShowsItsMessage() throws Exception {
        // Registers a user, so the forgot-password request below finds its email.
        String email = TestSupport.signIn(context).getUserEmail();
        Activity a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        a.findViewById(R.id.fp_email_radio).performClick();
        type(a, R.id.input_email, email);
        assertEquals(a.getString(R.string.fp_check_email), click(a, R.id.fp_button));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertTrue(a.isFinishing());

        a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        a.findViewById(R.id.fp_email_radio).performClick();
        type(a, R.id.input_email, email);
        // Switching from email to mobile and entering the registered phone yields fp_warn_finish
        // instead of the email path's fp_check_email.
        a.findViewById(R.id.fp_mobile_radio).performClick();
        type(a, R.id.input_mobile, new LogInMCQ(context).getUserPhone());
        assertEquals(a.getString(R.string.fp_warn_finish), click(a, R.id.fp_button));
    }

    @Test
    public void helpShowsSupportInfo() {
        Activity a = Robolectric.buildActivity(HelpActivity.class).setup().get();
        // String.valueOf turns a null support info into "null", so contains below does not throw.
        String info = String.valueOf(new CommonClass(a).getSupportInfo());
        assertTrue(((TextView) a.findViewById(R.id.help_text2)).getText().toString().contains(info));
    }

    @Test
    public void validationRules() {
        Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // Sign-in checks run in order: blank login, then a login that is neither an email nor a
        // 10-digit number ("someone", or 11 digits), then a valid email with a blank password.
        assertEquals(a.getString(R.string.err_blank_login), click(a, R.id.signin_button));
        type(a, R.id.input_email, "someone");
        assertEquals(a.getString(R.string.err_invalid_login), click(a, R.id.signin_button));
        type(a, R.id.input_email, "12345678901");
        assertEquals(a.getString(R.string.err_invalid_login), click(a, R.id.signin_button));
        type(a, R.id.input_email, "someone@example.com");
        assertEquals(a.getString(R.string.err_blank_password), click(a, R.id.signin_button));

        a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // A 9-digit mobile fails; "9123456789" passes, so the five-character "short" then fails
        // the password rule, and "secret1" against "secret2" fails the match.
        fillRegister(a, "123456789", "secret1", "secret1");
        assertEquals(a.getString(R.string.err_invalid_mobile), click(a, R.id.register_button));
        fillRegister(a, "9123456789", "short", "short");
        assertEquals(a.getString(R.string.err_invalid_password), click(a, R.id.register_button));
        fillRegister(a, "9123456789", "secret1", "secret2");
        assertEquals(a.getString(R.string.err_password_not_matched), click(a, R.id.register_button));

        a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // No option is chosen at first, so the mobile field is hidden and pressing the button asks
        // for a choice.
        assertEquals(View.GONE, a.findViewById(R.id.input_mobile).getVisibility());
        assertEquals(a.getString(R.string.err_select_option), click(a, R.id.fp_button));
        a.findViewById(R.id.fp_mobile_radio).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.input_mobile).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.input_email).getVisibility());
        type(a, R.id.input_mobile, "912345678");
        assertEquals(a.getString(R.string.err_invalid_mobile), click(a, R.id.fp_button));
    }

    @Test
    public void errorCodesShowTheirMessages() throws Exception {
        // The phone of a registered user is reused: with a wrong password, sign-in fails, and
        // registering it again reports that it exists.
        LogInMCQ user = TestSupport.signIn(context);
        String phone = user.getUserPhone();
        user.clear();
        Activity a = Robolectric.buildActivity(SignInActivity.class).setup().get();
        type(a, R.id.input_email, phone);
        type(a, R.id.input_password, "wrong1");
        assertEquals(a.getString(R.string.str_signin_failed), click(a, R.id.signin_button));

        a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillRegister(a, phone, "secret1", "secret1");
        assertEquals(a.getString(R.string.str_signup_failed_exists), click(a, R.id.register_button));
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertStarted(a, SignInActivity.class);

        a = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        a.findViewById(R.id.fp_mobile_radio).performClick();
        // A number never registered gives err_email_not_registered, and the screen stays open.
        type(a, R.id.input_mobile, newMobile());
        assertEquals(a.getString(R.string.err_email_not_registered), click(a, R.id.fp_button));
        assertFalse(a.isFinishing());

        // From here on every reply has an empty body, and each screen shows its own error message
        // for that case.
        TestSupport.startEmptyService();
        try {
            assertEquals(a.getString(R.string.err_error_try), click(a, R.id.fp_button));
            a = Robolectric.buildActivity(RegisterActivity.class).setup().get();
            fillRegister(a, newMobile(), "secret1", "secret1");
            assertEquals(a.getString(R.string.str_exception), click(a, R.id.register_button));
            a = Robolectric.buildActivity(SignInActivity.class).setup().get();
            type(a, R.id.input_email, phone);
            type(a, R.id.input_password, "secret1");
            assertEquals(a.getString(R.string.str_exception), click(a, R.id.signin_button));
        } finally {
            // Restores the quiz service even if an assertion above fails, so later tests are not
            // left on the empty service.
            TestSupport.startQuizService();
        }
    }

    private static String newMobile() {
        // For a non-negative nanoTime this gives 8000000000 to 8999999999 (for example, remainder
        // 123456789 gives 8123456789), below the 9000000000-and-up numbers TestSupport.signIn
        // assigns, so the two never clash.
        return String.valueOf(8000000000L + System.nanoTime() % 1000000000L);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void fillRegister(Activity a, String mobile, String password, String confirm) {
        type(a, R.id.input_name, "Tester");
        type(a, R.id.input_mobile, mobile);
        type(a, R.id.input_password, password);
        type(a, R.id.input_confirm_password, confirm);
    }

    /** Clicks the button and returns the text of the next message the screen shows. */
    private static String click(Activity a, int button) {
        // The earlier latest dialog is remembered so the wait ignores it and returns only for a
        // dialog raised by this click.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(button).performClick();
        TestSupport.waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // LoadingDialog shows while a request runs, so the wait continues until a different
            // dialog, the message, is showing.
            return d != before && !(d instanceof LoadingDialog) && d.isShowing();
        });
        return messageOf(ShadowDialog.getLatestDialog());
    }

    private static String messageOf(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    private static Intent assertStarted(Activity from, Class<?> to) {
        // getNextStartedActivity takes the intent off Robolectric's queue; if nothing started it
        // is null, and the next line fails.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
        return next;
    }
}
