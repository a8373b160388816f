/*
 * Declares the two sides of the self-care search screen: the View that the presenter drives, and
 * the Presenter that the screen calls. The view shows, hides and navigates as told, and receives
 * ready-built list adapters. The presenter turns network results and taps into those calls.
 */
package com.company.myonlinetherapy.client.selfCare.search.contract;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.audioModel.search.SearchKeyword;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchKeywordAdapter;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchSkillAdapter;

public interface SearchSelfContract {

    interface View{

        void showView();
        void defaultHideView();
        void showSearchKeyword(String keyword);
        /**
         * Called with the trimmed search text when a search gives no usable result.
         * defaultHideView is its counterpart for the default lists.
         */
        void searchHideView(String keyword);
        void showNextScreen(Class aClass, Skills skills);
        /**
         * The string names which keyword list the adapter fills. The presenter passes mood, issues
         * or therapy.
         */
        void showSearchData(SearchKeywordAdapter adapter, String search);
        void showSearchSkill(SearchSkillAdapter skillAdapter);
        void showSearchCollection(SelfCareAdapter selfCareAdapter);

        void showMood();
        void hideMood();
        void showIssue();
        void hideIssue();
        void showTherapy();
        void hideTherapy();
        void showSkills();
        void hideSkills();
        void showCollection();
        void hideCollection();

        void showSkillScreen(Class aClass, Goals goals);
        void showNetworkProgress();
        void hideNetworkProgress();

        void showAudioProgress();
        void hideAudioProgress();

        void showEmptyMessage(String message);
    }

    interface Presenter{

        void sendNetworkRequest(boolean isProgress);
        void searchKeywordClicked(SearchKeyword keyword);
        void searchSkillClicked(Skills skills);
        void searchInput(String keyword);
        void refreshClicked();
        void unregisterLocalManager();
    }
}
