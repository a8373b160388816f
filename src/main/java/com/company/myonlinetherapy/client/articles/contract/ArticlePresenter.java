/*
 * Loads the articles list and the interview video row for the articles screen, pages through
 * articles and reacts to filter and refresh messages. A first load or refresh goes videos first:
 * getVideos fetches interviews and fills or hides the video row. In its callback it calls
 * getAllResources, which after a token check asks for a first page or the next page depending on
 * isLoadMoreClicked; a load-more click goes to getAllResources directly. filtersResponse is shared
 * state that the filter request, the apply-filter message and every blog request read or write.
 * The presenter registers for local messages when constructed, so unregisterLocalManager must
 * follow when the screen is done.
 */
package com.company.myonlinetherapy.client.articles.contract;

import android.app.Activity;
import android.widget.Toast;

import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.articles.BannerAdapter;
import com.company.myonlinetherapy.client.articles.filter.ArticleFilterActivity;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.articles.listener.ItemClickListener;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.profGreen.Video;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;
import com.company.myonlinetherapy.client.selfCare.green.InterviewVideoPlayerActivity;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class ArticlePresenter implements ArticleContract.Presenter, LocalMessageCallback {
    private Activity activity;
    private ArticleContract.View view;
    /**
     * Decides at request time whether a blog page is appended or replaces the list; it stays as
     * last set until reset, which only refresh calls.
     */
    private boolean isLoadMoreClicked;
    /**
     * filtersResponse holds the filter options plus the chosen issue and treatment; sessionModel
     * holds the latest blog response of either kind.
     */
    private SessionModel filtersResponse, sessionModel;
    private ArticleAdapter articleAdapter;
    private GreenAdapter greenAdapter;
    private BannerAdapter bannerAdapter;
    private boolean isShowShimmer = false;
    /**
     * Page index sent with every blog request as a string; 0 is the first page.
     */
    private int page = 0;

    public ArticlePresenter(ArticleContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
        // The registration outlives the screen unless unregisterLocalManager is called.
        LocalMessageManager.getInstance().addListener(this);
    }

    @Override
    public void sendNetworkRequest() {
        // When offline nothing is requested and no progress is shown, so the screen keeps whatever
        // it had.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            // Articles are requested only from inside the video callback, not here.
            getVideos();
            // The filter options that filterClicked hands to the filter screen.
            Utilities.checkTokenValidity(activity, token -> NetworkRequest.getAllFilterBlog(activity, data -> filtersResponse = (SessionModel) data));
        }
    }

    @Override
    public void refresh() {
        isShowShimmer = false;
        reset();
        getVideos();
    }

    private void reset() {
        page = 0;
        isLoadMoreClicked = false;
    }

    /**
     * Turns the current filter selection into request values, with a missing filter model or
     * selection becoming an empty string. For example, selected issue 5 with no treatment sends
     * "5" and "". If the filter options have not arrived yet, both go empty.
     */
    private void getAllResources(String search,
                                 String categoryId,
                                 String sortById) {

        // The flag is read when the token callback runs, not when this method is called. The
        // chosen issue and treatment ids go in place of category and sort.
        String issue = filtersResponse == null || filtersResponse.getSelectedIssue() == null ? "" : "" + filtersResponse.getSelectedIssue();
        String treatment = filtersResponse == null || filtersResponse.getSelectedTreatment() == null ? "" : "" + filtersResponse.getSelectedTreatment();
        Utilities.checkTokenValidity(activity, data -> {
            if (isLoadMoreClicked) {
                getLoadMoreBlogs(search, issue, treatment);
            } else {
                getFirstBlogs(search, issue, treatment);
            }
        });
    }

    /**
     * Requests the current page and, on a non-empty result, builds or refreshes the article list.
     * A null response and an empty list are treated alike: the empty message shows and the
     * load-more button is hidden.
     */
    private void getFirstBlogs(String search,
                               String categoryId,
                               String sortById) {
        NetworkRequest.getAllBlogRequest(activity.getApplicationContext(),
                search,
                categoryId,
                sortById,
                "" + page, data -> {
                    sessionModel = (SessionModel) data;
                    // Both progress indicators are hidden before the result is checked, so they
                    // clear on every outcome.
                    view.hideArticleProgress();
                    view.hideLoadMoreProgress();
                    if (Utilities.isNotNull(sessionModel)) {
                        if (!sessionModel.getBlogList().isEmpty()) {
                            setAdapter();
                        } else {
                            view.showEmptyMessage();
                            view.hideLoadMore();
                        }
                    } else {
                        view.showEmptyMessage();
                        view.hideLoadMore();
                    }
                });

    }

    private void getLoadMoreBlogs(String search,
                                  String categoryId,
                                  String sortById) {

        // Asks for the next page and appends it. An empty page hides the load-more button as the
        // end of the list; a null response only hides the progress, leaving the button for another
        // try.
        view.showLoadMoreProgress();
        NetworkRequest.getAllBlogRequest(activity.getApplicationContext(),
                search,
                categoryId,
                sortById,
                "" + page, data -> {
                    sessionModel = (SessionModel) data;
                    view.hideLoadMoreProgress();
                    if (Utilities.isNotNull(sessionModel)) {
                        if (!sessionModel.getBlogList().isEmpty()) {
                            // Without an adapter, meaning no first page has been shown yet, the
                            // new page is dropped.
                            if (Utilities.isNotNull(articleAdapter))
                                articleAdapter.updatedMore(sessionModel.getBlogList());
                        } else {
                            view.hideLoadMore();
                        }
                    }
                });
    }

    @Override
    public void articleClicked(BlogModel blog) {
        // Null blogs are ignored; the detail screen is opened by whatever listens for this
        // message, not by this presenter.
        if (Utilities.isNotNull(blog))
            LocalMessageManager.getInstance().send(Constants.OPEN_ARTICLE_DETAIL, blog);
    }

    @Override
    public void filterClicked() {
        // Needs a blog response to have arrived; the filter options are passed as they stand,
        // which can still be null.
        if (Utilities.isNotNull(sessionModel))
            view.showFilterScreen(ArticleFilterActivity.class, filtersResponse);
    }

    @Override
    public void unregisterLocalManager() {
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void loadMoreClicked(boolean isLoadMoreClicked) {
        // Stored before the request so that the token callback in getAllResources sees it; passing
        // false would fetch the advanced page as a replacement instead of an append.
        this.isLoadMoreClicked = isLoadMoreClicked;
        // The page advances before the request, so the first load-more asks for page 1. Search,
        // category and sort are passed empty; the chosen filter still applies.
        page++;
        getAllResources("", "", "");
    }

    /**
     * The first non-empty response creates the adapter, attaches it and sets the view as its click
     * listener, so the view must implement ArticleItemClickListener. Later first-page responses
     * hand the new list to the view to update the same adapter.
     */
    private void setAdapter() {
        if (articleAdapter == null) {
            articleAdapter = new ArticleAdapter(activity, sessionModel.getBlogList(), 1);
            view.showArticles(articleAdapter);
            articleAdapter.setOnClick((ArticleItemClickListener) view);
        } else {
            view.updateArticles(articleAdapter, sessionModel.getBlogList());
        }
    }

    private void setBannerResources() {
        bannerAdapter = new BannerAdapter(activity, sessionModel.getBlogList());
        view.showBannerArticles(bannerAdapter);
        bannerAdapter.setOnClick((ItemClickListener) view);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Message 88 stores its object as the filters and reloads from page 0 with the network
        // progress shown when online, videos first. Message 66 runs a full refresh, videos first.
        if (localMessage.getId() == Constants.APPLY_BLOG_FILTER) {
            // The message object must be a SessionModel, or the cast throws; it becomes the filter
            // used by every following blog request.
            this.filtersResponse = (SessionModel) localMessage.getObject();
            if (Utilities.isNetworkAvailable(activity.getApplicationContext()))
                view.showNetworkProgress();
            // Because refresh clears the load-more flag, the filtered result replaces the list
            // rather than being appended.
            refresh();
        } else if (localMessage.getId() == Constants.REFRESH_THERAPY_SESSION_BROADCAST) {
            refresh();
        }
    }

    private void getResources() {
        if (Utilities.isNotNull(filtersResponse) &&
                Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            if (isShowShimmer) {
                view.showNetworkProgress();
                isShowShimmer = false;
            }
            getAllResources("", "", "");
        }
    }

    /**
     * Fetches the interview list and then requests articles, whatever the outcome; when offline
     * neither request is made.
     */
    private void getVideos() {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            Utilities.checkTokenValidity(activity, token ->
                    NetworkRequest.getVideoInterview(activity.getApplicationContext(), data -> {
                        // The network progress clears on any response, before the status is
                        // checked.
                        view.hideNetworkProgress();
                        Response<Video> response = (Response<Video>) data;
                        if (Utilities.isNotNull(response)) {
                            // Only a 2xx status counts as success: 204 takes this branch, while
                            // 404 or 500 go to the error branch.
                            if (response.getHeaders().code() >= 200 &&
                                    response.getHeaders().code() <= 299) {
                                if (!response.getResult().getInterviews().isEmpty()) {
                                    setVideoAdapter(response.getResult().getInterviews());
                                } else {
                                    view.hideVideoView();
                                }
                            } else {
                                // A failed status with no result body leaves the video row as it
                                // was and shows no message.
                                if (Utilities.isNotNull(response.getResult())) {
                                    Toast.makeText(activity.getApplicationContext(),
                                            response.getResult().getMessage(),
                                            Toast.LENGTH_LONG).show();
                                    view.hideVideoView();
                                }
                            }
                        } else {
                            view.hideVideoView();
                        }
                        // Runs after every video response, so the article list waits on the video
                        // call returning.
                        getAllResources("", "", "");
                    }));
        }
    }

    private void setVideoAdapter(ArrayList<Interview> interviews) {
        // The adapter is created and attached once, and later calls replace its interviews. The
        // view must implement ArticleItemClickListener for the cast.
        if (greenAdapter == null) {
            greenAdapter = new GreenAdapter(activity, interviews);
            view.showVideos(greenAdapter);
            greenAdapter.setOnClick((ArticleItemClickListener) view);
        } else {
            greenAdapter.update(interviews);
        }
    }

    @Override
    public void videoClicked(Interview interview) {
        videoUrl(interview);
    }

    /**
     * Fetches a playable url for one interview by its id. On success the url is written into the
     * passed Interview object and the player screen is opened with it. Failures show the server's
     * message when there is one, and a null response only clears the progress.
     */
    private void videoUrl(Interview interview) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            // The progress shows before the token check and clears in the callback on any
            // response.
            view.showProgressUrl();
            Utilities.checkTokenValidity(activity, token ->
                    NetworkRequest.getVideoUrl(activity.getApplicationContext(),
                            "" + interview.getId(),
                            data -> {
                                view.hideProgressUrl();
                                Response<Video> response = (Response<Video>) data;
                                if (Utilities.isNotNull(response)) {
                                    if (response.getHeaders().code() >= 200 &&
                                            response.getHeaders().code() <= 299) {
                                        interview.setUrl(response.getResult().getUrl());
                                        view.videoPlayer(interview,
                                                InterviewVideoPlayerActivity.class);
                                    } else {
                                        if (Utilities.isNotNull(response.getResult())) {
                                            Toast.makeText(activity.getApplicationContext(),
                                                    response.getResult().getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }
                            }));
        }
    }
}
