/*
 * Shows the mandatory data-consent screen. The user must turn on a switch before Continue sends
 * the consent request, and a successful reply opens the optional consent screen. isButtonEnable,
 * set only by the switch listener, decides what Continue does. Pressed while the switch is off,
 * Continue shows a tooltip instead, and a tap on either parent layout hides it again. The title
 * depends on the screen type kept in shared preferences, and the dashboard marker is set to
 * consentOne each time the screen is created.
 */
package com.company.myonlinetherapy.client.dataConsent;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.web.WebActivity;
import com.jaychang.st.SimpleText;
import com.koushikdutta.ion.Response;

public class DataConsentActivity extends AppCompatActivity {
    @BindView(R.id.textView18)
    TextView tvTitle;
    @BindView(R.id.textView19)
    TextView consentDescription;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.btnContinue)
    Button btnContinue;
    @BindView(R.id.lyToolTip)
    LinearLayout lyToolTip;
    @BindView(R.id.tvTooltip)
    TextView tvTooltip;
    @BindView(R.id.tvPrivacy)
    TextView tvPrivacy;
    @BindView(R.id.switchCompat)
    SwitchCompat switchCompat;

    /**
     * Mirrors the switch state. It starts false, so Continue only reveals the tooltip until the
     * switch has been turned on.
     */
    private Boolean isButtonEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_consent);
        ButterKnife.bind(this);
        // Written in onCreate before any input, so the marker is stored even if the user leaves
        // without consenting.
        SharedPreference.getInstance(getApplicationContext()).setUserToDashboard("consentOne");
        tvPrivacy.setPaintFlags(tvPrivacy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        addHyperlink();
        // Both branches recolour Continue so its look follows isButtonEnable: the primary colour
        // when the switch is on, the inactive colour when it is off.
        switchCompat.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                isButtonEnable = true;
                Utilities.setButtonColor(this, btnContinue, ContextCompat.getColor(this, R.color.colorPrimary), "FrameLayout");
            } else {
                isButtonEnable = false;
                Utilities.setButtonColor(this, btnContinue, ContextCompat.getColor(this, R.color.colorBtnInActive), "FrameLayout");
            }
        });
        // Only the fromSignUp screen type keeps the layout's own description text. Any other value
        // gets the welcome-back title and the consentUserDescription string.
        if (SharedPreference.getInstance(getApplicationContext()).getScreenType().equalsIgnoreCase("fromSignUp")) {
            tvTitle.setText("Before you start...\nLet\u2019s talk about your data");
        } else {
            tvTitle.setText("Welcome back! Our terms have changed...");
            consentDescription.setText(getString(R.string.consentUserDescription));
        }
    }

    @OnClick(R.id.lyParent)
    void lyParent() {
        lyToolTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.frameParent)
    void frameParent() {
        lyToolTip.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvPrivacy)
    void privacy() {
        Intent i = new Intent(DataConsentActivity.this, WebActivity.class)
                .putExtra("isHeaderFooter", "yes")
                .putExtra("url", "https://portal.example/privacy-policy/");
        startActivity(i);
    }

    /*
    When click call mandatory consent request API
    */
    @OnClick(R.id.btnContinue)
    void btnContinue() {
        // With the switch off, no request is made and the tooltip becomes visible instead. With
        // the switch on but no network available, the press does nothing.
        if (isButtonEnable) {
            if (Utilities.isNetworkAvailable(getApplicationContext())) {
                // The progress state is entered before the token check, so the background stays
                // disabled across both the token check and the consent call.
                showProgress();
                Utilities.checkTokenValidity(DataConsentActivity.this, s -> {
                    NetworkRequest.mandatoryConsentRequest(DataConsentActivity.this, object -> {
                        hideProgress();
                        Response<Message> response = (Response<Message>) object;
                        if (Utilities.isNotNull(response)) {
                            // Any status from 200 to 299 opens the optional consent screen and
                            // finishes this one, so back does not return here. Other statuses show
                            // the server's message as a toast when the body has one.
                            if (response.getHeaders().code() >= 200
                                    && response.getHeaders().code() <= 299) {
                                startActivity(new Intent(this, DataConsentOptionalActivity.class));
                                finish();
                            } else if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                });
            }
        } else {
            lyToolTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empties the button label while the progress bar is visible. hideProgress puts the Continue
     * label back and re-enables the background.
     */
    private void showProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        btnContinue.setText("");
    }

    private void hideProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnContinue.setText("Continue");
    }

    /*
    Underline and bold the text
     */
    private void addHyperlink() {
        // Only the first occurrence of the contact text inside the tooltip string is underlined
        // and bolded. linkify is applied to tvTooltip before the styled text is set.
        SimpleText simpleText = SimpleText.create(this, getString(R.string.consentTooltip))
                .first("privacy@portal.example").underline().bold();
        simpleText.linkify(tvTooltip);
        tvTooltip.setText(simpleText);
    }
}
