package com.company.myonlinetherapy.client.emgResources;

import android.graphics.Paint;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

public class EmergencyResourceFragment extends BaseClass {
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.frameCall99)
    FrameLayout frameCall99;
    @BindView(R.id.tvCall99)
    TextView tvCall99;
    @BindView(R.id.frameCall11)
    FrameLayout frameCall11;
    @BindView(R.id.tvCall11)
    TextView tvCall11;
    @BindView(R.id.frameHopeLine)
    FrameLayout frameHopeLine;
    @BindView(R.id.tvHopeLine)
    TextView tvHopeLine;
    @BindView(R.id.linearUkHelpline)
    LinearLayout linearUkHelpline;
    @BindView(R.id.tvUkHelpline)
    TextView tvUkHelpline;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.tvWebHelpGuide)
    TextView tvWebHelpGuide;
    @BindView(R.id.tvWebReddit)
    TextView tvWebReddit;
    @BindView(R.id.tvMind)
    TextView tvMind;
    @BindView(R.id.tvWebLifeSigns)
    TextView tvWebLifeSigns;
    @BindView(R.id.tvSupportTitle)
    TextView tvSupportTitle;
    @BindView(R.id.tvOnlineSupport)
    TextView tvOnlineSupport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emergency_resource_fragment);

        // Binding must follow setContentView, because the views are looked up in the content just
        // set. It assigns every @BindView field and wires every @OnClick method.
        ButterKnife.bind(this);


        // OR-ing keeps the label's existing paint flags and only adds underlining, which marks the
        // four website labels as tappable.
        tvWebHelpGuide.setPaintFlags(tvWebHelpGuide.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWebReddit.setPaintFlags(tvWebReddit.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvMind.setPaintFlags(tvMind.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvWebLifeSigns.setPaintFlags(tvWebLifeSigns.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);


    }

    @OnClick(R.id.floatBack)
    void back() {

        onBackPressed();
    }

    @OnClick(R.id.frameCall99)
    void call99() {

        // The number is the label's current text, passed as is to callNumber, so the label must
        // show a dialable number.
        Utilities.callNumber(this, tvCall99.getText().toString());
    }

    @OnClick(R.id.frameCall11)
    void call11() {

        Utilities.callNumber(this, tvCall11.getText().toString());
    }

    @OnClick(R.id.frameHopeLine)
    void callHopeLine() {

        Utilities.callNumber(this, tvHopeLine.getText().toString());
    }

    @OnClick(R.id.tvWebHelpGuide)
    void tvWebHelpGuide() {

        Utilities.switchToExternalBrowser(this, "https://" + tvWebHelpGuide.getText().toString());
    }

    @OnClick(R.id.tvWebReddit)
    void tvWebReddit() {

        Utilities.switchToExternalBrowser(this, "https://" + tvWebReddit.getText().toString());
    }

    @OnClick(R.id.tvMind)
    void tvMind() {

        Utilities.switchToExternalBrowser(this, "https://" + tvMind.getText().toString());
    }

    @OnClick(R.id.tvWebLifeSigns)
    void tvWebLifeSigns() {

        Utilities.switchToExternalBrowser(this, "https://" + tvWebLifeSigns.getText().toString());
    }

    @OnClick(R.id.linearUkHelpline)
    void ukHelpline() {
    }


    private void setFonts() {
    }

    private void setHyperLinks(TextView textView, String mainText, final String link, boolean isMail) {


        SimpleText simpleText = SimpleText.create(this, mainText)
                .first(link)
                .textColor(R.color.linkColor)
                .onClick(textView, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        if (!isMail) {
                            Utilities.switchWebActivity(EmergencyResourceFragment.this, "https://" + link);

                            // overridePendingTransition applies to the activity transition most
                            // recently requested, so it must stay right after switchWebActivity.
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                        }
                    }
                });


        // linkify prepares textView to deliver taps on the spans, and the styled text is then set
        // on that same view.
        simpleText.linkify(textView);


        textView.setText(simpleText);


    }

    private void sendEmail(TextView textView, String mainText, final String link, String email) {


        SimpleText simpleText = SimpleText.create(this, mainText)
                .first(link)
                .textColor(R.color.linkColor)
                .onClick(textView, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {

                        Utilities.switchWebActivity(EmergencyResourceFragment.this, "https://" + link);

                    }
                })
                .first(email)
                .underline()
                .textColor(R.color.linkColor)
                .onClick(textView, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {

                        Utilities.switchToGmail(EmergencyResourceFragment.this, email);

                    }
                });


        simpleText.linkify(textView);


        textView.setText(simpleText);


    }


}
