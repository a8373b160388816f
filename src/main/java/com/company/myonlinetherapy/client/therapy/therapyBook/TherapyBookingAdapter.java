/*
 * Fills a RecyclerView with bookable session types and forwards row taps to an ItemClickListener.
 * For each row, onBindViewHolder picks one of three image frames (video, chat or coaching) from
 * the item's category and shows its description and formatted price. It shows a payment label when
 * the item is not card-only, and dims the row when booking is not allowed. The row count comes
 * from arraySize rather than the list's size. update swaps the list, the count and the flag, then
 * rebinds every row. setOnClick must be called before rows can be tapped while isAllowed is true.
 */
package com.company.myonlinetherapy.client.therapy.therapyBook;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.listener.ItemClickListener;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TherapyBookingAdapter extends RecyclerView.Adapter<TherapyBookingAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<BookingSessionResponse> sessionResponses;
    /**
     * Returned by getItemCount, so it must not exceed sessionResponses.size(), because every bound
     * position indexes that list.
     */
    private int arraySize;
    private ItemClickListener onItemClick;
    /**
     * Read both at bind time for colours and at click time for the gate, so a later update changes
     * both.
     */
    private boolean isAllowed = false;

    public TherapyBookingAdapter(Activity context, ArrayList<BookingSessionResponse> sessionResponses, int arraySize, boolean isAllowed) {
        this.context = context;
        this.sessionResponses = sessionResponses;
        this.arraySize = arraySize;
        this.isAllowed = isAllowed;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_therapy, viewGroup, false);
        return new MyViewHolder(layoutView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvDetail.setText(sessionResponses.get(position).getDescription());
        holder.tvPrice.setText(sessionResponses.get(position).getFormattedNewPrice());
        // Categories match case-insensitively; a category other than these three sets no frame
        // visibility, title or minimum height.
        if (sessionResponses.get(position).getCategory().equalsIgnoreCase("video")) {
            holder.tvSessionTitle.setText("Video");
            holder.frameVideo.setVisibility(View.VISIBLE);
            holder.frameChat.setVisibility(View.GONE);
            holder.frameCoaching.setVisibility(View.GONE);
            setImage(holder.imgVideo, sessionResponses.get(position).getImage());
            // Each category gets its own minimum row height: 99 for video, 82 for chat and 94 for
            // coaching, each passed through Utilities.dpToPx.
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 99));
        } else if (sessionResponses.get(position).getCategory().equalsIgnoreCase("chat")) {
            holder.tvSessionTitle.setText("Live Chat");
            holder.frameChat.setVisibility(View.VISIBLE);
            holder.frameVideo.setVisibility(View.GONE);
            holder.frameCoaching.setVisibility(View.GONE);
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 82));
            // An empty image string loads the default user drawable instead, the same fallback
            // setImage uses, here into the round chat view.
            if (!sessionResponses.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(context).load(sessionResponses.get(position).getImage()).into(holder.imgRoundChat);
            } else {
                Glide.with(context).load((R.drawable.default_user_img)).into(holder.imgRoundChat);
            }
        } else if (sessionResponses.get(position).getCategory().equalsIgnoreCase("coaching")) {
            holder.tvSessionTitle.setText("Daily Coaching");
            holder.frameCoaching.setVisibility(View.VISIBLE);
            holder.frameVideo.setVisibility(View.GONE);
            holder.frameChat.setVisibility(View.GONE);
            setImage(holder.imgDailyCoaching, sessionResponses.get(position).getImage());
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 94));
        }
        //  payment
        if (sessionResponses.get(position).getIsCardOnly() == 0) {
            holder.tvPaymentType.setVisibility(View.VISIBLE);
        } else {
            holder.tvPaymentType.setVisibility(View.GONE);
        }

        // When not allowed, title and payment text use a translucent white and the border uses a
        // lower alpha (08 against 1A), so the row looks disabled.
        if (!isAllowed) {
            holder.tvSessionTitle.setTextColor(Color.parseColor("#B3FFFFFF"));
            holder.tvPaymentType.setTextColor(Color.parseColor("#B3FFFFFF"));
            Utilities.setBorderColor(context, holder.linearLayoutItem, 0, "#08ffffff");
        } else {
            holder.tvSessionTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
            holder.tvPaymentType.setTextColor(context.getResources().getColor(R.color.colorWhite));
            Utilities.setBorderColor(context, holder.linearLayoutItem, 0, "#1AFFFFFF");
        }

        // A new listener is attached on each bind and captures this bind's position. The tap
        // reaches onItemClick only while isAllowed is true.
        holder.linearLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowed) {
                    onItemClick.sessionTypeClicked(sessionResponses.get(position));
                }
            }
        });
        Utilities.setTextFonts(context, holder.tvSessionTitle, context.getString(R.string.font_medium));
        Utilities.setTextFonts(context, holder.tvPrice, context.getString(R.string.font_medium));
        Utilities.setTextFonts(context, holder.tvPaymentType, context.getString(R.string.font_medium));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives each row its own type, so a holder is reused
     * only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    public void setOnClick(ItemClickListener itemClick) {
        this.onItemClick = itemClick;
    }

    /**
     * Replaces the list, count and flag together; notifyDataSetChanged rebinds every row so text
     * colours, borders and the click gate reflect the new isAllowed.
     */
    public void update(ArrayList<BookingSessionResponse> sessionResponses, int arraySize, boolean isAllowed) {
        this.sessionResponses = sessionResponses;
        this.arraySize = arraySize;
        this.isAllowed = isAllowed;
        notifyDataSetChanged();
    }

    /**
     * Loads image with Glide, or the default user drawable when the string is empty.
     */
    private void setImage(ImageView imageView, String image) {
        if (!image.equalsIgnoreCase("")) {
            Glide.with(context).load(image).into(imageView);
        } else {
            Glide.with(context).load((R.drawable.default_user_img)).into(imageView);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayoutItem)
        LinearLayout linearLayoutItem;

        @BindView(R.id.frameVideo)
        FrameLayout frameVideo;
        @BindView(R.id.imgVideo)
        ImageView imgVideo;

        @BindView(R.id.frameChat)
        FrameLayout frameChat;
        @BindView(R.id.imgRoundChat)
        CircleImageView imgRoundChat;

        @BindView(R.id.frameCoaching)
        FrameLayout frameCoaching;
        @BindView(R.id.imgDailyCoaching)
        ImageView imgDailyCoaching;

        @BindView(R.id.tvSessionTitle)
        TextView tvSessionTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;
        @BindView(R.id.viewDisable)
        View viewDisable;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from itemView, so they are ready before
            // onBindViewHolder reads them.
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }
}
