/*
 * Checks either a membership number with a date of birth, or a voucher code, against a remote
 * endpoint and sends the outcome to the view. The constructor casts the view to an Activity, and
 * every dialog, string lookup and preference access goes through that Activity. checkSource must
 * run before sendNetworkRequest, because it chooses the endpoint held in vitalityUrl from the
 * saved source. Both request paths end in requestResponse. After one second on the main thread, it
 * either stores the credentials and opens the success screen, or shows an error dialog or toast.
 * myCalendar is shared: it holds the picked date and also sets where the picker opens.
 */
package com.company.myonlinetherapy.client.vitality.contract;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.vitalityModel.VitalityResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.vitalitySuccess.VitalitySuccessActivity;
import com.jaychang.st.SimpleText;
import com.koushikdutta.ion.Response;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

public class VitalityPresenter implements VitalityContract.Presenter {


    /**
     * The view itself, cast in the constructor; a view that is not an Activity throws
     * ClassCastException there.
     */
    private Activity activity;
    private VitalityContract.View view;

    /**
     * Built once in the constructor and reused by every picker that setMembershipDate opens.
     */
    private DatePickerDialog.OnDateSetListener date;


    /**
     * Starts at the current date and keeps the last picked day, so reopening the picker starts
     * from that day.
     */
    private Calendar myCalendar = Calendar.getInstance();
    /**
     * Endpoint for membership checks; checkSource may switch it to the self-care path, and
     * sendValidityRequest reads whatever value it holds at call time.
     */
    String vitalityUrl = "https://app.counselling.example/api/cl/v3.1/validate/membership";


    public VitalityPresenter(VitalityContract.View view) {
        this.view = view;
        activity = (Activity) view;
        datePicker();
    }

    private void datePicker() {
        // Writes the picked day into the shared calendar and sends it to the view. For example, 5
        // March 1990 arrives with monthOfYear 2, because months are zero-based, and is formatted
        // as "05/03/1990"; the three-letter year pattern still prints all four digits.
        date = (picker, year, monthOfYear, dayOfMonth) -> {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd/MM/yyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            view.showMembershipData(sdf.format(myCalendar.getTime()));
        };
    }

    @Override
    public void setMembershipDate() {
        // Opens at myCalendar's current date, which is today on first use and the last picked day
        // after that.
        new DatePickerDialog(activity, date, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show();
    }


    @Override
    public void voucherClicked() {
        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close it, so it closes only through ivCancel or
        // a non-empty submit.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.vitality_voucher);
        Button btnActiveVoucher = dialog.findViewById(R.id.btnActiveVoucher);
        EditText edtVoucherCode = dialog.findViewById(R.id.edtVoucherCode);
        ImageView ivCancel = dialog.findViewById(R.id.ivCancel);
        // The button starts in the inactive colour and the text watcher below changes it to the
        // primary colour while the field holds text.
        Utilities.setButtonColor(activity, btnActiveVoucher, activity.getResources().getColor(R.color.colorVitalityButton), "");

        ivCancel.setOnClickListener(v -> dialog.dismiss());
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // listeners

        edtVoucherCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

                if (!Utilities.isEmpty(edtVoucherCode)) {


                    Utilities.setButtonColor(activity, btnActiveVoucher, activity.getResources().getColor(R.color.colorPrimary), "");
                } else {
                    Utilities.setButtonColor(activity, btnActiveVoucher, activity.getResources().getColor(R.color.colorVitalityButton), "");
                }


            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        btnActiveVoucher.setOnClickListener(v -> {
            // Taps with an empty field are ignored. The dialog is closed and the keyboard hidden
            // before the request starts.
            if (!Utilities.isEmpty(edtVoucherCode)) {
                dialog.dismiss();
                Utilities.hideSoftKeyboard(activity);
                validateVoucher(edtVoucherCode.getText().toString());

            }
        });

        // Stretches the dialog to full screen width, with its height fitted to the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

    }

    @Override
    public void unregisterLocalManager() {

    }

    @Override
    public void sendNetworkRequest(String memberNumber, String dob) {

        // Nothing is sent unless both fields are non-empty. The date is converted from the
        // picker's day-first pattern to a year-first pattern before sending.
        if (!memberNumber.equalsIgnoreCase("") && !dob.equalsIgnoreCase("")) {
            sendValidityRequest(memberNumber, Utilities.getNewDateFormat(dob,"dd/MM/yyy","yyy-MM-dd"));
        }
    }

    private void validateVoucher(String id) {
        // Without a network connection nothing happens: no progress indicator and no message.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            // The trimmed code is sent, but the untrimmed id is passed on and stored if validation
            // succeeds.
            NetworkRequest.validateVoucherRequest(activity.getApplicationContext(), id.trim(), result -> {
                // The member number and date are blank, so on success setValues writes an empty
                // membership and leaves the stored date of birth unchanged.
                requestResponse((Response<VitalityResponse>) result, true, id, "", "");
            });
        }
    }

