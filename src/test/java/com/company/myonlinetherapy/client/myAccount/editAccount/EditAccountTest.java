/*
 * Changes the account's name, email, password, phone and photo from Your details, and checks both
 * the screens and the backend account. Email and phone changes are confirmed with a code taken
 * from the last message the backend recorded for the new address or number; it is sent wrong with
 * a leading 0 first, then right. savedDetails waits for the details screen to come back with its
 * message, and takePhoto opens the photo dialog, picks the camera and waits for the capture
 * intent. The photo test writes a JPEG where the camera was told to save, returns the result, then
 * deletes the photo.
 */
package com.company.myonlinetherapy.client.myAccount.editAccount;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.company.myonlinetherapy.backend.BackendServer;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.TestBackend;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The client's name, email, password, phone and photo, changed from "Your details". */
@RunWith(RobolectricTestRunner.class)
public class EditAccountTest extends TestBackend {

    /** Waits until "Your details" is the open screen again, with its saved message. */
    private static View savedDetails(DashBoardActivity dashboard, String message) {
        // The null check comes first because the view over the tabs is still the form until the
        // save completes.
        idleUntil(() -> overTabs(dashboard).findViewById(R.id.cardViewMessage) != null
                && overTabs(dashboard).findViewById(R.id.cardViewMessage).isShown());
        assertEquals(message, text(overTabs(dashboard), R.id.tvUpdateMessage));
        return overTabs(dashboard);
    }

