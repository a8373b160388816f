/*
 * Tests of the password reset path, from sign-in to a new password. requestReset stores the email,
 * opens sign-in, follows "Forgot password" and submits the reset form, after which the backend
 * holds a mail ending in the reset link. openMailedLink resolves that link through the package
 * manager, so the manifest's filter must route it to NewPasswordActivity. choose then submits the
 * new password and its confirmation. Most tests end by idling the main looper, running what the
 * screens have posted.
 */
package com.company.myonlinetherapy.client.resetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Asking for a reset link from sign-in, and setting a new password from the mailed link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest extends TestBackend {

    /** Sign-in, "Forgot password", then the reset request for the email. */
    private static ResetPasswordActivity requestReset(String email) {
        // The email is stored before sign-in is built, so it is already there when that screen
        // starts.
        SharedPreference.getInstance(RuntimeEnvironment.getApplication()).setUserEmail(email);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.tvForgotPwsd).performClick();
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, TestBackend.nextStarted(signIn)).setup().get();
        ((EditText) reset.findViewById(R.id.inputEdtEmail)).setText(email);
        reset.findViewById(R.id.btnResetPassword).performClick();
        return reset;
    }

    /** Opens the link of the newest mail as Android would: through the manifest's filters. */
    private static NewPasswordActivity openMailedLink(String email) {
        String text = backend.lastMailTo(email).text;
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(text.substring(text.indexOf("https://"))))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving with flags 0 asks which activity the manifest assigns to the link, and the
        // assert fails if that is not NewPasswordActivity.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(NewPasswordActivity.class.getName(), target.activityInfo.name);
        return Robolectric.buildActivity(NewPasswordActivity.class, link).setup().get();
    }

    /**
     * Returns the same screen, so a call can feed nextStarted or further checks directly.
     */
    private static NewPasswordActivity choose(NewPasswordActivity screen, String password, String again) {
        ((EditText) screen.findViewById(R.id.inputEdtPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.inputEdtConfirmPass)).setText(again);
        screen.findViewById(R.id.btnAction).performClick();
        return screen;
    }

    /**
     * Each call builds a new sign-in screen from the same opener, so a failed attempt leaves
     * nothing on the next attempt's screen.
     */
    private static SignInActivity signIn(Intent opener, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, opener).setup().get();
        ((EditText) signIn.findViewById(R.id.inputEdtPassword)).setText(password);
        signIn.findViewById(R.id.btnSignIn).performClick();
        return signIn;
    }

    @Test
    public void aResetRequestShowsTheMailMessage() {
        backend.addAccount("forgot@example.com", "Secret123", "For", "Got");

        Intent next = TestBackend.nextStarted(requestReset("forgot@example.com"));

        // A known email moves on to the message screen, which names the address the link was sent
        // to.
        assertEquals(ResetMessageActivity.class.getName(), next.getComponent().getClassName());
        ResetMessageActivity message = Robolectric.buildActivity(ResetMessageActivity.class, next).setup().get();
        assertEquals("We have emailed a link to reset your password to forgot@example.com.",
                ((TextView) message.findViewById(R.id.tvDetail)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInvalidOrUnknownEmailGetsNoLink() {
        // "ann@" gets no next screen, and no progress bar is left after idling.
        ResetPasswordActivity invalid = requestReset("ann@");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(invalid).getNextStartedActivity());
        assertEquals(View.GONE, invalid.findViewById(R.id.progressBar).getVisibility());

        // An unknown but well-formed email shows the error layout, and no mail is recorded for it.
        ResetPasswordActivity unknown = requestReset("nobody@example.com");
        TestBackend.idleUntil(() -> unknown.findViewById(R.id.lyError).getVisibility() == View.VISIBLE);

        assertEquals("We can't find a user with that email address.",
                ((TextView) unknown.findViewById(R.id.tvInvalidMessage)).getText().toString());
        assertNull(backend.lastMailTo("nobody@example.com"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMailedLinkSetsANewPassword() {
        backend.addAccount("renew@example.com", "Secret123", "Re", "New");
        TestBackend.nextStarted(requestReset("renew@example.com"));
        NewPasswordActivity screen = openMailedLink("renew@example.com");

        // When both entries match, sign-in is started with a message extra.
        Intent signInScreen = TestBackend.nextStarted(choose(screen, "Newpass123", "Newpass123"));

        assertEquals(SignInActivity.class.getName(), signInScreen.getComponent().getClassName());
        assertEquals("Your password has been reset. Please log in.", signInScreen.getStringExtra("message"));
        // The old password is refused first, then the new one signs in and stores the backend's
        // token as the auth value.
        TextView refused = signIn(signInScreen, "Secret123").findViewById(R.id.tvInvalidMessage);
        TestBackend.idleUntil(() -> refused.getText().toString().equals("These credentials do not match our records."));
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.nextStarted(signIn(signInScreen, "Newpass123"));
        assertEquals(backend.account("renew@example.com").token, SharedPreference.getInstance(RuntimeEnvironment.getApplication()).getAuth());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void offlineTheNewPasswordScreenStaysUsable() {
        backend.addAccount("offline.reset@example.com", "Secret123", "Off", "Line");
        TestBackend.nextStarted(requestReset("offline.reset@example.com"));
        NewPasswordActivity screen = openMailedLink("offline.reset@example.com");
        // The network goes offline only after the new-password screen is up, so the submit is the
        // request that fails.
        TestBackend.offline();

        choose(screen, "Newpass123", "Newpass123");
        shadowOf(Looper.getMainLooper()).idle();

        // After the failure the progress bar is gone and FLAG_NOT_TOUCHABLE is cleared, so the
        // screen takes touches again. The password is unchanged.
        assertEquals(View.GONE, screen.findViewById(R.id.progressBar).getVisibility());
        assertEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        assertEquals("Secret123", backend.account("offline.reset@example.com").password);
    }

    @Test
    public void aMismatchSendsNothingAndAUsedLinkIsRefused() {
        backend.addAccount("twice@example.com", "Secret123", "Tw", "Ice");
        TestBackend.nextStarted(requestReset("twice@example.com"));

        // Different entries start nothing and leave the password as it was.
        NewPasswordActivity mismatch = choose(openMailedLink("twice@example.com"), "Newpass123", "Newpass124");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(mismatch).getNextStartedActivity());
        assertEquals("Secret123", backend.account("twice@example.com").password);

        // No new reset was requested, so each openMailedLink opens the same newest link. Its first
        // real use sets the password.
        TestBackend.nextStarted(choose(openMailedLink("twice@example.com"), "Newpass123", "Newpass123"));
        // A second use of that link is refused with a dialog, and the password stays "Newpass123".
        NewPasswordActivity again = choose(openMailedLink("twice@example.com"), "Other1234", "Other1234");
        TestBackend.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("This password reset link is invalid or has been used.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(shadowOf(again).getNextStartedActivity());
        assertEquals("Newpass123", backend.account("twice@example.com").password);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
