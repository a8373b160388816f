/*
 * Runs a two-step survey in a dialog: first a score from 0 to 10, then free-text feedback.
 * showRatingDialogue builds the dialog, caches its views in fields and wires every control. A
 * score tap goes to sendRating, which parses the tapped label, swaps the score row for the
 * feedback box and posts the score. Close and submit both go to sendDataRequest, which posts the
 * typed feedback, shows the thanks panel on a 2xx reply and closes the dialog two seconds after
 * any reply. In both steps, a server error that carries a Message body appears as a long toast.
 */
package com.company.myonlinetherapy.client.dialogues.npsDialogue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.CustomTypefaceSpan;
import com.koushikdutta.ion.Response;

public class NpsScore {
    private Activity activity;
    /**
     * Set at the end of showRatingDialogue and read by sendDataRequest to dismiss the dialog. Taps
     * can only be dispatched after the dialog is shown, and by then this field has been assigned.
     */
    private Dialog dialog;
    /**
     * Hidden until a score is picked; sendRating shows it and sendDataRequest hides it again once
     * the feedback is being sent.
     */
    private View npsFeedbackView;
    private EditText edtAnswer;
    private LinearLayout lyRating;
    private LinearLayout lyThanks;
    /**
     * The picked score, parsed from the tapped label's text and sent as a string.
     */
    private int rating;

    public NpsScore(Activity activity) {
        this.activity = activity;
    }

    public void showRatingDialogue() {

        final Dialog dialog = new Dialog(activity);


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Back press and outside taps cannot close the dialog. It is dismissed after a delay once
        // feedback is sent, or at once on a close or submit tap with no network.
        dialog.setCancelable(false);

        // The layout must be set before the findViewById calls below, because they search the
        // dialog's content.
        dialog.setContentView(R.layout.nps_score_layout);

        npsFeedbackView = dialog.findViewById(R.id.npsFeedback);

        edtAnswer = (EditText) dialog.findViewById(R.id.edtAnswer);

        ImageView ivClose = dialog.findViewById(R.id.ivClose);

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);

        TextView tvQuestion = dialog.findViewById(R.id.tvQuestion);

        // The eleven labels double as data: sendRating reads each label's text as the score. A
        // label showing "7" yields rating 7, and any non-integer text would make Integer.parseInt
        // throw.
        TextView tvZero = dialog.findViewById(R.id.tvZero);
        TextView tvOne = dialog.findViewById(R.id.tvOne);
        TextView tvTwo = dialog.findViewById(R.id.tvTwo);
        TextView tvThree = dialog.findViewById(R.id.tvThree);
        TextView tvFour = dialog.findViewById(R.id.tvFour);
        TextView tvFive = dialog.findViewById(R.id.tvFive);
        TextView tvSix = dialog.findViewById(R.id.tvSix);
        TextView tvSeven = dialog.findViewById(R.id.tvSeven);
        TextView tvEight = dialog.findViewById(R.id.tvEight);
        TextView tvNine = dialog.findViewById(R.id.tvNine);
        TextView tvTen = dialog.findViewById(R.id.tvTen);

        lyRating = dialog.findViewById(R.id.lyRating);
        lyThanks = dialog.findViewById(R.id.lyThanks);

        tvZero.setOnClickListener(v -> sendRating(tvZero));
        tvOne.setOnClickListener(v -> sendRating(tvOne));
        tvTwo.setOnClickListener(v -> sendRating(tvTwo));
        tvThree.setOnClickListener(v -> sendRating(tvThree));
        tvFour.setOnClickListener(v -> sendRating(tvFour));
        tvFive.setOnClickListener(v -> sendRating(tvFive));
        tvSix.setOnClickListener(v -> sendRating(tvSix));
        tvSeven.setOnClickListener(v -> sendRating(tvSeven));
        tvEight.setOnClickListener(v -> sendRating(tvEight));
        tvNine.setOnClickListener(v -> sendRating(tvNine));
        tvTen.setOnClickListener(v -> sendRating(tvTen));

        // Close shares the submit handler, so closing with network available still sends the
        // feedback text, which may be empty.
        ivClose.setOnClickListener(v -> sendDataRequest());
        btnSubmit.setOnClickListener(v -> sendDataRequest());

        // Replaces the default window background, so only the layout's own drawing shows around
        // the content.
        if (Utilities.isNotNull(dialog.getWindow())) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        setCustomFont(tvQuestion);


        dialog.show();

        this.dialog = dialog;

        // The window is sized after show(): full screen width, with the height fitted to the
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);


    }

    /**
     * The view switches before the request and whatever its result, so the user reaches the
     * feedback step even when the score is never sent. A 2xx reply or a null response shows
     * nothing.
     */
    private void sendRating(final TextView textView) {
        rating = Integer.parseInt(textView.getText().toString());
        lyRating.setVisibility(View.GONE);

        npsFeedbackView.setVisibility(View.VISIBLE);

        // With no network, nothing is sent and no message appears.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext()))
            Utilities.checkTokenValidity(activity, token -> NetworkRequest.sendNpsData(activity, "" + rating, result -> {
                Response r = (Response) result;
                if (Utilities.isNotNull(r) && (r.getHeaders().code() < 200 || r.getHeaders().code() > 299)) {
                    if (Utilities.isNotNull(r.getResult())) {
                        Message m = (Message) r.getResult();
                        Toast.makeText(activity.getApplicationContext(), m.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }));
    }

    private void sendDataRequest() {

        if (Utilities.isNetworkAvailable(activity.getApplicationContext()))
            Utilities.checkTokenValidity(activity, token -> {
                // INVISIBLE, unlike GONE, keeps the box's space in the layout while the reply is
                // awaited.
                npsFeedbackView.setVisibility(View.INVISIBLE);

                NetworkRequest.sendNpsFeedbackData(activity, edtAnswer.getText().toString(),
                        result -> {
                            Response r = (Response) result;
                            if (Utilities.isNotNull(r)) {
                                // Only a 2xx status shows the thanks panel; an error reply with no
                                // parsed body shows nothing at all.
                                if (r.getHeaders().code() >= 200 && r.getHeaders().code() <= 299) {
                                    lyThanks.setVisibility(View.VISIBLE);
                                } else {
                                    if (Utilities.isNotNull(r.getResult())) {
                                        Message m = (Message) r.getResult();
                                        Toast.makeText(activity.getApplicationContext(),
                                                m.getMessage(),
                                                Toast.LENGTH_LONG).show();
                                    }
                                }

                            }

                            // The dismissal is scheduled for every reply, whether success, error
                            // or null. It is posted to the main looper, so it runs on the UI
                            // thread whichever thread delivered the callback.
                            new Handler( Looper.getMainLooper()).postDelayed(() -> dialog.dismiss(), 2000);
                        });
            });
        else
            dialog.dismiss();


    }

    private void setCustomFont(TextView textView) {

        // The font is loaded from the app's assets on every call.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/gala_bold.otf");
        SpannableStringBuilder builder = new SpannableStringBuilder(
                activity.getResources().getString(R.string.nps_question));
        // Custom font on the whole question except its last 11 characters
        builder.setSpan(new CustomTypefaceSpan("", typeface),
                0, builder.length() - 11,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        textView.setText(builder);

    }
}