    /**
     * Outcomes: a null response, or a 2xx response with no body, only hides progress. A 2xx
     * response marked valid saves the values and opens the success screen without hiding progress.
     * A 2xx response marked invalid opens the error dialog. A non-2xx response with a body shows
     * its message as a toast, and any other case only hides progress.
     */
    private void requestResponse(Response<VitalityResponse> response, boolean isVoucher, String voucher, String memberNumber, String dob) {
        // Handle the result on the main thread after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (Utilities.isNotNull(response)) {
                if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                    if (Utilities.isNotNull(response.getResult())) {
                        if (response.getResult().getValid()) {
                            setValues(voucher, memberNumber, dob);
                            view.showNextScreen(VitalitySuccessActivity.class, response.getResult().getEntitlements(), response.getResult().getTitle());
                        } else {
                            view.hideNetworkProgress();
                            showDialogue(isVoucher, response.getResult());
                        }
                    } else {

                        view.hideNetworkProgress();

                    }
                } else if (Utilities.isNotNull(response.getResult())) {
                    view.hideNetworkProgress();
                    Toast.makeText(activity.getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    view.hideNetworkProgress();
                }
            } else {
                view.hideNetworkProgress();

            }
        }, 1000);
    }

    /**
     * The voucher and membership are always written, so one path clears the other's value with an
     * empty string. The date of birth is written only when it is non-empty.
     */
    private void setValues(String voucher, String memberNumber, String dob) {
        SharedPreference.getInstance(activity.getApplicationContext()).setVoucherId(voucher);
        SharedPreference.getInstance(activity.getApplicationContext()).setMembership(memberNumber);
        if (!dob.equalsIgnoreCase(""))
            SharedPreference.getInstance(activity.getApplicationContext()).setMembershipDob(dob);
    }

    @Override
    public void checkSource() {
        // The source is matched case-insensitively. Any other value, including an empty one,
        // restores the default endpoint and passes true to the view.
        if (SharedPreference.getInstance(activity.getApplicationContext()).getSource().equalsIgnoreCase("vitalityselfcare")) {
            view.showHideVoucherButton(false);
            vitalityUrl = "https://app.counselling.example/api/cl/v3.1/validate/self-care/membership";
        } else {
            view.showHideVoucherButton(true);
            vitalityUrl = "https://app.counselling.example/api/cl/v3.1/validate/membership";
        }
    }

    @Override
    public void refreshClicked() {

    }

    @SuppressLint("SetTextI18n")
    public void showDialogue(boolean isVoucher, VitalityResponse vitalityResponse) {
        view.hideNetworkProgress();
        final Dialog dialogue = new Dialog(activity);
        dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogue.setCancelable(false);
        dialogue.setContentView(R.layout.find_you_dialogues_layout);
        TextView tvTitle = dialogue.findViewById(R.id.tvTitle);
        TextView tvDetail = dialogue.findViewById(R.id.tvDetail);
        TextView tvPhone = dialogue.findViewById(R.id.tvPhone);
        TextView tvStart = dialogue.findViewById(R.id.tvStart);
        TextView tvEmail = dialogue.findViewById(R.id.tvEmail);
        TextView tvBack = dialogue.findViewById(R.id.tvBack);
        TextView tvSignature = dialogue.findViewById(R.id.tvSignature);
        ImageView ivCancel = dialogue.findViewById(R.id.ivCancel);

        if (SharedPreference.getInstance(activity.getApplicationContext()).getSource().equalsIgnoreCase("vitalityselfcare")) {
            // Boolean.TRUE.equals treats a null flag as false, so a missing value takes the
            // contact branch.
            if (Boolean.TRUE.equals(vitalityResponse.getExistingMembership())) {
                // Joins the first message, a space, the email, ". " and the second message;
                // addHyperlink then styles the email inside that text.
                String message = activity.getString(R.string.vitalitySelfCareErrorOne).concat(" ").concat(vitalityResponse.getEmail()).concat(". ").concat(activity.getString(R.string.vitalitySelfCareErrorTwo));
                addHyperlink(message, vitalityResponse.getEmail(), tvDetail);
                tvTitle.setText("Self-care plan already in use");
                tvPhone.setText("020 0000 0000");
                tvEmail.setText("support@counselling.example");
                tvStart.setText("Login");
                tvSignature.setVisibility(View.VISIBLE);
                tvStart.setVisibility(View.VISIBLE);
            } else {
                tvTitle.setText("Please contact Northwind Health");
                tvPhone.setText("0300 000 0000");
                tvEmail.setText("queries@northwind-health.example");
                tvStart.setVisibility(View.INVISIBLE);
            }
        } else {
            // For other sources only the title changes; the other fields keep what the layout
            // defines.
            tvTitle.setText("Please contact Northwind Health");
        }

        // Voucher failures override the title and detail for every source and hide the start
        // button, so they win over the branches above.
        if (isVoucher) {
            tvTitle.setText("Please contact Northwind Health – Invalid voucher");
            tvStart.setVisibility(View.INVISIBLE);
            tvDetail.setText(activity.getResources().getString(R.string.voucherMessage));

        }

        ivCancel.setOnClickListener(v -> dialogue.dismiss());
        tvBack.setOnClickListener(v -> dialogue.dismiss());

        tvPhone.setOnClickListener(v -> {
            // Reads the number at click time, so it dials whatever text the branches above or the
            // layout left in the view.
            Utilities.callNumber(activity, tvPhone.getText().toString());
            dialogue.dismiss();
        });
        tvEmail.setOnClickListener(v -> {
            Utilities.switchToGmail(activity, tvEmail.getText().toString(), "");
            dialogue.dismiss();
        });

        // Existing memberships go to login; any other case reopens the voucher dialog.
        tvStart.setOnClickListener(v -> {
            if (Boolean.TRUE.equals(vitalityResponse.getExistingMembership())) {
                moveToLogin();
            } else {
                voucherClicked();
            }
            dialogue.dismiss();
        });

        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialogue.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The view is responsible for showing the dialog; the width is set after handing it over.
        view.showDialogue(dialogue);

        dialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A simpler dialog that offers only ways to close it, built the same way as showDialogue.
     */
    public void showInvalidDialogue() {
        view.hideNetworkProgress();
        final Dialog dialogue = new Dialog(activity);
        dialogue.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogue.setCancelable(false);
        dialogue.setContentView(R.layout.voucher_invalid_layout);
        TextView tvBack = dialogue.findViewById(R.id.tvBack);
        ImageView ivCancel = dialogue.findViewById(R.id.ivCancel);


        tvBack.setOnClickListener(v -> dialogue.dismiss());
        ivCancel.setOnClickListener(v -> dialogue.dismiss());
        Objects.requireNonNull(dialogue.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.showDialogue(dialogue);

        dialogue.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


    /**
     * Sends the trimmed member number and date to the current vitalityUrl, but passes the
     * untrimmed values on for storage. Without a network connection nothing happens.
     */
    private void sendValidityRequest(String membershipId, String dateOfBirth) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            NetworkRequest.validatePartnerRequest(activity.getApplicationContext(), vitalityUrl, membershipId.trim(), dateOfBirth.trim(), result -> {
                // The voucher is blank here, so a successful membership check clears any stored
                // voucher id.
                requestResponse((Response<VitalityResponse>) result, false, "", membershipId, dateOfBirth);
            });
        }
    }

    /**
     * Clears the dashboard preference and starts login in a fresh task, so the back stack is
     * cleared. isSign is set to false, and this activity is finished.
     */
    private void moveToLogin() {
        SharedPreference.getInstance(activity.getApplicationContext()).setUserToDashboard("");
        activity.startActivity(new Intent(activity, SocialLoginActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("isSign", false)
        );
        activity.finish();
    }

    /**
     * Styles only the first occurrence of link in bold black; linkify is applied to tvDetail
     * before the styled text is set on it.
     */
    private void addHyperlink(String text, String link, TextView tvDetail) {

        SimpleText simpleText = SimpleText.create(activity, text)
                .first(link)
                .bold()
                .textColor(R.color.colorBlack);

        simpleText.linkify(tvDetail);
        tvDetail.setText(simpleText);

    }


}