    /** Opens the photo dialog of an account with no photo, picks the camera and returns its intent. */
    private static Intent takePhoto(DashBoardActivity dashboard, View details) {
        tap(details.findViewById(R.id.imgUserUpload));
        // Delete is hidden because the account has no photo; callers must be in that state.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tvDeletePhoto).getVisibility());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvChoosePhoto));
        ShadowActivity.IntentForResult[] camera = new ShadowActivity.IntentForResult[1];
        // The array carries the found intent out of the lambda; each poll takes one started
        // activity off the queue, so starts other than the camera are passed over.
        idleUntil(() -> (camera[0] = shadowOf(dashboard).getNextStartedActivityForResult()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].intent.getAction()));
        return camera[0].intent;
    }

    /**
     * The last message's text with every non-digit removed, leaving the code's digits; the same
     * lookup works for an email address or a phone number.
     */
    private static String code(String to) {
        return backend.lastMailTo(to).text.replaceAll("\\D", "");
    }

    @Test
    public void aNewNameIsSaved() {
        BackendServer.Account client = signedInClient("new.name@example.com");
        DashBoardActivity dashboard = dashboard();
        tap(accountDetails(dashboard).findViewById(R.id.tvFullName));
        View form = overTabs(dashboard);
        // One letter, or the same names in other letter case, leave Save inactive.
        type(form, R.id.edtFirstName, "A");
        tap(form.findViewById(R.id.btnAction));
        type(form, R.id.edtFirstName, "JO");
        tap(form.findViewById(R.id.btnAction));
        // JO differs from the stored Jo only in letter case, so the stored name stays Jo.
        assertEquals("Jo", client.firstName);

        type(form, R.id.edtFirstName, "Anna");
        type(form, R.id.edtLastName, "Lee");
        tap(form.findViewById(R.id.btnAction));

        // Details returns with its message and the new full name.
        View details = savedDetails(dashboard, "Your name is changed.");
        assertEquals("Anna Lee", text(details, R.id.tvFullName));
        assertEquals("Lee", client.lastName);
        // The profile panel's name follows the change as well.
        idleUntil(() -> "Anna Lee".equals(text(profilePanel(dashboard), R.id.tvName)));
    }

    @Test
    public void aNewEmailIsConfirmedByItsCode() {
        // An account already holding the address is made first, so the first attempt is refused as
        // taken.
        backend.addAccount("held.elsewhere@example.com", "Secret123", "Al", "Other");
        BackendServer.Account client = signedInClient("old.email@example.com");
        DashBoardActivity dashboard = dashboard();
        tap(accountDetails(dashboard).findViewById(R.id.tvEmail));
        View form = overTabs(dashboard);
        type(form, R.id.edtEmail, "held.elsewhere@example.com");
        tap(form.findViewById(R.id.btnAction));
        idleUntil(() -> form.findViewById(R.id.tvIncorrect).isShown());
        assertEquals("The email has already been taken.", text(form, R.id.tvIncorrect));

        type(form, R.id.edtEmail, "ann.new@example.com");
        tap(form.findViewById(R.id.btnAction));
        idleUntil(() -> overTabs(dashboard).findViewById(R.id.edtCode) != null);
        View confirm = overTabs(dashboard);
        // A leading 0 makes the code wrong while keeping it all digits.
        type(confirm, R.id.edtCode, "0" + code("ann.new@example.com"));
        tap(confirm.findViewById(R.id.btnAction));
        idleUntil(() -> confirm.findViewById(R.id.tvIncorrect).isShown());
        assertEquals("The code is not correct. Please check it and try again.", text(confirm, R.id.tvIncorrect));

        type(confirm, R.id.edtCode, code("ann.new@example.com"));
        tap(confirm.findViewById(R.id.btnAction));

        View details = savedDetails(dashboard, "Your email is changed.");
        assertEquals("ann.new@example.com", text(details, R.id.tvEmail));
        // The same account object is now found under the new address, so the email changed on it
        // rather than a new account being made.
        assertSame(client, backend.account("ann.new@example.com"));
    }

    @Test
    public void aNewPasswordNeedsTheCurrentOne() {
        BackendServer.Account client = signedInClient("new.password@example.com");
        DashBoardActivity dashboard = dashboard();
        // Row 2 opens the password form.
        accountRow(dashboard, 2);
        View form = overTabs(dashboard);
        type(form, R.id.edtCurrentPassword, "Secret123");
        type(form, R.id.edtPassword, "newpass");
        tap(form.findViewById(R.id.btnAction));
        // newpass is refused before any request: the progress bar stays hidden.
        assertEquals(View.GONE, form.findViewById(R.id.progressBar).getVisibility());

        type(form, R.id.edtCurrentPassword, "Wrong123");
        type(form, R.id.edtPassword, "Newpass123");
        // Kept so newDialogMessage can wait for a dialog newer than this one.
        Dialog earlier = ShadowDialog.getLatestDialog();
        tap(form.findViewById(R.id.btnAction));
        assertEquals("Your current password is not correct.", newDialogMessage(earlier));
        // A wrong current password leaves the stored password unchanged.
        assertEquals("Secret123", client.password);

        type(form, R.id.edtCurrentPassword, "Secret123");
        tap(form.findViewById(R.id.btnAction));
        // The form closes, back to the Account tab.
        idleUntil(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null);
        assertEquals("Newpass123", client.password);
    }

    @Test
    public void aNewPhoneIsConfirmedByItsCode() {
        BackendServer.Account client = signedInClient("new.phone@example.com");
        // Country code 44 and the new number make +447700900222, the address the code is sent to.
        client.phone = "7700900111";
        client.countryCode = "44";
        DashBoardActivity dashboard = dashboard();
        tap(accountDetails(dashboard).findViewById(R.id.linearLayoutPhone));
        View form = overTabs(dashboard);
        type(form, R.id.edtPhone, "7700900222");
        tap(form.findViewById(R.id.btnAction));
        // The code field appears on the same form once the new number is sent.
        idleUntil(() -> form.findViewById(R.id.edtCode).isShown());
        type(form, R.id.edtCode, "0" + code("+447700900222"));
        Dialog earlier = ShadowDialog.getLatestDialog();
        tap(form.findViewById(R.id.btnAction));
        assertEquals("The code is not correct. Please check it and try again.", newDialogMessage(earlier));

        type(form, R.id.edtCode, code("+447700900222"));
        tap(form.findViewById(R.id.btnAction));

        View details = savedDetails(dashboard, "Your phone number is saved.");
        assertEquals("7700900222", text(details, R.id.tvPhone));
        assertEquals("7700900222", client.phone);
    }

    @Test
    public void aTakenPhotoIsUploadedAndRemoved() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        BackendServer.Account client = signedInClient("new.photo@example.com");
        DashBoardActivity dashboard = dashboard();
        View details = accountDetails(dashboard);
        // A camera that saved no photo leaves the account without one.
        Intent empty = takePhoto(dashboard, details);
        // An empty result with no file written leaves the account without a photo, which the next
        // takePhoto relies on when it checks that Delete is hidden.
        shadowOf(dashboard).receiveResult(empty, DashBoardActivity.RESULT_OK, new Intent());

        Intent camera = takePhoto(dashboard, details);
        // The capture intent carries a file URI in EXTRA_OUTPUT, and its path is where the photo
        // must be written.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        // A blank 64 by 48 image, written as JPEG.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        shadowOf(dashboard).receiveResult(camera, DashBoardActivity.RESULT_OK, new Intent());

        savedDetails(dashboard, "Your photo is changed.");
        // The stored bytes begin FF D8, the JPEG start marker, so the uploaded photo is a JPEG.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, new byte[]{client.photo[0], client.photo[1]});
        assertTrue(client.profileImage.endsWith(".jpg"));

        tap(details.findViewById(R.id.imgUserUpload));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDeletePhoto));
        // Deleting clears the stored photo and empties the image name.
        idleUntil(() -> client.photo == null);
        assertEquals("", client.profileImage);
        assertNull(backend.account("new.photo@example.com").photo);
    }
}
