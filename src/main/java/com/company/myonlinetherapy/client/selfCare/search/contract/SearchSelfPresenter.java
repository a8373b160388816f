/*
 * Drives the self-care search screen by loading default lists or search results over the network,
 * filling one adapter per section and telling the view which sections to show. Both loading paths
 * share setDefaultData, which creates each section's adapter on its first non-empty data and hands
 * it to the view once, then only updates it. The adapters call back into this presenter for
 * keyword and skill taps, and the collection adapter does so through CollectionListener. Requests
 * start only when a network is available; otherwise these calls do nothing.
 */
package com.company.myonlinetherapy.client.selfCare.search.contract;

import android.app.Activity;

import com.company.myonlinetherapy.client.model.audioModel.Goals;
import com.company.myonlinetherapy.client.model.audioModel.Skills;
import com.company.myonlinetherapy.client.model.audioModel.search.SearchData;
import com.company.myonlinetherapy.client.model.audioModel.search.SearchKeyword;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.selfCare.audio.CollectionListener;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAdapter;
import com.company.myonlinetherapy.client.selfCare.audio.skills.SkillsActivity;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchKeywordAdapter;
import com.company.myonlinetherapy.client.selfCare.search.adapter.SearchSkillAdapter;
import com.company.myonlinetherapy.client.selfCare.skillDetail.SkillDetailActivity;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.koushikdutta.ion.Response;

import java.util.ArrayList;

public class SearchSelfPresenter implements SearchSelfContract.Presenter, CollectionListener {

    private SearchSelfContract.View view;
    private Activity activity;
    /**
     * Created lazily, one per section, and kept for the presenter's life so that later results
     * reuse the adapter already attached to the view.
     */
    private SearchKeywordAdapter moodAdapter, issueAdapter,therapyAdapter;
    private SearchSkillAdapter skillAdapter;
    private SelfCareAdapter collectionAdapter;

    public SearchSelfPresenter(SearchSelfContract.View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void sendNetworkRequest(boolean isProgress) {
        // Without a network nothing happens: the view is neither hidden nor shown.
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            // Hides the default content before the request. The callback shows it again before
            // filling the sections.
            view.defaultHideView();
            // The default lists (moods, issues, therapies, skills, collections).
            NetworkRequest.getSearchData(activity.getApplicationContext(), response -> {
                view.showView();
                // The view is shown first, and requestResponse may hide it again if the response
                // is absent, failed or empty.
                requestResponse((Response<SearchData>) response, "");
            });
        }
    }

