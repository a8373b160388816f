/*
 * Shows one article passed in the fragment arguments under the key "blog": its image, title,
 * author, date and HTML body. onCreateView binds the views, expands the app bar, fills the views
 * from the BlogModel and then logs viewing events. The event logging depends on blog, which only
 * populateData sets. The zoom buttons step the body text size in sp, and the floating back button
 * hands off to the activity's back handling. onDestroyView releases the bound views through the
 * Unbinder kept from onCreateView.
 */
package com.company.myonlinetherapy.client.articles;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.WrapContentWebView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ArticleDetailFragment extends Fragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.floatBack)
    FloatingActionButton floatBack;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tvHeading)
    TextView tvHeading;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.webBlogDetail)
    WrapContentWebView webBlogDetail;
    @BindView(R.id.linearZoom)
    LinearLayout linearZoom;
    @BindView(R.id.imgZoomOut)
    ImageView imgZoomOut;
    @BindView(R.id.imgZoomIn)
    ImageView imgZoomIn;
    @BindView(R.id.lyColor)
    LinearLayout lyColor;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.tvDate)
    TextView tvDate;
    boolean isOpenActivity = false;
    private BlogModel blog;
    private Unbinder unbinder;
    /**
     * Body text size in sp. 14 is both the starting size and the lowest size zoomOut goes down to,
     * while zoomIn has no upper limit.
     */
    private int textSize = 14;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
        // Binding must come before populateData, which writes to the bound views, and the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        appBarLayout.setExpanded(true);
        // Runs before sendEvents because sendEvents reads blog's title, and populateData is the
        // only place blog is assigned.
        populateData();
        sendEvents();

        return view;
    }

    private void sendEvents() {
        // Reports the article_viewed event twice: once with the article title and once without it.
        Utilities.articleEvent(getActivity(), blog.getTitle(), "article_viewed");
        Utilities.appsFlyer(getActivity(), "article_viewed");
    }

    private void populateData() {
        // The argument is read once to test it and again to cast it; without a "blog" entry the
        // views stay as inflated.
        if (getArguments().getSerializable("blog") != null) {
            blog = (BlogModel) getArguments().getSerializable("blog");
            // An empty media string skips the image load and leaves imageView as inflated.
            if (!blog.getMedia().equalsIgnoreCase("")) {
                Glide.with(getActivity()).load(blog.getMedia()).into(imageView);
            }
            tvHeading.setText(blog.getTitle());
            tvAuthor.setText(blog.getAuthor());
            tvDate.setText(blog.getDate());

            // The description is parsed as HTML in legacy mode, and LinkMovementMethod makes the
            // links in it respond to taps.
            tvDetail.setClickable(true);
            tvDetail.setMovementMethod(LinkMovementMethod.getInstance());
            tvDetail.setText(HtmlCompat.fromHtml(blog.getDescription(),HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @OnClick(R.id.imgZoomIn)
    void zoomIn() {
        // Each tap adds 1 sp, so from 14 two taps give 16.
        textSize = textSize + 1;
        tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    @OnClick(R.id.imgZoomOut)
    void zoomOut() {
        // Stops at 14: at 15 one tap gives 14, and further taps do nothing.
        if (textSize > 14) {
            textSize = textSize - 1;
            tvDetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
    }

    @OnClick(R.id.floatBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    private void loadWebView() {

        if (!blog.getDescription().equalsIgnoreCase("")) {
            webBlogDetail.getSettings().setLoadsImagesAutomatically(true);
            webBlogDetail.getSettings().setJavaScriptEnabled(true);
            webBlogDetail.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            webBlogDetail.setWebViewClient(new MyBrowser());
            webBlogDetail.loadData(blog.getDescription(), "text/html", "UTF-8");
        } else {
            webBlogDetail.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        isOpenActivity = false;
    }

    private class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!isOpenActivity) {

                isOpenActivity = true;
                Utilities.switchWebActivity(getActivity(), url);

            }
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields so the fragment holds no views after its view is destroyed; this
        // must run once per bind, since a second unbind throws.
        unbinder.unbind();
    }
}
