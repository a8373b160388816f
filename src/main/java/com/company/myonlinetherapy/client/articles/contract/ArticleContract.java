/*
 * Defines the two halves of the articles screen. The presenter drives the View by handing it ready
 * adapters and switching its progress, empty, load-more and video states on and off. The View
 * forwards user actions and lifecycle to the Presenter: loading, refresh, paging, filter and item
 * clicks, and leaving the message bus.
 */
package com.company.myonlinetherapy.client.articles.contract;

import com.company.myonlinetherapy.client.articles.ArticleAdapter;
import com.company.myonlinetherapy.client.articles.BannerAdapter;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.model.profGreen.Interview;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.selfCare.green.GreenAdapter;

import java.util.ArrayList;

public interface ArticleContract {
    interface View {
        void showArticles(ArticleAdapter articleAdapter);

        void updateArticles(ArticleAdapter articleAdapter,
                            ArrayList<BlogModel> list);

        void showEmptyMessage();

        void showLoadMore();

        void hideLoadMore();

        void hideArticleProgress();

        void showNetworkProgress();

        void hideNetworkProgress();

        void showLoadMoreProgress();

        void hideLoadMoreProgress();

        void showBannerArticles(BannerAdapter bannerAdapter);

        /**
         * Opens the given screen class with the current filter options, which can still be null if
         * they have not arrived.
         */
        void showFilterScreen(Class classObject,
                              SessionModel filtersResponse);

        void showVideos(GreenAdapter greenAdapter);

        /**
         * Receives an interview whose url has just been filled in, together with the player screen
         * to open.
         */
        void videoPlayer(Interview interview,
                         Class classObject);

        void showProgressUrl();

        void hideProgressUrl();

        void showVideoView();

        void hideVideoView();
    }

    interface Presenter {
        void sendNetworkRequest();

        void refresh();

        /**
         * true asks for the next page to be appended rather than a first page that replaces the
         * list.
         */
        void loadMoreClicked(boolean isLoadMoreClicked);

        void articleClicked(BlogModel blog);

        void filterClicked();

        /**
         * Must be called when the screen goes away, since the presenter registers itself for local
         * messages when created.
         */
        void unregisterLocalManager();

        void videoClicked(Interview interview);
    }
}
