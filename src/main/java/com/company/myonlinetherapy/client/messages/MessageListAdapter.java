package com.company.myonlinetherapy.client.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.TextUtils;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.sendbird.android.FileMessage;
import com.sendbird.android.GroupChannel;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.List;

/**
 * One row per group channel: title, last message or a file icon, time, avatar and unread badge. A
 * row click goes out as local message 49.
 */
public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MyViewHolder> {


    private List<GroupChannel> createdChannels;
    private Activity context;

    public MessageListAdapter(Activity context, List<GroupChannel> createdChannels) {
        this.context = context;
        this.createdChannels = createdChannels;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tvTitle.setText(TextUtils.getGroupChannelTitle(createdChannels.get(position)));

        if(createdChannels.get(position).getLastMessage() != null){

            if (createdChannels.get(position).getLastMessage() instanceof FileMessage) {
                // getType is a MIME type, compared in lower case. "image/jpeg" gets the photo
                // icon; any other type, such as "application/pdf", gets the attachment icon.
                if ((((FileMessage) createdChannels.get(position).getLastMessage()).getType().toLowerCase()).startsWith("image")) {
                    holder.tvFile.setVisibility(View.VISIBLE);
                    holder.tvFile.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_baseline_photo, 0, 0, 0);
                } else {
                    holder.tvFile.setVisibility(View.VISIBLE);
                    holder.tvFile.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_attachment_white, 0, 0, 0);
                }
                holder.tvMessage.setVisibility(View.GONE);

            } else {
                holder.tvMessage.setVisibility(View.VISIBLE);
                holder.tvFile.setVisibility(View.GONE);
                holder.tvMessage.setText(createdChannels.get(position).getLastMessage().getMessage());
            }
            // The pattern gives only a 12-hour time such as "03:07 PM", so messages from different
            // days show the same kind of value.
            holder.tvMessageDate.setText("" + Utilities.formatDateTime(createdChannels.get(position).getLastMessage().getCreatedAt(), "hh:mm a"));
            holder.tvMessageDate.setVisibility(View.VISIBLE);

            // Channels whose last message is the admin welcome text are hidden
            if (createdChannels.get(position).getLastMessage().getMessage()
                    .equalsIgnoreCase(context.getString(R.string.welcomeAdmin).trim())){

                // The hidden row still counts in getItemCount and keeps its holder.
                holder.linearLayout.setVisibility(View.GONE);

            }else {

                holder.linearLayout.setVisibility(View.VISIBLE);
            }

        }else {

            holder.tvMessage.setText("No message for this group");
            holder.tvMessageDate.setVisibility(View.GONE);
        }

        // An empty image URL loads the bundled default_user_img instead.
        if (!Utilities.getRecipientImage(context, createdChannels.get(position)).equalsIgnoreCase("")) {
            Glide.with(context).load(Utilities.getRecipientImage(context, createdChannels.get(position))).into((holder.imgProfile));
        } else {
            Glide.with(context).load(R.drawable.default_user_img).into(holder.imgProfile);
        }

        if (createdChannels.get(position).getUnreadMessageCount() > 0) {
            holder.tvUnReadCount.setVisibility(View.VISIBLE);
            // Only a positive unread count shows the badge. INVISIBLE keeps the badge's space, so
            // titles line up across rows.
            Utilities.countBadge(context.getResources().getColor(R.color.colorPrimary), holder.tvUnReadCount);
        } else {
            holder.tvUnReadCount.setVisibility(View.INVISIBLE);
        }

        // The channel sent is the one at the position captured when this row was bound.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 49: open the conversation of this channel
                LocalMessageManager.getInstance().send(Constants.OPEN_CONVERSATION_BROADCAST, createdChannels.get(position));
            }
        });
        holder.linearLayout.setOnLongClickListener(view -> {
            bottomSheet(createdChannels.get(position));
            return true;
        });

        Utilities.setTextFonts(context, holder.tvTitle, context.getString(R.string.font_semibold));
    }

    @Override
    public int getItemCount() {
        return createdChannels.size();
    }

    /**
     * Keeps the caller's list as the backing list instead of copying it, then redraws every row.
     */
    public void update(List<GroupChannel> list_of_users) {
        this.createdChannels = list_of_users;
        notifyDataSetChanged();
    }


    /**
     * Only "Leave conversation" (index 0) sends local message 50. "Cancel" just closes the sheet.
     */
    private void bottomSheet(final GroupChannel groupChannel) {
        BottomSheet.Builder builder = new BottomSheet.Builder(context);
        builder.sheet(0, Utilities.passDrawableNull(), "Leave conversation");
        builder.sheet(1, Utilities.passDrawableNull(), "Cancel");
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                switch (i) {
                    case 0:
                        // 50: leave this channel
                        LocalMessageManager.getInstance().send(Constants.LEAVE_GROUP_CONVERSATION, groupChannel);
                        break;
                }

            }
        });
        builder.show();
    }

    @Override
    public long getItemId(int position) {
        // IDs equal positions, so an ID is not tied to a particular channel.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView reuses a holder only for the same
        // position.
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        @BindView(R.id.imgProfile)
        CircleImageView imgProfile;

        @BindView(R.id.tvTitle)
        TextView tvTitle;

        @BindView(R.id.tvMessageDate)
        TextView tvMessageDate;

        @BindView(R.id.tvUnReadCount)
        TextView tvUnReadCount;

        @BindView(R.id.tvMessage)
        TextView tvMessage;

        @BindView(R.id.tvFile)
        TextView tvFile;

        MyViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setTag(v);
        }
    }
}
