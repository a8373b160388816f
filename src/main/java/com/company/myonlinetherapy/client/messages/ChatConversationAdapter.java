/*
 * RecyclerView adapter that renders a SendBird group channel's messages with a single row layout.
 * Each row holds blocks for the user's own text, other users' text, other users' media, and other
 * users' files. onBindViewHolder hides the blocks that do not apply, based on the message type and
 * on whether the sender id matches the current user id. The owner must call initLoadMore and
 * initOnItemClick before rows are bound, because binding row 0 calls the load-more listener and
 * taps on media or files call the item-click listener. A long press on an own text message
 * publishes an edit or delete request through LocalMessageManager. The owner then applies the
 * result with updateMessagePosition, updateMessage or removeMessage.
 */
package com.company.myonlinetherapy.client.messages;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.sendbird.android.BaseMessage;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.UserMessage;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.List;

public class ChatConversationAdapter extends RecyclerView.Adapter<ChatConversationAdapter.MyViewHolder> {
    private boolean isLoadMore = false;
    private Activity context;
    private GroupChannel groupChannel;
    private OnItemClick onItemClick;
    private LoadMoreListener loadMoreListener;
    private List<BaseMessage> mMessageList;
    /**
     * Compared without regard to case with each sender's user id to decide whether a message is
     * the user's own.
     */
    private String currentUserId;

