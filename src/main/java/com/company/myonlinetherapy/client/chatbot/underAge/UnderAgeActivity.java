/*
 * Screen for users under 13. On creation it records "under_13" through
 * SharedPreference.setUserToDashboard and then wires contact actions. One text view dials a fixed
 * number and another dials whatever number it displays. Two underlined text views open their own
 * text as an https address in the external browser. setHyperLinks turns the support email inside
 * the rule-two text into a tappable span that opens a mail app.
 */
package com.company.myonlinetherapy.client.chatbot.underAge;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.SimpleText;

public class UnderAgeActivity extends AppCompatActivity {

    @BindView(R.id.textView52)
    TextView tvCallOne;
    @BindView(R.id.tvCall)
    TextView tvCall;
    @BindView(R.id.tvChildLine)
    TextView tvChildLine;
    @BindView(R.id.tvChildLineInternational)
    TextView tvChildLineInternational;
    @BindView(R.id.textView51)
    TextView tvRuleTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_under_age_13);
        ButterKnife.bind(this);
        SharedPreference.getInstance(this).setUserToDashboard("under_13");
        tvCallOne.setOnClickListener(v -> Utilities.callNumber(this, "020 7946 0000"));
        // The number comes from the view's current text, so changing the layout string changes the
        // dialled number.
        tvCall.setOnClickListener(v -> Utilities.callNumber(this, tvCall.getText().toString()));
        tvChildLine.setPaintFlags(tvChildLine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvChildLineInternational.setPaintFlags(tvChildLineInternational.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvChildLine.setOnClickListener(v -> Utilities.switchToExternalBrowser(this, "https://" + tvChildLine.getText().toString()));
        tvChildLineInternational.setOnClickListener(v -> Utilities.switchToExternalBrowser(this, "https://" + tvChildLineInternational.getText().toString()));
        setHyperLinks();
    }

    /**
     * The span is matched against the displayed address, but a tap opens mail to a different,
     * fixed address. The span is styled, given its click handler, and linkified on tvRuleTwo
     * before the text is set, so that the click can reach it.
     */
    private void setHyperLinks() {

        //Simple Text to add underline to the support email
        SimpleText simpleTextOne = SimpleText.create(this, getString(R.string.therapyRuleTwo));
        simpleTextOne.first("support@clinic.example").textColor(R.color.white).underline().bold().onClick(tvRuleTwo,
                (clickableText, range, tag) -> Utilities.switchToGmail(this, "customersupport@clinic.example"));
        simpleTextOne.linkify(tvRuleTwo);
        tvRuleTwo.setText(simpleTextOne);
    }


}
