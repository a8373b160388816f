/*
 * Shows the description of one issue or treatment approach. onCreate reads the "name" and "type"
 * extras, titles the screen with the name and calls getDetail. When a network is available,
 * getDetail requests the detail and hands the matching part of the reply to showDetail, which
 * renders it as HTML in the WebView. The progress bar shows while the request runs.
 */
package com.company.myonlinetherapy.client.web;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.blogs.Detail;
import com.company.myonlinetherapy.client.model.blogs.RichText;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

/**
 * Explains one issue or treatment approach. The "name" extra is the item (for example "anxiety")
 * and the "type" extra the list it came from, "issues" or "treatments". The text is loaded with
 * NetworkRequest.getIssueTreatmentDetail and shown as rich text (HTML).
 */
public class WebRichTextActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.webView)
    WebView webView;

    /**
     * Empty until an extra sets it. Both fields stay non-null, so the string calls below cannot
     * fail when an extra is missing.
     */
    private String name = "";
    private String type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_rich_text);
        ButterKnife.bind(this);

        if (getIntent().getStringExtra("name") != null) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().getStringExtra("type") != null) {
            type = getIntent().getStringExtra("type");
        }
        // Written the way the lists show it: "ANXIETY" becomes "Anxiety".
        if (!name.isEmpty()) {
            // A one-letter name also works, since substring(1) is then empty.
            tvTitle.setText(name.substring(0, 1).toUpperCase().concat(name.substring(1).toLowerCase()));
        }
        webView.getSettings().setLoadsImagesAutomatically(true);
        getDetail();
    }

    private boolean isIssue() {
        // The match ignores case, and any other type, including an empty one, is treated as a
        // treatment.
        return type.equalsIgnoreCase("issues");
    }

    /**
     * The list type is also the path of the request: "issues?" or "treatments?".
     */
    private void getDetail() {
        // Without a network nothing is requested, and the screen stays as the layout left it.
        if (Utilities.isNetworkAvailable(getApplicationContext())) {
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
            Utilities.checkTokenValidity(this, token ->
                    NetworkRequest.getIssueTreatmentDetail(getApplicationContext(), type.concat("?"), name, result -> {
                        // The loading state ends before the reply is checked, so an empty or
                        // failed reply still shows the empty WebView.
                        progressBar.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);

                        Response<RichText> response = (Response<RichText>) result;
                        if (Utilities.isNotNull(response)) {
                            // Any 2xx status counts as success. For other statuses, the reply's
                            // message is shown as a long toast if the reply has a body.
                            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                                if (Utilities.isNotNull(response.getResult())) {
                                    // The reply type has both fields, and which one is read
                                    // follows the type extra.
                                    showDetail(isIssue() ? response.getResult().getIssueDetail() : response.getResult().getTreatment());
                                }
                            } else if (Utilities.isNotNull(response.getResult())) {
                                Toast.makeText(getApplicationContext(), response.getResult().getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }));
        }
    }

    private void showDetail(Detail detail) {
        if (Utilities.isNotNull(detail) && Utilities.isNotNull(detail.getDescription())) {
            // No base URL is given, so relative links and images in the description have nothing
            // to resolve against.
            webView.loadDataWithBaseURL(null, detail.getDescription(), "text/html", "UTF-8", null);
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }
}