    public ChatConversationAdapter(Activity context, List<BaseMessage> mMessageList, GroupChannel groupChannel) {
        this.context = context;
        this.mMessageList = mMessageList;
        this.groupChannel = groupChannel;
        // The stored id gets a fixed prefix, for example id 42 becomes "live-42", to match the
        // sender ids carried by the messages.
        this.currentUserId = "live-" + SharedPreference.getInstance(context).getId();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row inflates the same layout, and the kind of row comes only from which blocks are
        // made visible below.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_conversation, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Binding row 0 asks the listener to load more data. This happens every time row 0 is
        // rebound, and loadMoreListener must already be set.
        if (position == 0) {
            loadMoreListener.loadMoreData(position);
            holder.viewTopSpace.setVisibility(View.VISIBLE);
        } else {
            holder.viewTopSpace.setVisibility(View.GONE);
        }
        BaseMessage message = mMessageList.get(position);
        // A gap is shown when the sender changes from the previous row. For senders A, A, B, row 1
        // hides the gap and row 2 shows it. Row 0 keeps its layout default.
        if (position != 0) {
            if (!mMessageList.get(position).getSender().getUserId().equalsIgnoreCase(mMessageList.get(position - 1).getSender().getUserId())) {
                holder.viewChatSpace.setVisibility(View.VISIBLE);
            } else {
                holder.viewChatSpace.setVisibility(View.GONE);
            }
        }

        // All four blocks are hidden first, and at most one is shown again. A file message sent by
        // the current user matches no branch, so its row stays empty.
        if (message instanceof FileMessage) {
            final FileMessage fileMessage = (FileMessage) message;
            holder.linearLayoutCurrent.setVisibility(View.GONE);
            holder.linearLayoutFileOther.setVisibility(View.GONE);
            holder.linearLayoutOther.setVisibility(View.GONE);
            holder.linearLayoutImageOther.setVisibility(View.GONE);
            // The MIME type prefix picks the block. For example "image/png" or "video/mp4" goes to
            // the media block, and "application/pdf" goes to the file block.
            if (fileMessage.getType().toLowerCase().startsWith("image") || fileMessage.getType().toLowerCase().startsWith("video")) {
                if (!currentUserId.equalsIgnoreCase(message.getSender().getUserId())) {
                    holder.linearLayoutImageOther.setVisibility(View.VISIBLE);
                    holder.linearLayoutFileOther.setVisibility(View.GONE);
                    holder.tvSendDateImageOther.setText("" + Utilities.formatDateTime(message.getCreatedAt(), "dd/MM/yy hh:mm a"));
                    Glide.with(context).load(fileMessage.getUrl()).into(holder.ivImageOther);
                    // An empty profile URL falls back to the bundled default avatar. The same rule
                    // applies to every avatar below.
                    if (!message.getSender().getProfileUrl().equalsIgnoreCase("")) {
                        Glide.with(context).load(message.getSender().getProfileUrl()).into(holder.imgProfileOtherAgain);
                    } else {
                        Glide.with(context).load(R.drawable.default_user_img).into(holder.imgProfileOtherAgain);
                    }
                    // The play icon marks video items, since image and video share the preview
                    // view.
                    if (fileMessage.getType().toLowerCase().startsWith("video")) {
                        holder.imgPlay.setVisibility(View.VISIBLE);
                    } else {
                        holder.imgPlay.setVisibility(View.GONE);
                    }
                }
            } else {
                if (!currentUserId.equalsIgnoreCase(message.getSender().getUserId())) {
                    holder.linearLayoutFileOther.setVisibility(View.VISIBLE);
                    holder.linearLayoutImageOther.setVisibility(View.GONE);
                    holder.tvSendDateFileOther.setText("" + Utilities.formatDateTime(message.getCreatedAt(), "dd/MM/yy hh:mm a"));
                    holder.tvNameFileOther.setText(fileMessage.getName());
                    holder.tvNameFileOther.setPaintFlags(holder.tvNameFileOther.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                    if (!message.getSender().getProfileUrl().equalsIgnoreCase("")) {
                        Glide.with(context).load(message.getSender().getProfileUrl()).into(holder.imgProfileFileOther);
                    } else {
                        Glide.with(context).load(R.drawable.default_user_img).into(holder.imgProfileFileOther);
                    }
                }
            }
            // Both listeners are set whatever the sender is, but their containers are visible only
            // in other users' rows. The media listener forwards only image or video messages, each
            // with the progress bar of its own block.
            holder.lyImgReceive.setOnClickListener(view -> {
                if (fileMessage.getType().toLowerCase().startsWith("image") || fileMessage.getType().toLowerCase().startsWith("video")) {
                    onItemClick.onFileMessageItemClick(fileMessage, holder.progressImageOther);
                }
            });
            holder.lyFileReceive.setOnClickListener(view -> onItemClick.onFileMessageItemClick(fileMessage, holder.progressFileOther));
        } else if (message instanceof UserMessage) {
            final UserMessage userMessage = (UserMessage) message;
            holder.linearLayoutImageOther.setVisibility(View.GONE);
            holder.linearLayoutFileOther.setVisibility(View.GONE);
            // Own text goes in the current-user block and others' text in the other-user block.
            // The message is trimmed before display.
            if (currentUserId.equalsIgnoreCase(userMessage.getSender().getUserId())) {
                holder.linearLayoutCurrent.setVisibility(View.VISIBLE);
                holder.linearLayoutOther.setVisibility(View.GONE);
                if (!userMessage.getSender().getProfileUrl().equalsIgnoreCase("")) {
                    Glide.with(context).load(userMessage.getSender().getProfileUrl()).into(holder.imgProfileCurrent);
                } else {
                    Glide.with(context).load(R.drawable.default_user_img).into(holder.imgProfileCurrent);
                }
                holder.tvMessageCurrent.setText(userMessage.getMessage().trim());
                holder.tvSendDateCurrent.setText("" + Utilities.formatDateTime(message.getCreatedAt(), "dd/MM/yy hh:mm a"));
            } else {
                holder.linearLayoutOther.setVisibility(View.VISIBLE);
                holder.linearLayoutCurrent.setVisibility(View.GONE);
                if (!mMessageList.get(position).getSender().getProfileUrl().equalsIgnoreCase("")) {
                    Glide.with(context).load(userMessage.getSender().getProfileUrl()).into(holder.imgProfile);
                } else {
                    Glide.with(context).load(R.drawable.default_user_img).into(holder.imgProfile);
                }
                holder.tvMessage.setText(userMessage.getMessage().trim());
                holder.tvSendDate.setText("" + Utilities.formatDateTime(message.getCreatedAt(), "dd/MM/yy hh:mm a"));
            }

            // The read or unread icon is based on how many members have not yet read this message,
            // where zero or fewer means read. It is set on the own-message date even when that
            // block is hidden.
            if (groupChannel.getUnreadMemberCount(message) <= 0) {
                holder.tvSendDateCurrent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_read_ic, 0);
            } else {
                holder.tvSendDateCurrent.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.message_unread_ic, 0);
            }

            // Link colours differ per block: dark in others' messages and white in own messages.
            holder.tvMessage.setLinkTextColor(Color.parseColor("#0F0F0F"));
            holder.tvMessageCurrent.setLinkTextColor(Color.WHITE);
        }

