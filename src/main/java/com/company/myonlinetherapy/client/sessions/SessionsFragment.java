/*
 * Shows the client's therapy sessions as a paged list and lets the user filter them, refresh them
 * and act on a single session. Each load goes out through NetworkRequest.getAllThSessions. Its
 * reply comes back as a LocalMessage, and handleMessage either replaces the list or appends a page
 * to it. The filter screen sends back a SessionFilterModel the same way; it is kept and reused by
 * refresh and paging until the view is destroyed. Paging state (skip, take, isLoadMore,
 * isLoadMoreCompleted) is shared by the request, reply and scroll callbacks, and reset() returns
 * it to the first page.
 */
package com.company.myonlinetherapy.client.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.BookSessionSlotsActivity;
import com.company.myonlinetherapy.client.cancelSession.CancelSessionActivity;
import com.company.myonlinetherapy.client.messages.ConnectionLogic;
import com.company.myonlinetherapy.client.model.session.SessionModel;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.therapy.upcomingAdapter.UpcomingSessionAdapter;
import com.company.myonlinetherapy.client.transcationHistory.LoadMore;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.videoCalling.VideoCalling;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class SessionsFragment extends Fragment implements LocalMessageCallback, LoadMore {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTitleSession)
    TextView tvTitleSession;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.pbLoadMore)
    ProgressBar pbLoadMore;

    /**
     * Holds only the latest reply, not the accumulated list; null means no reply has arrived since
     * the view was created, which onResume relies on.
     */
    private SessionModel sessionModel;
    private UpcomingSessionAdapter upcomingSessionAdapter;
    /**
     * Null means no filter; requests then use the defaults "all upcoming", "all", "0", "0".
     */
    private SessionFilterModel filterModel;
    private VideoCalling videoCalling;
    private boolean isVisibleToUser = true;
    private ConnectionLogic connectionLogic;
    private LinearLayoutManager layoutManager;
    /**
     * skip is the offset of the next page and take is the page size; after two load-more calls
     * skip is 20 with take 10.
     */
    private int skip = 0, take = 10;
    /**
     * isLoadMore decides whether the next sessions reply is appended or replaces the list, and
     * only reset() clears it. isLoadMoreCompleted is set when a page comes back empty and stops
     * further paging.
     */
    private boolean isLoadMore = false, isLoadMoreCompleted = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sessions, container, false);
        ButterKnife.bind(this, view);

        // Registered on every view creation but removed only in onDestroy.
        LocalMessageManager.getInstance().addListener(this);

        imgBack.setVisibility(View.GONE);
        imgFilter.setVisibility(View.VISIBLE);

        // 69 is the request code used by VideoCalling
        videoCalling = new VideoCalling(getActivity(), Constants.VIDEO_CALL_REQUEST);
        connectionLogic = new ConnectionLogic(getActivity(), progressBar);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The shimmer stays off until a request with isVisible true turns it on.
        recyclerView.hideShimmerAdapter();
        recyclerView.setHasFixedSize(true);

        swipeToRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load runs once per view. Later resumes keep the current list, and a load is
        // skipped if a model is already held.
        if (isVisibleToUser) {
            if (!Utilities.isNotNull(sessionModel)) {
                isVisibleToUser = false;
                sendNetworkRequest("all upcoming", "all", "0", "0", true);
            }
        }
    }

    /**
     * Does nothing at all when offline, not even the empty text. With isVisible true it shows the
     * shimmer and resets paging, so the request starts at skip 0.
     */
    private void sendNetworkRequest(String time, String type, String sessionType, String psychId, boolean isVisible) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            if (isVisible) {
                tvEmpty.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.showShimmerAdapter();
                reset();
            }

            Utilities.checkTokenValidity(getActivity(), aBoolean -> {
                // Inputs are normalized first, so "all upcoming" becomes "all_upcoming". skip and
                // take are read when the token callback runs, after any reset above.
                NetworkRequest.getAllThSessions(getActivity(), time.replace(" ", "_").toLowerCase(),
                        type.replace(" ", "_").toLowerCase(), sessionType, psychId, skip + "", take + "");
            });
        }
    }

    @OnClick(R.id.imgFilter)
    void imgFilter() {
        // Passes the current filter, or null when none has been applied.
        startActivity(new Intent(getActivity(), FilterSessionsActivity.class).
                putExtra(getString(R.string.sessionFilters), filterModel));
    }

    // Message ids: 66 reload, 40 sessions loaded, 39 upcoming session action, 41 filter applied
    @Override
    public void handleMessage(LocalMessage message) {
        if (message.getId() == Constants.REFRESH_THERAPY_SESSION_BROADCAST) {
            getSessionAgain(true);
        } else if (message.getId() == Constants.GET_SESSIONS_BROADCAST) {
            // The isLoadMore flag set by loadMoreData picks the branch below. Because only reset()
            // clears that flag, replies keep appending until a fresh or refreshed load.
            sessionModel = (SessionModel) message.getObject();
            if (isLoadMore)
                showLoadMoreSessions();
            else
                showSessionData();
        } else if (message.getId() == Constants.CALL_FROM_SESSIONS) {
            moveToNextScreen((UpcomingResponse) message.getObject());
        } else if (message.getId() == Constants.APPLY_FILTER_SESSIONS_BROADCAST) {
            // Kept so that swipe refresh and paging repeat the same query.
            filterModel = (SessionFilterModel) message.getObject();
            sendNetworkRequest(filterModel.getSessionTime(), filterModel.getSessionStatus(),
                    filterModel.getSessionType(), filterModel.getPsycId(), true);
        }
    }

    private void showSessionData() {
        if (Utilities.isNotNull(sessionModel)) {
            // A null model and an empty list both end in the empty state.
            if (!sessionModel.getMySessions().isEmpty()) {
                setUpcomingSessionAdapter();
                showView();
            } else {
                hideView();
            }
        } else {
            hideView();
        }
    }

    private void showLoadMoreSessions() {
        if (Utilities.isNotNull(sessionModel)) {
            if (!sessionModel.getMySessions().isEmpty()) {
                // Without an adapter the page is dropped, though the spinners below are still
                // cleared.
                if (Utilities.isNotNull(upcomingSessionAdapter)) {
                    isLoadMoreCompleted = false;
                    upcomingSessionAdapter.setLoaded(false);
                    upcomingSessionAdapter.updatedMore(sessionModel.getMySessions());
                }
            } else {
                // An empty page means the end of the list, which blocks loadMoreData.
                isLoadMoreCompleted = true;
            }
        }

        pbLoadMore.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);
    }

    private void hideView() {
        swipeRefresh.setRefreshing(false);
        // The empty text tells apart "nothing at all" from "nothing matching the filter".
        if (filterModel == null) {
            tvEmpty.setText("Sessions not available");
        } else {
            tvEmpty.setText("No session found for current filters");
        }
        tvEmpty.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        recyclerView.hideShimmerAdapter();
    }

    private void showView() {
        swipeRefresh.setRefreshing(false);
        tvEmpty.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.hideShimmerAdapter();
    }

    private void setUpcomingSessionAdapter() {
        // The first reply after reset() builds a new adapter and registers this fragment for
        // load-more callbacks; otherwise the existing adapter's contents are replaced.
        if (upcomingSessionAdapter == null) {
            upcomingSessionAdapter = new UpcomingSessionAdapter(getActivity(), sessionModel.getMySessions(),
                    Constants.CALL_FROM_SESSIONS, recyclerView, layoutManager, true);
            upcomingSessionAdapter.setHasStableIds(true);
            recyclerView.setAdapter(upcomingSessionAdapter);
            upcomingSessionAdapter.setLoadMore(this);
        } else {
            isLoadMoreCompleted = false;
            upcomingSessionAdapter.setLoaded(false);
            upcomingSessionAdapter.updateUpcomingAdapter(sessionModel.getMySessions(), 39);
        }
    }

    private void swipeToRefresh() {
        // Offline, the spinner is stopped and nothing is requested. Online, the old adapter is
        // marked, paging is reset and the query is repeated without the shimmer.
        swipeRefresh.setOnRefreshListener(() -> {
            if (!Utilities.isNetworkAvailable(getActivity())) {
                swipeRefresh.setRefreshing(false);
                return;
            }
            if (Utilities.isNotNull(upcomingSessionAdapter))
                upcomingSessionAdapter.setLoaded(true);
            reset();
            // Passes false, so the current list stays on screen until the reply arrives; reset()
            // has already run above because sendNetworkRequest skips it in this case.
            getSessionAgain(false);
        });
    }

    /**
     * Repeats the current query, or the default one when no filter is set; isVisible controls the
     * shimmer and the paging reset.
     */
    private void getSessionAgain(boolean isVisible) {
        if (filterModel == null) {
            sendNetworkRequest("all upcoming", "all", "0", "0", isVisible);
        } else {
            sendNetworkRequest(filterModel.getSessionTime(), filterModel.getSessionStatus(),
                    filterModel.getSessionType(), filterModel.getPsycId(), isVisible);
        }
    }


    private void moveToNextScreen(UpcomingResponse response) {
        // Chooses the action by comparing broadcastType, ignoring case, with string resources; a
        // type that matches none of them does nothing.
        if (response.getBroadcastType().equalsIgnoreCase(getString(R.string.reschedule))) {
            showScreen(BookSessionSlotsActivity.class, response, "rescheduleSession");
        } else if (response.getBroadcastType().equalsIgnoreCase(getString(R.string.cancelSession))) {
            showScreen(CancelSessionActivity.class, response, "upcomingSession");
        } else if (response.getBroadcastType().equalsIgnoreCase(getString(R.string.joinCall))) {
            videoCalling.callPermission(true, response);
        } else if (response.getBroadcastType().equalsIgnoreCase(getString(R.string.joinChat))) {
            connectionLogic.connectClientSendBird(response.getTherapist());
        } else if (response.getBroadcastType().equalsIgnoreCase(getString(R.string.shareSession))) {
            Utilities.shareLink(getActivity(), response.getCallUrl());
        }
    }

    private void showScreen(Class classs, UpcomingResponse response, String type) {
        // Reschedule and cancel both pass through here. If checkTimeValidity returns 30,
        // CancelSessionActivity opens with cancelInactive "yes" instead of the requested screen;
        // if it returns 72, the requested class opens with the response stored under the given
        // key.
        if (Utilities.checkTimeValidity(response.getStartTime()) <= 48) {
            startActivity(new Intent(getActivity(), CancelSessionActivity.class)
                    .putExtra("cancelInactive", "yes")
                    .putExtra("type", response.getBroadcastType()));
        } else {
            startActivity(new Intent(getActivity(), classs).putExtra(type, response)
                    .putExtra("screenType", "fromSessions"));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A recreated view builds a new adapter, starts unfiltered and loads again.
        upcomingSessionAdapter = null;
        filterModel = null;
        sessionModel = null;
        isVisibleToUser = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters when the fragment itself is destroyed, not when its view is.
        LocalMessageManager.getInstance().removeListener(this);
    }

    @Override
    public void loadMoreData() {
        // Each call moves the offset one page on: skip 0 becomes 10, then 20. isLoadMore makes the
        // reply append, and pbLoadMore replaces the shimmer.
        if (!isLoadMoreCompleted && Utilities.isNetworkAvailable(getActivity())) {
            skip = skip + take;
            isLoadMore = true;
            pbLoadMore.setVisibility(View.VISIBLE);
            getSessionAgain(false);
        }
    }

    /**
     * Returns paging to the first page and drops the adapter reference, so the next first-page
     * reply builds a fresh adapter.
     */
    private void reset() {
        skip = 0;
        take = 10;
        isLoadMore = false;
        isLoadMoreCompleted = false;
        upcomingSessionAdapter = null;
    }
}
