package com.company.myonlinetherapy.client.dialogues;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.cardPayment.AddCardActivity;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.insurance.InsuranceAddResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.FileUtils;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.sendbird.android.FileMessage;

import java.io.File;
import java.io.IOException;

import eu.inloop.localmessagemanager.LocalMessageManager;

/**
 * The app's shared alert dialogs: plain messages, confirmations that then run the request they
 * confirm (disconnecting the psychologist, deleting a card or an insurance, downloading a chat
 * file), and offers to call, e-mail, add a card or go to self-care.
 */
public class MyDialogues {

    /**
     * The support line offered by the contact-us dialog, as the contact support screen dials it.
     */
    private static final String SUPPORT_NUMBER = "02079460000";

    private Activity activity;

    public MyDialogues(Activity activity) {
        this.activity = activity;
    }

    /**
     * A message with a single OK that closes it.
     */
    public void showDialogueMessage(String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks before disconnecting the psychologist. On success the therapy dashboard is reloaded
     * through message 66, which also hides progressBar again once the new data arrives.
     */
    public void disconnectTherapistDialogue(ProgressBar progressBar) {
        new AlertDialog.Builder(activity)
                .setTitle("Disconnect psychologist")
                .setMessage("Are you sure you want to disconnect from your psychologist?")
                .setPositiveButton("Disconnect", (dialog, which) -> disconnectTherapist(progressBar))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void disconnectTherapist(ProgressBar progressBar) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            Utilities.disableBgView(activity);
            Utilities.checkTokenValidity(activity, token -> NetworkRequest.sendDisconnectTherapist(activity.getApplicationContext(), result -> {
                progressBar.setVisibility(View.GONE);
                Utilities.enableBgView(activity);
                Response<Message> response = (Response<Message>) result;
                if (Utilities.isNotNull(response)) {
                    if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                        if (Utilities.isNotNull(response.getResult()) && !response.getResult().getMessage().isEmpty()) {
                            Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                        }
                        LocalMessageManager.getInstance().send(Constants.REFRESH_THERAPY_SESSION_BROADCAST);
                    } else if (response.getHeaders().code() == NetworkRequest.HEADER_CODE) {
                        Utilities.logoutActivity(activity, Utilities.isNotNull(response.getResult()) ? response.getResult().getMessage() : "");
                    } else if (Utilities.isNotNull(response.getResult())) {
                        showDialogueMessage(response.getResult().getMessage());
                    }
                }
            }));
        }
    }

    /**
     * Shown once on the booking screen after an insurance or voucher has been accepted.
     */
    public void insuranceCongratulation() {
        new AlertDialog.Builder(activity)
                .setTitle("Congratulations!")
                .setMessage("Your insurance details have been accepted. You can now book your sessions.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Offers to call or e-mail support.
     */
    public void showContactUsDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Contact us")
                .setMessage("Call us on 020 7946 0000 or email us at "
                        + activity.getString(R.string.support_email) + ".")
                .setPositiveButton("Call", (dialog, which) -> Utilities.callNumber(activity, SUPPORT_NUMBER))
                .setNeutralButton("Email", (dialog, which) ->
                        Utilities.switchToGmail(activity, activity.getString(R.string.support_email)))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The "Learn More" of the calm text: points to the breathing exercises in self-care, opened
     * as the only screen of a new dashboard task, as the screens' own self-care links do.
     */
    public void showCalmDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Need help right now?")
                .setMessage("Try a breathing exercise in Self-care: short exercises and calming skills are there whenever you need them.")
                .setPositiveButton("Go to Self-care", (dialog, which) -> {
                    Intent intent = new Intent(activity, DashBoardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.putExtra("selfCare", "selfCare");
                    activity.startActivity(intent);
                })
                .setNegativeButton("Not now", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks before downloading a chat attachment to Downloads/MyOnlineTherapy, then opens it.
     */
    public void downloadConfirmDialog(FileMessage fileMessage, ProgressBar progressBar) {
        new AlertDialog.Builder(activity)
                .setTitle("Download file")
                .setMessage("Do you want to download " + fileMessage.getName() + "?")
                .setPositiveButton("Download", (dialog, which) -> downloadFile(fileMessage, progressBar))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void downloadFile(FileMessage fileMessage, ProgressBar progressBar) {
        if (!Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            return;
        }
        File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MyOnlineTherapy");
        File file = new File(baseDir, fileMessage.getName());
        try {
            // Same rule as opening a downloaded file: the name may not lead out of the folder.
            if (!file.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                return;
            }
        } catch (IOException e) {
            return;
        }
        baseDir.mkdirs();
        progressBar.setVisibility(View.VISIBLE);
        Ion.with(activity)
                .load(fileMessage.getUrl())
                .write(file)
                .setCallback((e, downloaded) -> {
                    progressBar.setVisibility(View.GONE);
                    if (e == null && Utilities.isNotNull(downloaded)) {
                        Uri uri = FileProvider.getUriForFile(activity, "com.myonlinetherapy.client.fileprovider", downloaded);
                        FileUtils.openFile(activity, fileMessage.getUrl(), uri);
                    } else {
                        Toast.makeText(activity.getApplicationContext(), "Download failed, please try again", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Explains the check-in score shown on the results screen.
     */
    public void showCheckInTypeDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("About your check-in")
                .setMessage("Check-ins are short questionnaires that help you keep track of how you feel. "
                        + "Your score is worked out from your answers; check in regularly to see how it changes over time.")
                .setPositiveButton("OK", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Offers to call the given number.
     */
    public void showDialogueCallNum(String number) {
        new AlertDialog.Builder(activity)
                .setTitle("Call support")
                .setMessage("Do you want to call " + number + "?")
                .setPositiveButton("Call", (dialog, which) -> Utilities.callNumber(activity, number))
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks before deleting the stored card. A confirmed delete shows the progress in place of the
     * button's label; the card screen closes when message 31 reports the delete.
     */
    public void showDialogueCardtMessage(Activity activity, String message, ProgressBar progressBar, Button button) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Delete", (dialog, which) -> {
                    if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
                        button.setText("");
                        progressBar.setVisibility(View.VISIBLE);
                        Utilities.disableBgView(activity);
                        Utilities.checkTokenValidity(activity, token ->
                                NetworkRequest.deleteCardAccount(activity, progressBar, button, Constants.DELETE_CARD_BROADCAST));
                    }
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * A failure message; when isCall is true it also offers to call phone.
     */
    public void showInvalidDialogue(boolean isCall, String phone, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(message);
        if (isCall) {
            builder.setPositiveButton("Call us", (dialog, which) -> Utilities.callNumber(activity, phone))
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss());
        } else {
            builder.setPositiveButton("OK", (dialog, which) -> dialog.dismiss());
        }
        builder.show();
    }

    /**
     * Booking with insurance needs a card on file; this offers to add one. The payment screen
     * reloads its details when the new card is reported.
     */
    public void showCardAlertDialogue() {
        new AlertDialog.Builder(activity)
                .setTitle("Add a card")
                .setMessage("Please add a card to continue booking with your insurance.")
                .setPositiveButton("Add card", (dialog, which) -> {
                    activity.startActivity(new Intent(activity, AddCardActivity.class).putExtra("fromAccount", false));
                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Asks before deleting an insurance entry. The DELETE goes to url; on success its body is
     * sent as localId.
     */
    public void deleteAuthCodeMessage(String message, String id, String url, int localId, ProgressBar progressBar, Button button) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("Delete", (dialog, which) -> {
                    button.setText("");
                    progressBar.setVisibility(View.VISIBLE);
                    Utilities.disableBgView(activity);
                    NetworkRequest.deleteInsurance(activity, id, localId, url, progressBar, button);
                })
                .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * The insurance is not supported: shows the server's message and offers a chat with the
     * admin it names, progressBar showing while the chat connects.
     */
    public void showInsuranceNotSupport(InsuranceAddResponse response, ProgressBar progressBar) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(response.getMessage())
                .setNegativeButton("Close", (dialog, which) -> dialog.dismiss());
        if (!response.getTitle().isEmpty()) {
            builder.setTitle(response.getTitle());
        }
        if (Utilities.isNotNull(response.getAdmin())) {
            builder.setPositiveButton("Message us", (dialog, which) ->
                    new ConnectionLogic(activity, progressBar).connectClientSendBird(response.getAdmin()));
        }
        builder.show();
    }
}
