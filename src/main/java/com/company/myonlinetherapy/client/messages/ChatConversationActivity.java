/*
 * Shows one SendBird group chat and keeps it live. The screen reaches its channel in one of two
 * ways: it looks up an existing channel from a URL extra, or it creates a distinct two-member
 * channel for a matched therapist. History is then loaded in pages into sendUserMessageList.
 * ChatConversationAdapter shares that list, so live SendBird events, sent messages and older pages
 * all flow through it before the adapter is refreshed. Edit and delete requests arrive as
 * LocalMessageManager broadcasts, and edit mode makes the next send update a message instead of
 * posting one. Every handler registered in onCreate and onResume is removed in onDestroy by the
 * same id.
 */
package com.company.myonlinetherapy.client.messages;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.imageViewer.PhotoViewerActivity;
import com.company.myonlinetherapy.client.model.therapist.MatchedTherapist;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.FileUtils;
import com.company.myonlinetherapy.client.utils.TextUtils;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.firebase.iid.FirebaseInstanceId;
import com.sendbird.android.AdminMessage;
import com.sendbird.android.BaseChannel;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.GroupChannelParams;
import com.sendbird.android.PreviousMessageListQuery;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.UserMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class ChatConversationActivity extends AppCompatActivity implements LoadMoreListener, LocalMessageCallback, OnItemClick {

    /**
     * The same id is passed to SendBird.removeChannelHandler in onDestroy, so registration and
     * removal must both use this constant.
     */
    private static final String CHANNEL_HANDLER_ID = "CHANNEL_HANDLER_GROUP_CHAT";                  //used for SendBird
    private static final String CONNECTION_HANDLER_ID = "CONNECTION_HANDLER_GROUP";      //used for SendBird

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.edtTypeMsg)
    EditText edtTypeMsg;

    @BindView(R.id.imgProfile)
    CircleImageView imgProfile;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.imgSendMsg)
    ImageView imgSendMsg;

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.tvTypingName)
    TextView tvTypingName;

    @BindView(R.id.linearLayoutTyping)
    LinearLayout linearLayoutTyping;

    @BindView(R.id.tvDetail)
    TextView tvDetail;


    /**
     * Stays null until getChannel or createChannel calls back successfully; until then typing,
     * sending, editing, deleting and adapter setup all do nothing.
     */
    private GroupChannel gChannel;
    /**
     * Built once on the first page load and reused, so each load returns the next older page.
     */
    private PreviousMessageListQuery prevMessageListQuery;
    private ChatConversationAdapter conversationAdapter;
    /**
     * Kept oldest first: older pages are inserted at index 0, while received and sent messages are
     * appended. The same list object is handed to the adapter.
     */
    private List<BaseMessage> sendUserMessageList;
    private boolean isFirstMessageSend = false;
    private String channelUrl = "";
    private MatchedTherapist connectTh;
    /**
     * Set by an edit broadcast in handleMessage and cleared only after a successful update; while
     * it is true, sendMessage edits messageUpdate instead of posting.
     */
    private boolean isUpdateMessage = false;
    private UserMessage messageUpdate;
    private BaseMessage deleteBaseMessage;
    private SharedPreference sharedPreference;
    private boolean newCompose = false;
    private List<String> channelMemberList;
    private NotificationManager notificationManager;
    private boolean isAdminMessageSend = false;
    /**
     * Page size for history loads, and also the step that loadMoreData adds to scrollPosition.
     */
    private int messagelimit = 100;
    private boolean isFirstCreated = true;
    /**
     * Total number of messages requested by load-more calls (the first page is not counted); used
     * to restore the scroll position after older messages are prepended.
     */
    private int scrollPosition;
    private MyDialogues dialogues;
    /**
     * Limits the login-then-retry path in getChannelFromUrl to one attempt per activity instance.
     */
    private boolean isLoginRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_conversation);
        ButterKnife.bind(this);
        // Registered before any channel work so edit and delete broadcasts reach handleMessage;
        // removed again in onDestroy.
        LocalMessageManager.getInstance().addListener(this);

        sharedPreference = SharedPreference.getInstance(ChatConversationActivity.this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        checkSendText();
        keyboardListener();
        // Must exist before getConnectedUrl and receiveMessages start callbacks that append to it.
        sendUserMessageList = new ArrayList<>();


        getConnectedUrl();
        receiveMessages();

        dialogues = new MyDialogues(this);

        // Assigned in onCreate, which runs before onResume calls clearNotification.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

    }

    /**
     * Returning true consumes every touch on the RecyclerView, so its own touch handling never
     * receives those events.
     */
    private void hideKeyBoradWhenTouch() {
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Utilities.hideSoftKeyboard(ChatConversationActivity.this);
                return true;
            }
        });
    }


    private void clearNotification() {
        // Cancels only the notification posted with id 0 and no tag.
        notificationManager.cancel(0);
    }


    /**
     * The channelUrl extra wins; without it, the therapist extra is used. If neither is present,
     * gChannel stays null and nothing loads.
     */
    private void getConnectedUrl() {

        if (getIntent().getSerializableExtra("channelUrl") != null) {
            channelUrl = (String) getIntent().getSerializableExtra("channelUrl");
            // The image extra must be non-null on this path, because setRecipientImage calls a
            // method on it; an empty string just skips loading.
            setRecipientImage((String) getIntent().getSerializableExtra("image"));
            setHeaderTitle();

            getChannelFromUrl(channelUrl);

            getIntent().getSerializableExtra("playsound");


        } else {
            getTherapistData();

        }
    }

    private void setRecipientImage(String image) {
        if (!image.equalsIgnoreCase("")) {
            Glide.with(this).load(image).into(imgProfile);
        }
    }

    private void getChannelFromUrl(String channelUrl) {
        // Without a network connection, nothing is requested and nothing is retried later.
        if (Utilities.isNetworkAvailable(this)) {
            GroupChannel.getChannel(channelUrl, (channel, e) -> {
                if (e != null) {    // Error.
                    // A failed lookup is treated as a missing connection: log in, then retry the
                    // lookup once. If the login fails, nothing more happens.
                    if (!isLoginRetried) {
                        // Set before logging in, so a second failed lookup after a successful
                        // login stops here instead of looping.
                        isLoginRetried = true;
                        connectToSendBird(channelUrl);
                    }
                } else {
                    gChannel = channel;
                    // false makes setAdapter jump to the newest message once the first page
                    // arrives.
                    loadPreviousMessages(false);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays false while this screen is in the foreground and is set back to true in
        // onStop.
        sharedPreference.setIsPlaySound(false);
        clearNotification();

        // Registered again on each resume under the same id and removed in onDestroy; the
        // reconnect callback does nothing.
        ConnectionManager.addConnectionManagementHandler(sharedPreference.getId(), SharedPreference.getInstance(getApplicationContext()).getMessageAuth(), CONNECTION_HANDLER_ID, new ConnectionManager.ConnectionManagementHandler() {
            @Override
            public void onConnected(boolean reconnect) {

            }

        });

    }


    private void receiveMessages() {
        // One handler receives events for every channel, so each callback first compares channel
        // URLs with gChannel.
        SendBird.addChannelHandler(CHANNEL_HANDLER_ID, new SendBird.ChannelHandler() {
            @Override
            public void onMessageReceived(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (baseMessage instanceof UserMessage) {
                    // Message is sent to the current channel. Update the chat message list using the MessageAdapter.
                    if (Utilities.isNotNull(gChannel) && Utilities.isNotNull(gChannel.getUrl())) {
                        if (gChannel.getUrl().equals(baseMessage.getChannelUrl())) {
                            // Appending and then calling setAdapter with false scrolls the view to
                            // the new last message.
                            sendUserMessageList.add(baseMessage);
                            setAdapter(sendUserMessageList, false);
                            if (Utilities.isNotNull(gChannel)) {
                                // The message is marked read at once because the user is viewing
                                // this channel.
                                gChannel.markAsRead((ex) -> {
                                    removeAppBadge();
                                });
                            }
                        }
                    }

                } else if (baseMessage instanceof FileMessage) {
                    // A file message was sent to the current channel.
                    if (Utilities.isNotNull(gChannel) && Utilities.isNotNull(gChannel.getUrl())) {
                        if (gChannel.getUrl().equals(baseMessage.getChannelUrl())) {
                            sendUserMessageList.add(baseMessage);
                            setAdapter(sendUserMessageList, false);
                            if (Utilities.isNotNull(gChannel)) {
                                gChannel.markAsRead((ex) -> {
                                    removeAppBadge();
                                });
                            }
                        }
                    }
                } else if (baseMessage instanceof AdminMessage) {

                }

            }

            @Override
            public void onTypingStatusUpdated(GroupChannel groupChannel) {
                if (Utilities.isNotNull(gChannel)) {
                    if (gChannel.getUrl().equals(groupChannel.getUrl())) {
                        // Shows the bar while any member is typing and hides it otherwise; the
                        // label uses the channel title.
                        if (groupChannel.isTyping()) {
                            linearLayoutTyping.setVisibility(View.VISIBLE);
                        } else {
                            linearLayoutTyping.setVisibility(View.GONE);
                        }
                        tvTypingName.setText(TextUtils.getGroupChannelTitle(groupChannel) + " is typing");
                    }
                }
            }

            @Override
            public void onMessageUpdated(BaseChannel baseChannel, BaseMessage baseMessage) {
                if (Utilities.isNotNull(gChannel) && Utilities.isNotNull(gChannel.getUrl())) {
                    if (gChannel.getUrl().equals(baseChannel.getUrl())) {

                        // Scans the whole list by message id and does not stop at a match. The
                        // list index is passed as the adapter position, which assumes the adapter
                        // shows the list in the same order.
                        for (int i = 0; i < sendUserMessageList.size(); i++) {
                            if (sendUserMessageList.get(i).getMessageId() == baseMessage.getMessageId()) {

                                if (Utilities.isNotNull(conversationAdapter)) {
                                    conversationAdapter.updateMessage(i, baseMessage);
                                }

                            }
                        }

                        if (Utilities.isNotNull(gChannel)) {
                            gChannel.markAsRead((ex) -> {
                                removeAppBadge();
                            });
                        }
                    }
                }


            }

            @Override
            public void onMessageDeleted(BaseChannel baseChannel, long msgId) {
                if (Utilities.isNotNull(gChannel) && Utilities.isNotNull(gChannel.getUrl())) {
                    if (gChannel.getUrl().equals(baseChannel.getUrl())) {
                        // Only the adapter is told to remove the entry; this method does not
                        // change sendUserMessageList itself.
                        for (int i = 0; i < sendUserMessageList.size(); i++) {
                            if (sendUserMessageList.get(i).getMessageId() == msgId) {

                                if (Utilities.isNotNull(conversationAdapter)) {
                                    conversationAdapter.removeMessage(i);
                                }

                            }
                        }
                    }
                }

            }

            @Override
            public void onReadReceiptUpdated(GroupChannel groupChannel) {

                if (Utilities.isNotNull(gChannel)) {
                    if (gChannel.getUrl().equals(groupChannel.getUrl())) {

                        if (Utilities.isNotNull(conversationAdapter)) {
                            // The adapter receives the updated channel and uses it to show read
                            // state.
                            conversationAdapter.showMessageSeen(groupChannel);
                        }


                    }
                }


            }
        });
    }


    private void removeAppBadge() {
        // Notification channels exist only from API 26, so the call is skipped on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.deleteNotificationChannel("CHANNEL_ID");
        }
    }

    private void checkSendText() {
        edtTypeMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace alone enables the icon, but sendMsg trims the text and ignores a
                // blank message.
                if (s.length() > 0) {
                    imgSendMsg.setImageResource(R.drawable.send_ic);
                } else {
                    imgSendMsg.setImageResource(R.drawable.send_disabled_ic);
                }

                // Also runs when the text is set in code: setText("") after a send ends typing,
                // and loading a message for editing starts it.
                typingIndicators(s);
            }
        });

    }

    private void typingIndicators(Editable text) {
        if (Utilities.isNotNull(gChannel)) {
            if (text.length() > 0) {  // Text box is not empty
                gChannel.startTyping();
            } else {  // Text box is empty
                gChannel.endTyping();
            }
        }


    }


    private void getTherapistData() {
        if (getIntent().getSerializableExtra("connectTh") != null) {
            connectTh = (MatchedTherapist) getIntent().getSerializableExtra("connectTh");
            viewRecipient();
            createChannel(connectTh);
            // Sent after creation has started; this activity's handleMessage reacts only to edit
            // and delete ids.
            LocalMessageManager.getInstance().send(Constants.CLOSE_RECIPIENT_SCREEN_BROADCAST);

        }
    }

    private void viewRecipient() {
        if (!connectTh.getProfilePicture().equalsIgnoreCase("")) {
            Glide.with(this).load(connectTh.getProfilePicture()).into(imgProfile);
        }

        tvName.setText(connectTh.getProfileHeader());
    }


    private void createChannel(MatchedTherapist th) {
        if (Utilities.isNetworkAvailable(this)) {
            channelMemberList = new ArrayList<>();
            // Members are the stored user id and the therapist id, each with a "live-" prefix.
            // With setDistinct(true), SendBird returns the existing channel for the same members
            // instead of creating another.
            channelMemberList.add("live-" + sharedPreference.getId());
            channelMemberList.add("live-" + th.getId());

            GroupChannel.createChannel(new GroupChannelParams()
                    .setPublic(false)
                    .setEphemeral(false)
                    .setDistinct(true)
                    .addUserIds(channelMemberList)
                    .setName(th.getChannelName()), new GroupChannel.GroupChannelCreateHandler() {
                @Override
                public void onResult(GroupChannel groupChannel, SendBirdException e) {
                    // On failure, gChannel stays null and the screen stays empty with no retry.
                    if (e != null) {    // Error.
                        return;
                    }
                    gChannel = groupChannel;
                    loadPreviousMessages(false);
                }
            });
        }
    }

    private void sendMessage(String msg) {
        if (Utilities.isNotNull(gChannel)) {
            if (isUpdateMessage) {
                // In edit mode the current box text is sent untrimmed, not the trimmed msg
                // argument.
                updateMessage(messageUpdate.getMessageId(), edtTypeMsg.getText().toString());
            } else {
                // The message is added to the list only after the server confirms it; a failed
                // send is dropped without notice.
                gChannel.sendUserMessage(msg, new BaseChannel.SendUserMessageHandler() {
                    @Override
                    public void onSent(UserMessage message, SendBirdException e) {
                        if (e != null) {
                            return;
                        }
                        sendUserMessageList.add(message);
                        setAdapter(sendUserMessageList, false);

                    }

                });

                isFirstMessageSend = true;
                if (isFirstMessageSend) {
                    isFirstMessageSend = false;
                }
            }
            // The box is cleared immediately, before onSent, which also sends endTyping through
            // the text watcher.
            edtTypeMsg.setText("");

        }
    }

    private void setHeaderTitle() {
        if (getIntent().getSerializableExtra("name") != null) {
            tvName.setText((String) getIntent().getSerializableExtra("name"));
        } else {
            tvName.setText(connectTh.getProfileHeader());
        }

    }


    /**
     * The first call builds the adapter around the shared list and gChannel and registers this
     * activity for load-more and item clicks. Later calls pass the same list again. With
     * isScrollDownLoading false, the view jumps to the last item; otherwise the caller sets the
     * position.
     */
    private void setAdapter(List<BaseMessage> sendUserMessageList, boolean isScrollDownLoading) {
        if (Utilities.isNotNull(gChannel)) {
            if (conversationAdapter == null) {
                conversationAdapter = new ChatConversationAdapter(this, sendUserMessageList, gChannel);
                recyclerView.setAdapter(conversationAdapter);
                conversationAdapter.initLoadMore(this);
                conversationAdapter.initOnItemClick(this);

            } else {
                conversationAdapter.update(sendUserMessageList, this.gChannel);

            }
            if (!isScrollDownLoading) {
                recyclerView.scrollToPosition(this.sendUserMessageList.size() - 1);
            }


        }


    }


    private void loadPreviousMessages(final boolean isScrollDownLoading) {
        if (Utilities.isNotNull(gChannel)) {
            // The query is created once and reused so that each call loads the next older page
            if (isFirstCreated) {
                prevMessageListQuery = gChannel.createPreviousMessageListQuery();
                isFirstCreated = false;
            }

            // Passing false for reverse returns the page in ascending order, so inserting it at
            // index 0 keeps the whole list oldest first.
            prevMessageListQuery.load(messagelimit, false, (list, e) -> {
                if (e != null) {    // Error.
                    return;
                }
                sendUserMessageList.addAll(0, list);
                setAdapter(sendUserMessageList, isScrollDownLoading);
                if (isScrollDownLoading) {
                    // Example: the first page holds 100 messages. Load-more sets scrollPosition to
                    // 100, and the next page brings the list to 200. The view then scrolls to
                    // index 200 - 100 = 100, the oldest message the user already had.
                    int currentPosition = sendUserMessageList.size() - scrollPosition;
                    recyclerView.scrollToPosition(currentPosition);
                }
                // Runs after every page, including load-more pages.
                gChannel.markAsRead((ex) -> {
                    removeAppBadge();
                });

            });
        }


    }


    private void connectToSendBird(final String channelUrl) {
        // Logs in with the stored id and message token; only a successful login repeats the
        // channel lookup.
        ConnectionManager.login(SharedPreference.getInstance(getApplicationContext()).getId(), SharedPreference.getInstance(getApplicationContext()).getMessageAuth(), (user, e) -> {
            if (e != null) {    // Error.
                return;
            }
            getChannelFromUrl(channelUrl);
        });
    }


    /**
     * Pushes the stored name and profile image to SendBird. Only if that succeeds and Firebase has
     * a token is the push token registered, and the registration status is not checked.
     */
    private void updateCurrentUserInfo() {
        SendBird.updateCurrentUserInfo(SharedPreference.getInstance(ChatConversationActivity.this).getUserName(), SharedPreference.getInstance(ChatConversationActivity.this).getUserProfileImg(), new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
                if (e != null) {
                    // Error!
                    return;
                }

                if (FirebaseInstanceId.getInstance().getToken() == null) {
                    return;
                }

                SendBird.registerPushTokenForCurrentUser(FirebaseInstanceId.getInstance().getToken(), new SendBird.RegisterPushTokenWithStatusHandler() {
                    @Override
                    public void onRegistered(final SendBird.PushTokenRegistrationStatus pushTokenRegistrationStatus, SendBirdException e) {

                    }
                });


            }
        });
    }


    @OnClick(R.id.imgSendMsg)
    void sendMsg() {
        // Needs a network connection and non-blank text. The analytics events and the admin
        // notification fire as soon as the send starts, whether it is a new message or an edit,
        // and whatever the server later answers.
        if (Utilities.isNetworkAvailable(this) && !edtTypeMsg.getText().toString().trim().equalsIgnoreCase("")) {
            sendMessage(edtTypeMsg.getText().toString().trim());
            sendEvents();
            sendNotificationAdminRequest();
        }

    }


    //Scroll recyclerView
    void keyboardListener() {
        KeyboardVisibilityEvent.setEventListener(this,
                new KeyboardVisibilityEventListener() {
                    @Override
                    public void onVisibilityChanged(boolean isOpen) {
                        // The empty check avoids scrolling to position -1.
                        if (isOpen && !sendUserMessageList.isEmpty()) {
                            recyclerView.scrollToPosition(sendUserMessageList.size() - 1);
                        }
                    }
                });
    }


    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the screen only while newCompose is false; it then hides the keyboard and
        // plays the slide-out animation.
        if (!newCompose) {
            super.onBackPressed();
            Utilities.hideSoftKeyboard(this);
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }


    }


    @Override
    public void handleMessage(LocalMessage localMessage) {

        if (localMessage.getId() == Constants.EDIT_CONVERSATION_MESSAGE) {
            // The payload is cast to UserMessage, so edit broadcasts must carry one. Filling the
            // box makes the next send update this message.
            messageUpdate = (UserMessage) localMessage.getObject();
            isUpdateMessage = true;
            edtTypeMsg.setText(messageUpdate.getMessage());
        } else if (localMessage.getId() == Constants.DELETE_CONVERSATION_MESSAGE) {
            deleteBaseMessage = (BaseMessage) localMessage.getObject();
            // The list is not changed here; the server request's callback ignores the result.
            deleteMessage(deleteBaseMessage);
        }


    }

    private void updateMessage(long msgId, String msg) {
        if (Utilities.isNotNull(gChannel)) {
            // Null is passed for both the data and the custom type. The row to refresh comes from
            // the adapter's updateMessagePosition. Edit mode ends only on success and only if the
            // adapter exists, so after an error the next send tries the update again.
            gChannel.updateUserMessage(msgId, msg, null, null, (message, e) -> {
                if (e != null) {
                    // Error.
                    return;
                }

                if (Utilities.isNotNull(conversationAdapter)) {
                    conversationAdapter.updateMessage(conversationAdapter.updateMessagePosition(), message);
                    isUpdateMessage = false;
                }

            });
        }
    }

    private void deleteMessage(BaseMessage baseMessage) {
        if (Utilities.isNotNull(gChannel)) {
            gChannel.deleteMessage(baseMessage, (e) -> {

            });
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sharedPreference.setIsPlaySound(true);
    }


    private void sendNotificationAdminRequest() {
        if (Utilities.isNotNull(connectTh)) {
            // Applies only on the therapist-extra path, where connectTh is set, and only for type
            // "app_admin". isAdminMessageSend is set inside the token-check callback, after the
            // request is made.
            if (connectTh.getType().equalsIgnoreCase("app_admin")) {
                if (!isAdminMessageSend) {
                    Utilities.checkTokenValidity(this, isAuthoriseSuccessful -> {
                        NetworkRequest.sendNotificationToAdmin(ChatConversationActivity.this, connectTh.getChannelName());
                        isAdminMessageSend = true;
                    });


                }
            }
        }

    }

    private void sendEvents() {
        // Records the same sent-message event with two analytics services.
        Utilities.appsFlyer(getApplicationContext(), "new_message");
        Utilities.sendToApptentive(getApplicationContext(), "message_sent");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        newCompose = false;
        // Removes every listener and handler registered by this screen, using the ids that
        // registered them.
        LocalMessageManager.getInstance().removeListener(this);
        SendBird.removeChannelHandler(CHANNEL_HANDLER_ID);
        ConnectionManager.removeConnectionManagementHandler(CONNECTION_HANDLER_ID);
    }


    @Override
    public void loadMoreData(int dataSize) {
        // dataSize is ignored; a page is requested only when the query exists and SendBird reports
        // more history.
        if (Utilities.isNotNull(prevMessageListQuery)) {
            if (prevMessageListQuery.hasMore()) {
                // Grows before the load so that the scroll math in loadPreviousMessages counts the
                // page being requested.
                scrollPosition += messagelimit;
                loadPreviousMessages(true);
            }

        }
    }

    @Override
    public void onFileMessageItemClick(FileMessage message, ProgressBar progressBar) {
        onFileMessageClicked(message, progressBar);
    }


    private void onFileMessageClicked(final FileMessage fileLink, ProgressBar progressBar) {
        // The type is lowercased before the "image" prefix check, so any mixed-case image type
        // still opens in the viewer.
        final String type = fileLink.getType().toLowerCase();

        // Nothing opens unless the permission callback passes true.
        FileUtils.readWritePermission(this, aBoolean -> {
            if ((Boolean) aBoolean) {
                if (type.startsWith("image")) {
                    Intent intent = new Intent(this, PhotoViewerActivity.class);
                    intent.putExtra("url", fileLink.getUrl());
                    intent.putExtra("name", fileLink.getName());
                    startActivity(intent);
                } else {
                    // Files that are already on disk are opened; otherwise the user is asked to
                    // confirm a download.
                    if (FileUtils.isFileExist(fileLink.getName())) {
                        try {
                            File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "MyOnlineTherapy");
                            File FilePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), File.separator + "MyOnlineTherapy" + File.separator + fileLink.getName());
                            // The path is built from the message's file name. The file is opened
                            // only when its canonical form lies inside the MyOnlineTherapy folder,
                            // so a name that resolves outside that folder is ignored.
                            if (FilePath.getCanonicalPath().startsWith(baseDir.getCanonicalPath() + File.separator)) {
                                // This authority must match a FileProvider declared for the app;
                                // getUriForFile throws otherwise, and that error reaches the catch
                                // below.
                                Uri uri = FileProvider.getUriForFile(this, "com.myonlinetherapy.client.fileprovider", FilePath);

                                FileUtils.openFile(this, fileLink.getUrl(), uri);
                            }
                        } catch (Exception e) {
                            // Any failure, including errors while resolving canonical paths, is
                            // reported with this short toast.
                            Toast.makeText(this, "Unable to open this file", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialogues.downloadConfirmDialog(fileLink, progressBar);
                    }


                }
            }
        });

    }


}