    private void requestResponse(Response<SearchData> response, String searchString) {
        if (Utilities.isNotNull(response)) {
            // Only status codes 200 to 299 inclusive count as success. A 404 or 500, for example,
            // hides the default content.
            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                if (Utilities.isNotNull(response.getResult())) {
                    SearchData responseResult = response.getResult();
                    setDefaultData(responseResult);
                    // Sections are filled before the empty check, so each empty section is already
                    // hidden when the whole view is hidden.
                    setEmptyView(responseResult,"",false);
                } else {
                    view.defaultHideView();
                }
            } else {
                view.defaultHideView();
            }
        } else {

            view.defaultHideView();
        }
    }

    /**
     * Same checks as requestResponse, but every failure hides the search results with the search
     * text instead of hiding the default content.
     */
    private void searchInputResponse(Response<SearchData> response, String searchString) {
        if (Utilities.isNotNull(response)) {
            if (response.getHeaders().code() >= 200 && response.getHeaders().code() <= 299) {
                if (Utilities.isNotNull(response.getResult())) {
                    SearchData responseResult = response.getResult();
                    setDefaultData(responseResult);
                    setEmptyView(responseResult,searchString,true);
                } else {
                    view.searchHideView(searchString);
                }
            } else {
                view.searchHideView(searchString);
            }
        } else {
            view.searchHideView(searchString);
        }
    }
    private void setDefaultData(SearchData responseResult) {
        populateMoods(responseResult.getMoods());
        populateIssues(responseResult.getIssues());
        populateTherapies(responseResult.getTherapies());
        populateSkills(responseResult.getSkills());
        populateCollections(responseResult.getCollection());
    }

    /**
     * Hides the whole view only when all five lists are empty. isSearch picks the search variant
     * of the hide call.
     */
    private void setEmptyView(SearchData responseResult, String searchString, boolean isSearch) {

        if (responseResult.getMoods().isEmpty() && responseResult.getIssues().isEmpty() && responseResult.getTherapies().isEmpty()
                && responseResult.getSkills().isEmpty() && responseResult.getCollection().isEmpty()) {
            if (isSearch){
                view.searchHideView(searchString);
            }else {
                view.defaultHideView();
            }
        }
    }

    private void populateMoods(ArrayList<SearchKeyword> moods) {
        if (!moods.isEmpty()) {
            // The first non-empty mood list creates the adapter and gives it to the view. Later
            // lists only replace its data, so showSearchData runs at most once per section.
            if (moodAdapter == null) {
                moodAdapter = new SearchKeywordAdapter(activity, moods, this);
                view.showSearchData(moodAdapter, "mood");
            } else {
                moodAdapter.update(moods);
            }
            view.showMood();
        } else {
            // An empty list hides the section but leaves the adapter holding its old data until
            // the next non-empty result.
            view.hideMood();
        }
    }

    private void populateIssues(ArrayList<SearchKeyword> issues) {
        if (!issues.isEmpty()) {
            if (issueAdapter == null) {
                issueAdapter = new SearchKeywordAdapter(activity, issues, this);
                view.showSearchData(issueAdapter, "issues");
            } else {
                issueAdapter.update(issues);
            }
            view.showIssue();
        } else {
            view.hideIssue();
        }
    }

    private void populateTherapies(ArrayList<SearchKeyword> therapies) {
        if (!therapies.isEmpty()) {
            if (therapyAdapter == null) {
                therapyAdapter = new SearchKeywordAdapter(activity, therapies, this);
                view.showSearchData(therapyAdapter, "therapy");
            } else {
                therapyAdapter.update(therapies);
            }
            view.showTherapy();
        } else {
            view.hideTherapy();
        }
    }

    private void populateSkills(ArrayList<Skills> skills) {
        if (!skills.isEmpty()) {
            if (skillAdapter == null) {
                skillAdapter = new SearchSkillAdapter(activity, skills,this);
                view.showSearchSkill(skillAdapter);
            } else {
                skillAdapter.update(skills);
            }
            view.showSkills();
        } else {
            view.hideSkills();
        }
    }

    private void populateCollections(ArrayList<Goals> collection) {
        if (!collection.isEmpty()) {
            if (collectionAdapter == null) {
                collectionAdapter = new SelfCareAdapter(activity, collection);
                view.showSearchCollection(collectionAdapter);
                // Registered only when the adapter is created, so later updates do not register
                // this presenter again.
                collectionAdapter.addListener(this);
            } else {
               collectionAdapter.update(collection);
            }
            view.showCollection();
        } else {
            view.hideCollection();
        }
    }

    @Override
    public void searchKeywordClicked(SearchKeyword keyword) {
        view.showSearchKeyword(keyword.getName());
    }

    @Override
    public void searchSkillClicked(Skills skills) {
        view.showNextScreen(SkillDetailActivity.class,skills);
    }

    @Override
    public void searchInput(String keyword) {
        if (Utilities.isNetworkAvailable(activity.getApplicationContext())) {
            // Trims the input and turns each whitespace run into one space. For example, " calm  sleep "
            // becomes "calm sleep".
            String query=keyword.trim().replaceAll("\\s+", " ");
            // The callback hides the progress indicator before handling the response, whatever its
            // outcome.
            NetworkRequest.getSearchValue(activity.getApplicationContext(),query,response -> {
                view.hideNetworkProgress();
                // The text passed on is only trimmed, not the normalized query. For " calm  sleep
                // " the request uses "calm sleep", but the view gets "calm  sleep".
                searchInputResponse((Response<SearchData>) response,keyword.trim());
            });
        }
    }

    @Override
    public void collectionClicked(Goals goals) {
        // Records a collection_selected event with the collection's name as collection_name, then
        // asks the view to open the skills screen with the tapped collection.
        Utilities.segmentEventProperty(activity.getApplicationContext(), "collection_name", goals.getName(), "collection_selected");
        view.showSkillScreen(SkillsActivity.class,goals);
    }

    @Override
    public void refreshClicked() {

    }

    @Override
    public void unregisterLocalManager() {

    }
}
