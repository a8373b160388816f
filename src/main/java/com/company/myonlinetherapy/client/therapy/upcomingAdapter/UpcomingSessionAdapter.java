/*
 * Renders a list of UpcomingResponse sessions as rows, choosing icons, texts, colours and
 * visibility from each session's category (video, chat or coaching), payment type and status. The
 * row actions (join button and overflow menu) do not act themselves. They stamp the response with
 * a broadcast type string from resources and send it through LocalMessageManager under the
 * broadcast id, for a listener elsewhere to handle. With the six-argument constructor, scrolling
 * near the end calls LoadMore. Further loads then stay blocked until setLoaded(false) is called.
 * updatedMore appends each new page to the same list.
 */
package com.company.myonlinetherapy.client.therapy.upcomingAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.upcomingSessionModel.UpcomingResponse;
import com.company.myonlinetherapy.client.transcationHistory.LoadMore;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class UpcomingSessionAdapter extends RecyclerView.Adapter<UpcomingSessionAdapter.MyViewHolder> {

    private Context context;
    private ArrayList<UpcomingResponse> upcomingResponses;
    /**
     * broadcast is the message id used for every LocalMessageManager.send; the two counts are
     * recomputed on each scroll event.
     */
    private int broadcast, totalItemCount, lastVisibleItem;
    /**
     * Guards against requesting another page while one is still loading; it is set by the scroll
     * listener and cleared only through setLoaded.
     */
    private boolean isLoading = false;
    /**
     * A page is requested once the last visible row is within this many rows of the end: with 20
     * items, a last visible position of 15 gives 20 <= 15 + 5, so loading starts.
     */
    private int visibleThreshold = 5;
    private ShimmerRecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * When true, only the last row shows the extra viewAddSpace at its bottom.
     */
    private boolean sessionTab = false;
    /**
     * Must be supplied through setLoadMore before the list is scrolled when the six-argument
     * constructor is used, since the scroll listener calls it directly.
     */
    private LoadMore loadMore;

    /**
     * This constructor adds no scroll listener, so the list never pages through LoadMore.
     */
    public UpcomingSessionAdapter(Context context, ArrayList<UpcomingResponse> upcomingResponses, int broadcast) {
        this.context = context;
        this.upcomingResponses = upcomingResponses;
        this.broadcast = broadcast;

    }

    public UpcomingSessionAdapter(Context context, ArrayList<UpcomingResponse> upcomingResponses, int broadcast, ShimmerRecyclerView recyclerView, LinearLayoutManager layoutManager, boolean sessionTab) {
        this.context = context;
        this.upcomingResponses = upcomingResponses;
        this.broadcast = broadcast;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.sessionTab = sessionTab;

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The total comes from the RecyclerView's own layout manager, but the last visible
                // position comes from the layoutManager passed in, so both should be the same
                // manager.
                totalItemCount = recyclerView.getLayoutManager().getItemCount();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

                if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                    loadMore.loadMoreData();
                    // The flag is raised only after loadMoreData returns; until setLoaded(false)
                    // is called, further scrolling requests nothing.
                    isLoading = true;
                }
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position; onCreateViewHolder ignores the type and always inflates the same layout.
        return position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The parent is passed for layout params, and false is passed because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_upcoming, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // An empty profile picture string falls back to the bundled default image.
        if (!upcomingResponses.get(position).getTherapist().getProfilePicture().equalsIgnoreCase(""))
            Glide.with(context).load(upcomingResponses.get(position).getTherapist().getProfilePicture()).into(holder.imgUser);
        else
            Glide.with(context).load(R.drawable.default_user_img).into(holder.imgUser);

        // Categories are compared case-insensitively; a category other than video, chat or
        // coaching sets none of the views in this block.
        if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("video")) {

            holder.imgThSupport.setImageResource(R.drawable.therapy_video_ic);
            holder.tvJoinSession.setText("Join Session");
            setSessionType(holder.tvType, upcomingResponses.get(position));
            setValues(upcomingResponses.get(position), holder.tvSessionDate, holder.tvSessionType, holder.tvSessionStatus);

        } else if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("chat")) {
            holder.imgThSupport.setImageResource(R.drawable.therapy_message_ic);
            holder.tvJoinSession.setText("Send Message");
            holder.imgJoinSession.setImageResource(R.drawable.ic_message_send);
            setSessionType(holder.tvType, upcomingResponses.get(position));
            setValues(upcomingResponses.get(position), holder.tvSessionDate, holder.tvSessionType, holder.tvSessionStatus);
        } else if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("coaching")) {
            // Coaching shows the remaining time instead of the category, e.g. a time left of "3
            // days" becomes "3 days left", and it sets date and status directly instead of calling
            // setValues.
            holder.tvType.setText(upcomingResponses.get(position).getTimeLeft() + " left");
            holder.imgThSupport.setImageResource(R.drawable.therapy_message_ic);
            holder.tvType.setTextColor(Color.parseColor("#ff6779"));
            holder.tvJoinSession.setText("Send Message");
            holder.imgJoinSession.setImageResource(R.drawable.ic_message_send);
            holder.tvSessionDate.setText("" + upcomingResponses.get(position).getFormattedDate());
            // Underscores in the status become spaces, e.g. "in_progress" shows as "in progress".
            holder.tvSessionStatus.setText(upcomingResponses.get(position).getSessionStatus().replace("_", " "));
        }

        holder.tvName.setText(upcomingResponses.get(position).getTherapist().getProfileHeader());
        holder.tvSession.setText(upcomingResponses.get(position).getSessionType());
        holder.tvPaymentType.setText(upcomingResponses.get(position).getPaymentType());
        // The price line depends on the payment type: package shows the package code, plan shows
        // the approval status, and anything else shows "Paid £" plus the price.
        if (upcomingResponses.get(position).getPaymentType().equalsIgnoreCase("package")) {
            holder.tvPrice.setText(upcomingResponses.get(position).getPackageCode());
        } else if (upcomingResponses.get(position).getPaymentType().equalsIgnoreCase("plan")) {
            holder.tvPrice.setText(upcomingResponses.get(position).getApprovalStatus());
        } else {
            holder.tvPrice.setText("Paid £" + upcomingResponses.get(position).getPrice());
        }


        // Only scheduled and rescheduled sessions get the overflow menu; the status and slash are
        // hidden for them. The other statuses show the slash, and coaching additionally hides
        // tvSessionType.
        if (upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("scheduled") || upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("rescheduled")) {
            holder.imgMore.setVisibility(View.VISIBLE);
            holder.tvSessionStatus.setVisibility(View.GONE);
            holder.tvSlash.setVisibility(View.GONE);
        } else {
            holder.imgMore.setVisibility(View.GONE);
            if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("coaching")) {
                holder.tvSessionType.setVisibility(View.GONE);
                holder.tvSlash.setVisibility(View.VISIBLE);
            } else {
                holder.tvSessionType.setVisibility(View.VISIBLE);
                holder.tvSlash.setVisibility(View.VISIBLE);
            }
        }

        // These statuses each set the status colour; requests, cancelled and expired sessions hide
        // the join button, and every other status shows it.
        if (upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("Reschedule Request") || upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("Cancellation Request")) {
            holder.tvSessionStatus.setTextColor(Color.parseColor("#00D4BD"));
            holder.linearLayoutJoinSession.setVisibility(View.GONE);
        } else if (upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("Cancelled") ||
                upcomingResponses.get(position).getSessionStatus().equalsIgnoreCase("expired")) {
            holder.tvSessionStatus.setTextColor(Color.parseColor("#EA85D4"));
            holder.linearLayoutJoinSession.setVisibility(View.GONE);
        } else {
            holder.linearLayoutJoinSession.setVisibility(View.VISIBLE);
            holder.tvSessionStatus.setTextColor(Color.parseColor("#99FFFFFF"));
        }

        // This runs after the status check, so for video sessions it can still hide a join button
        // that the status had made visible, whenever checkEndTimeMinutes returns true for the end
        // time and 30.
        if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("video")) {
            if (Utilities.checkEndTimeMinutes(upcomingResponses.get(position).getEndTime(), 30))
                holder.linearLayoutJoinSession.setVisibility(View.GONE);
        }

        // The listener uses the position captured at bind time, so it reads whichever response
        // sits at that index when the click happens.
        holder.linearLayoutJoinSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // check category coaching
                if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("coaching")) {

                    // Coaching sessions send a joinChat broadcast at once, without the start-time
                    // check.
                    upcomingResponses.get(position).setBroadcastType(context.getString(R.string.joinChat));
                    LocalMessageManager.getInstance().send(broadcast, upcomingResponses.get(position));

                } else {

                    // Check whether the session can be opened yet (15 minutes window before start time)
                    if (Utilities.checkTimeValidityMinutes(upcomingResponses.get(position).getStartTime(), 15)) {
                        // Chat maps to joinChat; video and any other category map to joinCall.
                        if (upcomingResponses.get(position).getBookedSessionTypes().getCategory().equalsIgnoreCase("chat"))
                            upcomingResponses.get(position).setBroadcastType(context.getString(R.string.joinChat));
                        else
                            upcomingResponses.get(position).setBroadcastType(context.getString(R.string.joinCall));

                        LocalMessageManager.getInstance().send(broadcast, upcomingResponses.get(position));

                    } else {
                        // Show the center icon and hide the right one
                        holder.imgCenter.setVisibility(View.VISIBLE);
                        holder.imgRight.setVisibility(View.GONE);

                        // Show the tool tip on the view along with displaying string
                        Utilities.showToolTipView(holder.frameTooltip, holder.tvMessage, "Your session will open 15 minutes\nbefore your scheduled start time");
                    }
                }

            }
        });

        // The menu is built fresh on every click for the response at the bound position.
        holder.imgMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupMenu(holder.imgMore, upcomingResponses.get(position));
            }
        });

        // When sessionTab is false, viewAddSpace keeps whatever visibility the layout gives it.
        if (sessionTab) {
            if (upcomingResponses.size() - 1 == position)
                holder.viewAddSpace.setVisibility(View.VISIBLE);
            else
                holder.viewAddSpace.setVisibility(View.GONE);
        }

    }

    /**
     * The date view gets the start and end time joined by " to ", the view passed as tvTime
     * (tvSessionType at both call sites) gets the formatted date, and the status has underscores
     * turned into spaces.
     */
    private void setValues(UpcomingResponse upcomingResponse, TextView tvDate, TextView tvTime, TextView tvSessionStatus) {
        tvDate.setText(upcomingResponse.getFormattedStartTime() + " to " + upcomingResponse.getFormattedEndTime());
        tvTime.setText("" + upcomingResponse.getFormattedDate());
        tvSessionStatus.setText(upcomingResponse.getSessionStatus().replace("_", " "));
    }

    /**
     * This replaces the list reference and the broadcast id, then redraws every row.
     */
    public void updateUpcomingAdapter(ArrayList<UpcomingResponse> upcomingResponses, int broadcast) {
        this.upcomingResponses = upcomingResponses;
        this.broadcast = broadcast;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return upcomingResponses.size();
    }

    /**
     * New rows are appended to the list the adapter already holds, so the caller's list object
     * grows too; the caller must still call setLoaded(false) to allow the next page.
     */
    public void updatedMore(ArrayList<UpcomingResponse> upcomingResponseArrayList) {
        upcomingResponses.addAll(upcomingResponseArrayList);
        notifyDataSetChanged();
    }

    private void popupMenu(ImageView imgMore, UpcomingResponse upcomingResponses) {

        // The popup is anchored to the row's more icon, aligned to its end edge and styled with
        // MyPopupMenu.
        PopupMenu popup = new PopupMenu(context, imgMore, Gravity.END, 0, R.style.MyPopupMenu);
        popup.getMenuInflater().inflate(R.menu.session_menu, popup.getMenu());

        // Sharing is offered only when the booked type has both isMessaging and isLiveChat equal
        // to 0.
        if (upcomingResponses.getBookedSessionTypes().getIsMessaging() == 0 && upcomingResponses.getBookedSessionTypes().getIsLiveChat() == 0) {
            popup.getMenu().findItem(R.id.shareSession).setVisible(true);
        } else {
            popup.getMenu().findItem(R.id.shareSession).setVisible(false);
        }

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {

                // Each known item stamps its own resource string as the broadcast type and sends
                // the response; true marks the click as handled, and unknown items return false.
                switch (item.getItemId()) {

                    case R.id.shareSession:

                        upcomingResponses.setBroadcastType(context.getString(R.string.shareSession));
                        LocalMessageManager.getInstance().send(broadcast, upcomingResponses);
                        return true;

                    case R.id.reschedule:

                        upcomingResponses.setBroadcastType(context.getString(R.string.reschedule));
                        LocalMessageManager.getInstance().send(broadcast, upcomingResponses);
                        return true;

                    case R.id.cancelSession:
                        upcomingResponses.setBroadcastType(context.getString(R.string.cancelSession));
                        LocalMessageManager.getInstance().send(broadcast, upcomingResponses);
                        return true;

                }

                return false;
            }
        });

        popup.show();
    }

    private void setSessionType(TextView tvType, UpcomingResponse upcomingResponse) {
        // Capitalises only the first letter, e.g. "video" becomes "Video"; this is only called for
        // video and chat, so the category is never empty here.
        tvType.setText(upcomingResponse.getBookedSessionTypes().getCategory().substring(0, 1).toUpperCase() + upcomingResponse.getBookedSessionTypes().getCategory().substring(1));
        tvType.setTextColor(Color.WHITE);
    }

    public void setLoadMore(LoadMore loadMore) {
        this.loadMore = loadMore;
    }

    /**
     * Called with false once a requested page has arrived, to let the scroll listener request the
     * next one.
     */
    public void setLoaded(boolean status) {
        isLoading = status;
    }

    /**
     * Its annotated fields are filled by ButterKnife.bind in the constructor through
     * UpcomingSessionAdapter$MyViewHolder_ViewBinding, so each id must exist in item_upcoming.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frameLayout)
        FrameLayout frameLayout;
        @BindView(R.id.imgUser)
        CircleImageView imgUser;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSession)
        TextView tvSession;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvSessionDate)
        TextView tvSessionDate;
        @BindView(R.id.tvSessionType)
        TextView tvSessionType;
        @BindView(R.id.tvPaymentType)
        TextView tvPaymentType;
        @BindView(R.id.tvSessionStatus)
        TextView tvSessionStatus;
        @BindView(R.id.linearLayoutJoinSession)
        LinearLayout linearLayoutJoinSession;
        @BindView(R.id.imgMore)
        ImageView imgMore;
        @BindView(R.id.tvJoinSession)
        TextView tvJoinSession;
        @BindView(R.id.imgJoinSession)
        ImageView imgJoinSession;
        @BindView(R.id.imgThSupport)
        ImageView imgThSupport;
        @BindView(R.id.tvPrice)
        TextView tvPrice;

        @BindView(R.id.frameTooltip)
        FrameLayout frameTooltip;

        @BindView(R.id.tvMessage)
        TextView tvMessage;

        @BindView(R.id.imgCenter)
        ImageView imgCenter;

        @BindView(R.id.imgRight)
        ImageView imgRight;
        @BindView(R.id.tvSlash)
        TextView tvSlash;
        @BindView(R.id.viewAddSpace)
        View viewAddSpace;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }
}
