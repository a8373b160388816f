/*
 * Checks that the two password entries match and, when a network is available, sends the new
 * password and turns the reply into navigation or a message. The presenter holds its view both as
 * the contract and as an Activity. That Activity supplies the context for the network check, the
 * request, dialogs, toasts and stored preferences. Progress is shown before the network check and
 * hidden again when the reply arrives or when no network is found.
 */
package com.company.myonlinetherapy.client.resetPassword.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.networks.NetworkRequestCallback;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.signIn.SignInActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

public class NewPasswordPresenter implements NewPasswordContract.Presenter {

    private NewPasswordContract.View view;
    private Activity activity;
    private MyDialogues myDialogues;


    public NewPasswordPresenter(NewPasswordContract.View view) {
        this.view = view;
        // The view passed in must itself be an Activity, or this cast throws ClassCastException.
        activity = (Activity) view;
        myDialogues = new MyDialogues(activity);

    }

    @Override
    public void sendNetworkCall(String newPassword, String confirmPassword) {
        // A mismatch stops here with an error on the view and no request is made. newPassword must
        // be non-null, or equals throws.
        if (newPassword.equals(confirmPassword)) {
            view.showNetworkProgress();
            if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
                // Only confirmPassword is sent, and once past the check above it equals
                // newPassword.
                NetworkRequest.setNewPassword(activity.getApplicationContext(), confirmPassword, new NetworkRequestCallback() {
                    @Override
                    public void onCompleted(Object result) {
                        view.hideNetworkProgress();
                        // The callback delivers an untyped result, which is treated as an Ion
                        // response carrying a Message body.
                        Response<Message> successModel = (Response<Message>) result;
                        if (Utilities.isNotNull(successModel)) {
                            // Either 200 or 201 counts as success and moves to sign-in, passing
                            // the server's message, or null when the body is missing. Any other
                            // code shows the body's message in a dialog if there is one.
                            if (successModel.getHeaders().code() == 200
                                    || successModel.getHeaders().code() == 201) {
                                view.nextScreen(SignInActivity.class, Utilities.isNotNull(successModel.getResult())
                                        ? successModel.getResult().getMessage() : null);

                            } else {
                                if (Utilities.isNotNull(successModel.getResult())) {
                                    myDialogues.showDialogueMessage(successModel.getResult().getMessage());
                                }
                            }
                            // After any non-null response, successful or not, the stored auth
                            // value is overwritten with an empty string. The null-response path
                            // below leaves it unchanged.
                            SharedPreference.getInstance(activity.getApplicationContext()).setAuth("");
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Something went wrong please try again later", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            } else {
                // Without a network the spinner is hidden, and no request or message follows.
                view.hideNetworkProgress();
            }
        } else {
            view.showErrorMessage("Password not matched");
        }
    }

}
