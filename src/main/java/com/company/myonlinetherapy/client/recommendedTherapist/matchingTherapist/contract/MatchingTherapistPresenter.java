/*
 * Drives the matching-therapist screen: it fetches matched therapists and matching articles, hands
 * adapters to the view, and turns row taps into profile or article fragments or video playback.
 * sendNetworkRequest starts the therapist request and, from the same token callback, the article
 * request, so the two responses arrive independently and in either order. Article state lives in
 * blogList and isSeeAll, which the see-all toggle reads, so seeAllArticlesClicked needs an earlier
 * article response with a non-null list. exploreAppClicked posts a skip request and, on success,
 * clears back to the dashboard.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.ArticleDetailFragment;
import com.company.myonlinetherapy.client.dashboard.DashBoardActivity;
import com.company.myonlinetherapy.client.model.Message;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistV3;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistAdapter;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistBlogsAdapter;
import com.company.myonlinetherapy.client.therapistProfile.profileV2.TherapistProfileV2Fragment;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

public class MatchingTherapistPresenter implements MatchingTherapistContract.Presenter {

    private MatchingTherapistContract.View view;
    private MatchingTherapistAdapter adapter;
    private MatchingTherapistBlogsAdapter articleAdapter;
    private Activity activity;
    private ArrayList<BlogModel> blogList;
    /**
     * True while the article list is cut to three rows, meaning the next toggle tap expands it.
     * False while the full list is shown.
     */
    private boolean isSeeAll = false;

    public MatchingTherapistPresenter(MatchingTherapistContract.View view) {
        this.view = view;
        // The view must also be an Activity, or this cast throws ClassCastException.
        activity = (Activity) view;
    }

    @Override
    public void getData() {
        //if called from dashboard
        if (Utilities.isNotNull(activity.getIntent().getSerializableExtra(activity.getString(R.string.fromDashboard)))) {
            view.showBackButton();
        }
    }

    @Override
    public void sendNetworkRequest() {
        // With no network, nothing is sent and no progress is shown. Articles are not fetched
        // either, because getArticles is only called inside this branch.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getMatchedTherapist(activity.getApplicationContext(), data -> {

                    // Progress is hidden before the response is checked, so every outcome clears
                    // it, including a null response.
                    view.hideNetworkProgress();
                    Response response = (Response) data;
                    if (Utilities.isNotNull(response)){
                        // Any status from 200 to 299 counts as success. Other statuses show the
                        // server message as a toast when a result body exists.
                        if(response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299){
                            if (Utilities.isNotNull(response.getResult())){

                                // A non-empty therapist list fills the screen and the list. An
                                // empty one falls back to the self-care screen when those options
                                // are present, and otherwise nothing changes.
                                if (!((MatchedTherapistV3)response.getResult()).getTherapists().isEmpty()){

                                    view.populateData((MatchedTherapistV3)response.getResult());
                                    setAdapter(((MatchedTherapistV3)response.getResult()).getTherapists());
                                }else {
                                    if (Utilities.isNotNull(((MatchedTherapistV3)response.getResult()).getSelfCare())){

                                        view.showNoMatchingScreen(((MatchedTherapistV3)response.getResult()).getSelfCare());
                                    }
                                }
                            }
                        } else{
                            if (Utilities.isNotNull(response.getResult())){

                                Toast.makeText(activity.getApplicationContext(), ((MatchedTherapistV3)response.getResult()).getMessage(),Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });

                // Called right after the therapist request is started, without waiting for its
                // answer, so articles load alongside it.
                getArticles();
            });
        }
    }

    private void getArticles(){
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {

            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.getMatchingBlogs(activity.getApplicationContext(), data -> {
                       Response response = (Response) data;
                       if (Utilities.isNotNull(response)){
                           if(response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299){
                               if (Utilities.isNotNull(response.getResult())){

                                   // The article response is read as MatchedTherapistV3, and its
                                   // blog list is kept in the field for later toggling.
                                   blogList = ((MatchedTherapistV3)response.getResult()).getBlogList();
                                   if (!blogList.isEmpty()){
                                       view.showHideArticleTitle(true);
                                       view.showArticleCount(blogList.size());

                                       // For example, five blogs give an adapter of three rows
                                       // plus the see-all control, while three or fewer are shown
                                       // in full with isSeeAll false.
                                       if(blogList.size() > 3){
                                           isSeeAll = true;
                                           setArticleAdapter(blogList, 3);
                                           view.showSeeAll();
                                       }else{
                                           isSeeAll = false;
                                           view.seeLessAll();
                                           setArticleAdapter(blogList, blogList.size());
                                       }
                                   }else{
                                       view.showHideArticleTitle(false);
                                   }
                               }else{
                                   view.showHideArticleTitle(false);
                               }
                           } else{
                               if (Utilities.isNotNull(response.getResult())){
                                   view.showHideArticleTitle(false);
                                   Toast.makeText(activity.getApplicationContext(), ((MatchedTherapistV3)response.getResult()).getMessage(),Toast.LENGTH_LONG).show();
                               }
                           }
                       }
                   }
               );
            });
        }
    }


    @Override
    public void therapistVideoClicked(MatchedTherapist model) {

        view.showTherapistVideo(model);
    }

    @Override
    public void therapistItemClicked(MatchedTherapist model) {
        Bundle bundle = new Bundle();
        // The therapist goes to the profile fragment as a serializable argument under the
        // profileDetail string key.
        bundle.putSerializable(activity.getString(R.string.profileDetail), model);

        TherapistProfileV2Fragment fragment = new TherapistProfileV2Fragment();
        fragment.setArguments(bundle);

        view.showTherapistDetail(fragment);
    }

    @Override
    public void articleItemClicked(BlogModel model) {
        // A null blog is ignored. Otherwise, article detail receives it under the literal key
        // "blog".
        if(Utilities.isNotNull(model)){
            Bundle bundle = new Bundle();
            bundle.putSerializable("blog", model);

            ArticleDetailFragment fragment = new ArticleDetailFragment();
            fragment.setArguments(bundle);

            view.showArticleDetail(fragment);
        }
    }

    @Override
    public void seeAllArticlesClicked() {

        // isSeeAll true means the list is currently short, so the tap expands it. False means it
        // collapses.
        if(Boolean.TRUE.equals(isSeeAll)){
            showSeeAllArticles();
        }else{
            showSeeLessArticles();
        }
    }

    private void showSeeAllArticles(){

        // Expands to every blog, for example five rows from five, and flips the flag so the next
        // tap collapses the list.
        isSeeAll = false;
        setArticleAdapter(blogList,blogList.size());
        view.seeLessAll();
    }

    private void showSeeLessArticles(){

        // With three or fewer blogs, only the flag changes and the full list stays on screen.
        isSeeAll = true;
        if(blogList.size()>3){
            setArticleAdapter(blogList,3);
            view.showSeeAll();
        }
    }

    private void setAdapter(ArrayList<MatchedTherapist> therapists){

        // The therapist adapter is created once and given to the view. Later responses only update
        // its list.
        if (adapter == null){
            adapter = new MatchingTherapistAdapter(activity, therapists, this);
            view.showTherapists(adapter);
        }else {
            adapter.update(therapists);
        }
    }

    private void setArticleAdapter(ArrayList<BlogModel> blogs, int size){

            // Unlike setAdapter, this builds a new article adapter and hands it to the view on
            // every call, which is how the visible count switches between three and all.
            articleAdapter = new MatchingTherapistBlogsAdapter(activity, blogs, size, this);
            view.showArticle(articleAdapter);

    }

    @Override
    public void exploreAppClicked() {
        // Same network and token gate as sendNetworkRequest. With no network the tap does nothing.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            view.showNetworkProgress();
            Utilities.checkTokenValidity(activity, token -> {
                NetworkRequest.skipBookingRequest(activity.getApplicationContext(), data -> {

                    view.hideNetworkProgress();
                    Response response = (Response) data;
                    if (response != null) {
                        if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {

                            // On success, the activity stack is cleared to the dashboard and this
                            // activity finishes.
                            Utilities.switchActivityClear(activity, DashBoardActivity.class);
                            activity.finish();

                        } else {
                            if (Utilities.isNotNull(response.getResult())) {
                                // Error bodies here are read as Message. The empty-string prefix
                                // turns a null message into the text "null" instead of failing.
                                Toast.makeText(activity.getApplicationContext(), "" + ((Message)response.getResult()).getMessage(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
            });
        }
    }
}
