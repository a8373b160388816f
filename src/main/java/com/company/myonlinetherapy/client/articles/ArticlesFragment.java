/*
 * Acts as the view side of the article contract for the article list screen. It binds the layout,
 * sets up the article and video lists, creates an ArticlePresenter, and from then on does only
 * what the presenter asks. The first onResume after each view creation starts the network request.
 * Swipe, filter, load-more, back and item taps go to the presenter, which answers through the show
 * and hide methods and by handing over ready adapters. The listener methods articleItemClicked and
 * videoInterviewClicked pass taps from those adapters on to the presenter unchanged.
 */
package com.company.myonlinetherapy.client.articles;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.contract.ArticleContract;
import com.company.myonlinetherapy.client.articles.contract.ArticlePresenter;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

/**
 * A simple {@link Fragment} subclass.
 */
public class ArticlesFragment extends Fragment implements ArticleContract.View, ArticleItemClickListener {

    @BindView(R.id.tvDiscoverTitle)
    TextView tvDiscoverTitle;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnLoadMore)
    Button btnLoadMore;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.circularIndicator)
    CircleIndicator circularIndicator;
    @BindView(R.id.lyProgress)
    LinearLayout lyProgress;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.frameLoadMore)
    FrameLayout frameLoadMore;

    @BindView(R.id.tvTitleResource)
    TextView tvTitleResource;
    @BindView(R.id.rvVideos)
    RecyclerView rvVideos;
    @BindView(R.id.frameVideo)
    FrameLayout frameVideo;
    @BindView(R.id.tvLoadingArticles)
    TextView tvLoadingArticles;
    @BindView(R.id.progressUrl)
    ProgressBar progressUrl;

    private ArticleContract.Presenter presenter;
    /**
     * Makes the first onResume after each view creation load data. Later resumes do not reload, and swipe-to-refresh is the
     * way to fetch again.
     */
    private boolean isShow = true;

    public ArticlesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_articles, container, false);
        ButterKnife.bind(this, view);
        tvDiscoverTitle.setText("Discover");
        tvDiscoverTitle.setVisibility(View.VISIBLE);

        // Articles fill a two-column grid, while videos run in a single horizontal row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvVideos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Nested scrolling is turned off on both lists, so their scroll gestures are not passed on
        // to a nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        rvVideos.setNestedScrollingEnabled(false);
        // The refresh listener is set before presenter exists, which works because presenter is
        // read only when a refresh actually fires.
        swipeToRefresh();
        // A new presenter is made each time the view is created, taking this fragment as its view
        // and the activity as its context.
        presenter = new ArticlePresenter(this, getActivity());
        isShow = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per created view, since isShow is set back to true only in onCreateView.
        if (isShow) {
            presenter.sendNetworkRequest();
            isShow = false;
        }

    }

    @OnClick(R.id.imgFilter)
    void openFilter() {
        presenter.filterClicked();
    }

    @Override
    public void showNetworkProgress() {
        // Hides the content and shows the full loader while the first request runs.
        nestedScrollView.setVisibility(View.GONE);
        lyProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideNetworkProgress() {
        // Ends both the swipe spinner and the full loader, then shows the content and the video
        // section. It also hides the empty message in case an earlier empty result showed it.
        swipeRefresh.setRefreshing(false);
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.GONE);
        nestedScrollView.setVisibility(View.VISIBLE);
        frameVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyMessage() {
        // Leaves nestedScrollView as it was, so after showNetworkProgress the content stays hidden
        // and only the empty text appears.
        swipeRefresh.setRefreshing(false);
        lyProgress.setVisibility(View.GONE);
        tvEmpty.setVisibility(View.VISIBLE);
    }

    private void swipeToRefresh() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refresh();
            }
        });
    }

    @OnClick(R.id.btnLoadMore)
    void btnLoadMore() {
        presenter.loadMoreClicked(true);
    }

    @Override
    public void showArticles(ArticleAdapter articleAdapter) {
        recyclerView.setAdapter(articleAdapter);
    }

    @Override
    public void showBannerArticles(BannerAdapter bannerAdapter) {
        viewPager.setAdapter(bannerAdapter);
        circularIndicator.setViewPager(viewPager);
        viewPager.setVisibility(View.VISIBLE);
        circularIndicator.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateArticles(ArticleAdapter articleAdapter, ArrayList<BlogModel> blogs) {
        // Replaces the adapter's list and resets it to layout code 1, which inflates
        // item_resources for every row.
        articleAdapter.update(blogs, 1);
    }

    @Override
    public void showFilterScreen(Class aClass, SessionModel successfulModel) {
        // The activity class comes from the presenter, and the SessionModel travels under the
        // "filtersResponse" extra.
        startActivity(new Intent(getActivity(), aClass).putExtra("filtersResponse", successfulModel));

    }

    @Override
    public void showLoadMore() {
        frameLoadMore.setVisibility(View.VISIBLE);
        btnLoadMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadMore() {
        // Hides only the button and leaves frameLoadMore as it is.
        btnLoadMore.setVisibility(View.GONE);
    }

    @Override
    public void showLoadMoreProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE, unlike GONE, keeps the button's space in the layout while the progress bar
        // shows.
        btnLoadMore.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoadMoreProgress() {
        // Stops a swipe spinner as well, then brings back both the button and its frame.
        swipeRefresh.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        btnLoadMore.setVisibility(View.VISIBLE);
        frameLoadMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVideos(GreenAdapter greenAdapter) {
        rvVideos.setAdapter(greenAdapter);
    }

    @Override
    public void showVideoView() {
        frameVideo.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoView() {
        frameVideo.setVisibility(View.GONE);
    }

    @Override
    public void hideArticleProgress() {
        tvLoadingArticles.setVisibility(View.GONE);
    }

    @Override
    public void showProgressUrl() {
        progressUrl.setVisibility(View.VISIBLE);
        // Paired with enableBgView in hideProgressUrl, so each show of the URL progress bar
        // expects a matching hide.
        Utilities.disableBgView(getActivity());
    }

    @Override
    public void hideProgressUrl() {
        progressUrl.setVisibility(View.GONE);
        Utilities.enableBgView(getActivity());
    }

    @Override
    public void videoPlayer(Interview interview, Class aClass) {
        // The isAdded check skips the start when the fragment is no longer attached, where
        // getActivity could return null.
        if (isAdded()) {
            getActivity().startActivity(new Intent(getActivity(), aClass).putExtra("interviewData", interview));
        }

    }


    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs in onDestroy, once for the whole fragment, not once per view as onCreateView does.
        presenter.unregisterLocalManager();
    }

    @Override
    public void articleItemClicked(BlogModel blog) {
        presenter.articleClicked(blog);
    }

    @Override
    public void videoInterviewClicked(Interview interview) {
        presenter.videoClicked(interview);
    }


}
