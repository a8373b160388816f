/*
 * Pairs the presenter and view roles for the matching-therapist screen. The presenter side takes
 * user actions and data requests, and the view side receives adapters, fragments and show or hide
 * calls to draw the result. MatchingTherapistPresenter assumes that the view is also an Activity.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract;

import androidx.fragment.app.Fragment;

import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.model.therapist.matchedV3.MatchedTherapistV3;
import com.company.myonlinetherapy.client.model.triage.TriageOptions;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistAdapter;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.MatchingTherapistBlogsAdapter;

public interface MatchingTherapistContract {

    interface Presenter{
        void getData();
        void therapistVideoClicked(MatchedTherapist model);
        void therapistItemClicked(MatchedTherapist model);
        void articleItemClicked(BlogModel model);
        void seeAllArticlesClicked();
        void exploreAppClicked();
        void sendNetworkRequest();
    }

    interface View{
        void showBackButton();
        void populateData(MatchedTherapistV3 model);
        void showTherapistVideo(MatchedTherapist model);
        void showTherapistDetail(Fragment fragment);
        void showArticleDetail(Fragment fragment);
        void showArticle(MatchingTherapistBlogsAdapter adapter);
        void showTherapists(MatchingTherapistAdapter adapter);
        /**
         * Receives the full number of articles, not the number currently listed, so it stays the
         * same when the list is cut to three.
         */
        void showArticleCount(int size);
        void showHideArticleTitle(boolean status);
        /**
         * showSeeAll is called while the article list is cut short, and seeLessAll once it is
         * shown in full, so the view can label its toggle.
         */
        void showSeeAll();
        void seeLessAll();
        void showNoMatchingScreen(TriageOptions model);
        void showNetworkProgress();
        void hideNetworkProgress();
    }
}