        // Only the last row shows the extra bottom spacer.
        if (mMessageList.size() - 1 == position) {
            holder.viewAddSpace.setVisibility(View.VISIBLE);
        } else {
            holder.viewAddSpace.setVisibility(View.GONE);
        }
        // The long press is attached to the own-text block, which is visible only for own text
        // messages, so only those rows can open the edit or delete sheet. position is the one
        // captured at bind time.
        holder.linearLayoutCurrent.setOnLongClickListener(view -> {
            updateDelete(mMessageList.get(position), position);
            return true;
        });
    }

    private int updatePosition;

    /**
     * Menu ids 0 and 1 publish edit and delete requests with the message. Choosing 2 (Cancel) or
     * dismissing the sheet publishes nothing. updatePosition is recorded before the sheet opens,
     * so a receiver can read it through updateMessagePosition().
     */
    private void updateDelete(BaseMessage baseMessage, int position) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.sheet(0, Utilities.passDrawableNull(), "Edit message");
        builder.sheet(1, Utilities.passDrawableNull(), "Delete message");
        builder.sheet(2, Utilities.passDrawableNull(), "Cancel");
        updatePosition = position;
        builder.listener((dialog, which) -> {
            if (which == 0) {
                LocalMessageManager.getInstance().send(Constants.EDIT_CONVERSATION_MESSAGE, baseMessage);
            } else if (which == 1) {
                LocalMessageManager.getInstance().send(Constants.DELETE_CONVERSATION_MESSAGE, baseMessage);
            }
        });
        builder.show();
    }

    /**
     * Replaces the message at the same index and rebinds only that row. position must be within
     * the current list.
     */
    public void updateMessage(int position, BaseMessage baseMessage) {
        mMessageList.set(position, baseMessage);
        notifyItemChanged(position);
    }

    /**
     * After removal, the rows from position onward are rebound. This refreshes their captured
     * long-press positions and their sender gaps, which depend on the previous row.
     */
    public void removeMessage(int position) {
        mMessageList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mMessageList.size());
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here
     * without any notify call.
     */
    public void update(List<BaseMessage> messageList, GroupChannel group_Channel) {
        this.mMessageList = messageList;
        this.groupChannel = group_Channel;
        notifyDataSetChanged();
    }

    /**
     * Returns the position of the most recent long press, or 0 if none has happened yet.
     */
    public int updateMessagePosition() {
        return updatePosition;
    }

    /**
     * Rebinds every row, so the read and unread icons reflect the new channel state.
     */
    public void showMessageSeen(GroupChannel group_Channel) {
        this.groupChannel = group_Channel;
        notifyDataSetChanged();
    }

    public void initLoadMore(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void initOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public int getItemCount() {
        return mMessageList.size();
    }

    @Override
    public long getItemId(int i) {
        // Row ids are simply indexes, so an id follows the position and not the message.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, and RecyclerView reuses holders only within the
        // same type. As a result a row's holder is not shared with other positions.
        return position;
    }

    private void filePermissionClicked(FileMessage fileMessage) {
        Dexter.withContext(context.getApplicationContext()).withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                report.areAllPermissionsGranted();
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).onSameThread().check();
    }

    /**
     * Holds one row's views. ButterKnife.bind fills the annotated fields from the matching
     * _ViewBinding class.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgProfileOtherAgain)
        ImageView imgProfileOtherAgain;
        @BindView(R.id.ivImageOther)
        ImageView ivImageOther;
        @BindView(R.id.linearLayoutImageOther)
        LinearLayout linearLayoutImageOther;
        @BindView(R.id.linearLayoutOther)
        LinearLayout linearLayoutOther;
        @BindView(R.id.linearLayoutCurrent)
        LinearLayout linearLayoutCurrent;
        @BindView(R.id.imgProfile)
        CircleImageView imgProfile;
        @BindView(R.id.tvSendDate)
        TextView tvSendDate;
        @BindView(R.id.tvMessage)
        TextView tvMessage;
        @BindView(R.id.imgProfileCurrent)
        CircleImageView imgProfileCurrent;
        @BindView(R.id.tvSendDateCurrent)
        TextView tvSendDateCurrent;
        @BindView(R.id.tvMessageCurrent)
        TextView tvMessageCurrent;
        @BindView(R.id.viewAddSpace)
        View viewAddSpace;
        @BindView(R.id.viewChatSpace)
        View viewChatSpace;
        @BindView(R.id.viewTopSpace)
        View viewTopSpace;
        @BindView(R.id.linearLayoutFileOther)
        LinearLayout linearLayoutFileOther;
        @BindView(R.id.tvNameFileOther)
        TextView tvNameFileOther;
        @BindView(R.id.tvSendDateFileOther)
        TextView tvSendDateFileOther;
        @BindView(R.id.imgProfileFileOther)
        ImageView imgProfileFileOther;
        @BindView(R.id.tvSendDateImageOther)
        TextView tvSendDateImageOther;
        @BindView(R.id.imgPlay)
        ImageView imgPlay;
        @BindView(R.id.progressImageOther)
        ProgressBar progressImageOther;
        @BindView(R.id.progressFileOther)
        ProgressBar progressFileOther;
        @BindView(R.id.lyImgReceive)
        LinearLayout lyImgReceive;
        @BindView(R.id.lyFileReceive)
        LinearLayout lyFileReceive;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
