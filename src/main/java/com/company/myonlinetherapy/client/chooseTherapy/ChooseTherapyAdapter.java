/*
 * Shows one list of booking sessions as selectable rows and reports a tapped row to the presenter.
 * onBindViewHolder fills a row from the BookingSessionResponse at its position: description,
 * price, a title, frame and picture chosen by the item's category, a payment hint and a default
 * border. Tapping a row records its position, draws the selected border, calls the presenter
 * method picked by the adapter's type string, then rebinds every row. The presenter answers
 * through update, whose flag decides whether the tapped row keeps its selected border on the next
 * rebind.
 */
package com.company.myonlinetherapy.client.chooseTherapy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chooseTherapy.contract.ChooseTherapyPresenter;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;
import com.company.myonlinetherapy.client.utils.Utilities;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class ChooseTherapyAdapter extends RecyclerView.Adapter<ChooseTherapyAdapter.MyViewHolder> {

    private Activity context;
    private String type;
    private ChooseTherapyPresenter presenter;
    private ArrayList<BookingSessionResponse> sessionResponses;
    /**
     * Count reported by getItemCount; positions 0 to arraySize-1 are read from sessionResponses,
     * so it must not exceed that list's size.
     */
    private int arraySize;
    /**
     * True until the first row is bound or update is called; only that first bound row gets the
     * default border through this flag.
     */
    private boolean isFirst = true;
    /**
     * Position of the last tapped row; it defaults to 0, so before any tap row 0 is the one the
     * final border branch leaves alone.
     */
    private int lastPosition;
    /**
     * Set by update: true when a row in another list was chosen, so every row here goes back to
     * the default border.
     */
    private boolean isOtherClicked = false;

    public ChooseTherapyAdapter(Activity context, ChooseTherapyPresenter presenter, ArrayList<BookingSessionResponse> sessionResponses, String type, int arraySize) {
        this.context = context;
        this.presenter = presenter;
        this.sessionResponses = sessionResponses;
        this.type = type;
        this.arraySize = arraySize;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_therapy, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        //Setting detail and price text
        holder.tvDetail.setText(sessionResponses.get(position).getDescription());
        holder.tvPrice.setText(sessionResponses.get(position).getFormattedNewPrice());

        // Margins are given in dp and converted to pixels for this display: 16 left and right, 0
        // top, 5 bottom.
        Utilities.setViewLayoutMargin(holder.linearLayoutItem, Utilities.dpToPx(context, 16), 0, Utilities.dpToPx(context, 16), Utilities.dpToPx(context, 5));
        //Checking category of session and setting data to views.
        if (sessionResponses.get(position).getCategory().equalsIgnoreCase("video")) {
            holder.tvSessionTitle.setText("Video");
            holder.frameVideo.setVisibility(View.VISIBLE);
            setImage(holder.imgVideo, sessionResponses.get(position).getImage());
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 99));
        } else if (sessionResponses.get(position).getCategory().equalsIgnoreCase("chat")) {
            holder.tvSessionTitle.setText("Live Chat");
            holder.frameChat.setVisibility(View.VISIBLE);
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 82));
            // An empty image string loads the default user drawable instead of a url, the same
            // choice setImage makes for the other categories.
            if (!sessionResponses.get(position).getImage().equalsIgnoreCase("")) {
                Glide.with(context).load(sessionResponses.get(position).getImage()).into(holder.imgRoundChat);
            } else {
                Glide.with(context).load(R.drawable.default_user_img).into(holder.imgRoundChat);
            }
        } else if (sessionResponses.get(position).getCategory().equalsIgnoreCase("coaching")) {
            holder.tvSessionTitle.setText("Daily Coaching");
            holder.frameCoaching.setVisibility(View.VISIBLE);
            setImage(holder.imgDailyCoaching, sessionResponses.get(position).getImage());
            holder.linearLayoutItem.setMinimumHeight(Utilities.dpToPx(context, 94));
        }

        //Checking if payment type.
        if (sessionResponses.get(position).getIsCardOnly() == 0) {
            holder.tvPaymentType.setVisibility(View.VISIBLE);
        } else {
            holder.tvPaymentType.setVisibility(View.GONE);
        }

        //Setting border when initial clicked.
        if (isFirst) {
            Utilities.setBorderColor(context, holder.linearLayoutItem, context.getResources().getColor(R.color.coloBorder), "#1AFFFFFF", 0);
            // Cleared here, so only the first row ever bound takes this branch.
            isFirst = false;
        } else if (isOtherClicked) {
            Utilities.setBorderColor(context, holder.linearLayoutItem, context.getResources().getColor(R.color.coloBorder), "#1AFFFFFF", 0);
        } else {
            if (lastPosition != position) {
                Utilities.setBorderColor(context, holder.linearLayoutItem, context.getResources().getColor(R.color.coloBorder), "#1AFFFFFF", 0);
            }
        }

        //Row click listener.
        holder.linearLayoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured from this bind; the listener is replaced on every rebind,
                // so it stays matched to the row.
                lastPosition = position;
                // The selected border is drawn at once, before the presenter call and the rebind
                // below run.
                Utilities.setBorderColor(context, holder.linearLayoutItem, context.getResources().getColor(R.color.colorBtnInActive), "#4DFFFFFF");
                //Checking type of session and sending to presenter.
                if (type.equalsIgnoreCase("video")) {
                    presenter.videoClicked(sessionResponses.get(position));
                } else if (type.equalsIgnoreCase("live_chat")) {
                    presenter.liveChatClicked(sessionResponses.get(position));
                } else if (type.equalsIgnoreCase("coaching")) {
                    presenter.coachingClicked(sessionResponses.get(position));
                }
                // Rebinding every row lets the border rules reset the row that was selected
                // before.
                notifyDataSetChanged();
            }
        });
        Utilities.setTextFonts(context, holder.tvSessionTitle, context.getString(R.string.font_bold));
        Utilities.setTextFonts(context, holder.tvDetail, context.getString(R.string.font_medium));
        Utilities.setTextFonts(context, holder.tvPrice, context.getString(R.string.font_medium));
        Utilities.setTextFonts(context, holder.tvPaymentType, context.getString(R.string.font_medium));
    }

    /**
     * The presenter passes true for lists other than the chosen one and false for the chosen list;
     * isFirst is also cleared before all rows are rebound.
     */
    public void update(boolean isOtherClicked) {
        this.isOtherClicked = isOtherClicked;
        isFirst = false;
        notifyDataSetChanged();
    }

    //to set image in video and coaching category.
    private void setImage(ImageView imageView, String url) {
        if (!url.equalsIgnoreCase("")) {
            Glide.with(context).load(url).into(imageView);
        } else {
            Glide.with(context).load(R.drawable.default_user_img).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Uses arraySize, not the list's size; the presenter passes 1 for its lists, so each shows
        // only its first session.
        return arraySize;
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

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The item view is stored as its own tag.
            itemView.setTag(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the list order does.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position;
    }
}
