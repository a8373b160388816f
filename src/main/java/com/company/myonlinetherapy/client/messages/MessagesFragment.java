/*
 * Lists the signed-in user's group chat channels and keeps that list current. onCreateView binds
 * the views and registers a local-message listener and a SendBird channel handler, and onDestroy
 * removes both. onResume adds a connection handler, which onPause removes. Every update, whether
 * from resume, reconnect, a message event, a swipe, the retry button, a leave or a local
 * broadcast, goes through refreshChannelList. That method queries non-empty channels and switches
 * between the list, empty and offline layouts. Local messages can also open a channel in
 * ChatConversationActivity or leave one.
 */
package com.company.myonlinetherapy.client.messages;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.TextUtils;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelListQuery;
import com.sendbird.android.SendBird;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.List;

public class MessagesFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;

    @BindView(R.id.btnNetwork)
    Button btnNetwork;

    @BindView(R.id.btnStartConversation)
    Button btnStartConversation;

    @BindView(R.id.ivEmptyChat)
    ImageView ivEmptyChat;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.linearLayoutEmpty)
    LinearLayout linearLayoutEmpty;

    @BindView(R.id.tvOfflineMessage)
    TextView tvOfflineMessage;

    @BindView(R.id.tvTitleMessage)
    TextView tvTitleMessage;

    @BindView(R.id.tvEmptyMessage)
    TextView tvEmptyMessage;

    @BindView(R.id.imgEmg)
    ImageView imgEmg;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.lyContactSupport)
    LinearLayout lyContactSupport;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    /**
     * Created on the first non-empty result and updated in place afterwards; onDestroyView nulls
     * it so a recreated view gets a new adapter attached to its new RecyclerView.
     */
    private MessageListAdapter messageListAdapter;
    /**
     * Replaced on every refresh, and only its first next() page is requested, so paging does not
     * carry over between refreshes.
     */
    private GroupChannelListQuery mChannelListQuery;

    /**
     * Each handler is added and removed under the same constant, so the add and remove calls must
     * keep using matching ids.
     */
    private static final String CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_GROUP_LIST";
    private static final String CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_GROUP_LIST";

    /**
     * Instance state that outlives the view, so only the first onResume of this fragment shows the
     * shimmer placeholder until the query answers.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        ButterKnife.bind(this, view);

        LocalMessageManager.getInstance().addListener(this);

        imgBack.setVisibility(View.GONE);

        imgEmg.setImageResource(R.drawable.messages_ic);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.hideShimmerAdapter();

        updateMessages();

        swipeToRefresh();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // When the connection is already open, this handler fires at once. When it is closed, it
        // fires after a successful connect, and it also fires after each automatic reconnect.
        // Every case refreshes the list, so the first two can refresh alongside the call below.
        ConnectionManager.addConnectionManagementHandler(SharedPreference.getInstance(getActivity()).getId(), SharedPreference.getInstance(getActivity()).getMessageAuth(), CONNECTION_HANDLER_ID, new ConnectionManager.ConnectionManagementHandler() {
            @Override
            public void onConnected(boolean reconnect) {
                refreshChannelList();
            }
        });

        if(isFirst){
            recyclerView.showShimmerAdapter();
            isFirst=false;
        }

        refreshChannelList();

    }

    @Override
    public void onPause() {
        super.onPause();

        // Calls SendBird directly with the id used above, which has the same effect as
        // ConnectionManager.removeConnectionManagementHandler.
        SendBird.removeConnectionHandler(CONNECTION_HANDLER_ID);
    }

    /**
     * Opens the chat only when arguments exist and carry a "channelUrl"; the title comes from
     * "name" and the image URL is empty.
     */
    private void channelUrlFromNotification() {

        if ( getArguments() != null && getArguments().getString("channelUrl")!=null){

            moveToNextScreen(getArguments().getString("channelUrl"), getArguments().getString("name"),"");
        }

    }

    private void updateMessages() {

        // Received, deleted and edited messages all trigger a full refresh; channel changes and
        // typing updates are ignored.
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                refreshChannelList();
            }

            @Override
            public void onMessageDeleted(BaseChannel baseChannel, long msgId) {
                refreshChannelList();
            }

            @Override
            public void onMessageUpdated(BaseChannel channel, BaseMessage message) {
                refreshChannelList();
            }

            @Override
            public void onChannelChanged(BaseChannel channel) {
            }

            @Override
            public void onTypingStatusUpdated(GroupChannel channel) {
            }
        });
    }

    @Override
    public void handleMessage(LocalMessage message) {

        // 49: open a channel, 50: leave a channel, 65: refresh the list
        if (message.getId() == Constants.OPEN_CONVERSATION_BROADCAST) {
            // The payload is cast without a check, so a sender attaching anything other than a
            // GroupChannel would cause a ClassCastException.
            GroupChannel groupChannel = (GroupChannel) message.getObject();
            String groupTitle = TextUtils.getGroupChannelTitle(groupChannel);
            moveToNextScreen(groupChannel.getUrl(), groupTitle, Utilities.getRecipientImage(getActivity(), groupChannel));

        } else if (message.getId() == Constants.LEAVE_GROUP_CONVERSATION) {
            GroupChannel groupChannel = (GroupChannel) message.getObject();
            leaveGroupChannel(groupChannel.getUrl());

        } else if (message.getId() == Constants.REFRESH_MESSAGES_BROADCAST) {
            refreshChannelList();
        }

    }

    /**
     * Passes the channel URL, title and image URL as string extras and applies the slide animation
     * right after startActivity.
     */
    private void moveToNextScreen(String channelUrl, String groupTitle, String imageUrl) {
        Intent intent = new Intent(getActivity(), ChatConversationActivity.class);
        intent.putExtra("channelUrl", channelUrl);
        intent.putExtra("name", groupTitle);
        intent.putExtra("image", imageUrl);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    /**
     * Whatever the query outcome, the callback hides the shimmer, shows the support link and
     * re-enables the background. A non-empty result fills the adapter and shows the list. An empty
     * result shows the empty layout. An error takes the hidden-list path and leaves the empty
     * layout's visibility untouched.
     */
    private void refreshChannelList() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            mChannelListQuery = GroupChannel.createMyGroupChannelListQuery();
            // Channels without any messages are left out, so a user whose only channels are empty
            // sees the empty layout.
            mChannelListQuery.setIncludeEmpty(false);
            mChannelListQuery.next((list, e) -> {
                recyclerView.hideShimmerAdapter();
                lyContactSupport.setVisibility(View.VISIBLE);
                Utilities.enableBgView(getActivity());
                if (e == null) {

                    if (!list.isEmpty()) {
                        setAdapter(list);
                        showView();

                    } else {
                        hideView();
                        // hideView never touches this layout, so the empty case must show it
                        // explicitly.
                        linearLayoutEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    hideView();
                }
            });
        } else {
            showConnectionView();
            // showConnectionView hides the support link, and this line shows it again so support
            // stays reachable offline.
            lyContactSupport.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also stops the swipe spinner and hides the offline text, retry button and progress bar left
     * over from an earlier offline state.
     */
    private void showView() {
        recyclerView.setVisibility(View.VISIBLE);
        swipeRefresh.setVisibility(View.VISIBLE);
        swipeRefresh.setRefreshing(false);
        imgEmg.setVisibility(View.VISIBLE);
        linearLayoutEmpty.setVisibility(View.GONE);
        tvOfflineMessage.setVisibility(View.GONE);
        btnNetwork.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Used both for an empty result and for a query error; it clears refresh and progress
     * indicators and shows the start-conversation button and empty-chat image.
     */
    private void hideView() {
        swipeRefresh.setRefreshing(false);
        recyclerView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
        lyContactSupport.setVisibility(View.VISIBLE);
        imgEmg.setVisibility(View.GONE);
        tvOfflineMessage.setVisibility(View.GONE);
        btnNetwork.setVisibility(View.GONE);

        btnStartConversation.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        recyclerView.hideShimmerAdapter();
        ivEmptyChat.setVisibility(View.VISIBLE);
    }

    private void showConnectionView() {
        swipeRefresh.setRefreshing(false);
        linearLayoutEmpty.setVisibility(View.VISIBLE);
        tvOfflineMessage.setVisibility(View.VISIBLE);
        btnNetwork.setVisibility(View.VISIBLE);
        btnStartConversation.setVisibility(View.GONE);
        lyContactSupport.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        recyclerView.hideShimmerAdapter();
        recyclerView.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
        // btnNetwork() blanks this text while the progress bar spins, and this restores it
        // whenever the offline view is shown again.
        btnNetwork.setText("Try again");
        tvEmptyMessage.setText("Check your internet connection or \ntry again");
        ivEmptyChat.setVisibility(View.GONE);
    }

    /**
     * Fetches the channel by URL and then leaves it; the list refreshes only when both calls
     * succeed, while offline or failed attempts change nothing on screen.
     */
    private void leaveGroupChannel(final String groupChannelUrl) {

        if (Utilities.isNetworkAvailable(getActivity())) {

            GroupChannel.getChannel(groupChannelUrl, (channel, e) -> {
                if (e == null) {
                    channel.leave(e1 -> {
                        if (e1 == null) {
                            refreshChannelList();
                        }
                    });
                }
            });
        }

    }

    /**
     * The first call creates the adapter from the list; later calls hand the new list to update so
     * the RecyclerView keeps the same adapter.
     */
    private void setAdapter(List<GroupChannel> list) {
        if (messageListAdapter == null) {
            messageListAdapter = new MessageListAdapter(getActivity(), list);
            recyclerView.setAdapter(messageListAdapter);
        } else {
            messageListAdapter.update(list);
        }
    }

    @OnClick(R.id.btnStartConversation)
    void startConversation() {
        composeMessage();
    }

    /**
     * Only broadcasts the support constant through LocalMessageManager; opening the support screen
     * is left to whichever listener handles it.
     */
    @OnClick(R.id.lyContactSupport)
    void customerSupport() {
        // 117: open customer support
        LocalMessageManager.getInstance().send(Constants.OPEN_CONTACT_SUPPORT);
    }

    /**
     * With no network the tap does nothing and the offline view stays. Otherwise the button text
     * gives way to the progress bar, and the next refresh hides both.
     */
    @OnClick(R.id.btnNetwork)
    void btnNetwork() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            btnNetwork.setText("");
            progressBar.setVisibility(View.VISIBLE);
            refreshChannelList();
        }
    }

    /**
     * The title tap and the start-conversation button both lead here.
     */
    @OnClick(R.id.tvTitleMessage)
    void composeMessage() {
        startActivity(new Intent(getActivity(), SelectRecipientActivity.class));
    }

    private void swipeToRefresh() {
        // The refresh spinner started by the swipe is stopped by showView, hideView or
        // showConnectionView, depending on the result.
        swipeRefresh.setOnRefreshListener(() -> refreshChannelList());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        messageListAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the listener and channel handler added in onCreateView, so events stop
        // reaching this fragment once it is destroyed.
        LocalMessageManager.getInstance().removeListener(this);
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID);
    }
}
