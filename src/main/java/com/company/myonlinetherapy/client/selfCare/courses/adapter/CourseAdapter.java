/*
 * Turns a list of courses into course cards in a RecyclerView. onCreateViewHolder inflates a card
 * and the holder binds its views. onBindViewHolder then fills the card from the course at that
 * position, choosing between a short default tile and a full tile with progress, therapy note
 * tags, a favourite heart and a label. Taps on a full tile go to the listener from setOnClick. A
 * default tile or its complete-course text sends the courses-tab local message, and the heart goes
 * to the shared favourite helper. setScreenType and update change state that later binds read.
 */
package com.company.myonlinetherapy.client.selfCare.courses.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.selfCare.Courses;
import com.company.myonlinetherapy.client.selfCare.courses.ItemCourseClicked;
import com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter.TherapyNotesAdapter;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.MyViewHolder> {

    private ArrayList<Courses> courses;
    /**
     * Stays null until setOnClick is called, so it must be set before a full tile is tapped, since
     * the tap handler calls it directly.
     */
    private ItemCourseClicked itemCourseClicked;
    private Activity context;
    /**
     * Starts empty, which keeps the bottom spacer hidden; it is passed unchanged to the favourite
     * helper.
     */
    private String screenType = "";


    public CourseAdapter(Activity context, ArrayList<Courses> courses) {
        this.context = context;
        this.courses = courses;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cardViewCourse)
        CardView cardViewCourse;
        @BindView(R.id.tvCourseTitle)
        TextView tvCourseTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvTileTag)
        TextView tvTileTag;
        @BindView(R.id.courseCover)
        ImageView courseCover;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvStatusComplete)
        TextView tvStatusComplete;
        @BindView(R.id.tvTagTitle)
        TextView tvTagTitle;
        @BindView(R.id.imgFav)
        ImageView imgFav;
        @BindView(R.id.rvTherapyNotes)
        RecyclerView rvTherapyNotes;
        @BindView(R.id.marginView)
        View marginView;
        @BindView(R.id.tvCompleteCourse)
        TextView tvCompleteCourse;
        @BindView(R.id.viewSpaceBottom)
        View viewSpaceBottom;


        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout params from the row XML apply.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Glide.with(context).
                load(courses.get(position).getFeaturedImage())
                .into(holder.courseCover);
        holder.tvCourseTitle.setText(courses.get(position).getTitle());
        holder.tvSubTitle.setText(courses.get(position).getDescription());

        // Default tiles hide every progress, tag, heart and label view. Only an explicit true
        // selects this branch, so a null flag gets the full tile.
        if (Boolean.TRUE.equals(courses.get(position).getDefaultView())) {
            holder.tvTileTag.setVisibility(View.GONE);
            holder.tvStatus.setVisibility(View.GONE);
            holder.tvStatusComplete.setVisibility(View.GONE);
            holder.imgFav.setVisibility(View.GONE);
            holder.tvTagTitle.setVisibility(View.GONE);
            holder.rvTherapyNotes.setVisibility(View.GONE);

            // When findCourse is true, the tile shows the complete-course text in place of the
            // margin spacer; otherwise the spacer shows.
            if (Boolean.TRUE.equals(courses.get(position).getFindCourse())) {
                holder.tvCompleteCourse.setVisibility(View.VISIBLE);
                holder.marginView.setVisibility(View.GONE);

            } else {
                holder.tvCompleteCourse.setVisibility(View.GONE);
                holder.marginView.setVisibility(View.VISIBLE);
            }

        } else {
            // Full tiles must reset the default-only views, because a recycled holder may still
            // carry the visibility set for a default tile.
            holder.marginView.setVisibility(View.GONE);
            holder.tvCompleteCourse.setVisibility(View.GONE);
            holder.imgFav.setVisibility(View.VISIBLE);

            // An empty percentage string hides both status labels. Otherwise a progress of 100
            // shows the complete label, and any other value shows the percentage text.
            if (courses.get(position).getProgressPercentage().isEmpty()) {
                holder.tvStatus.setVisibility(View.GONE);
                holder.tvStatusComplete.setVisibility(View.GONE);

            } else {

                if (courses.get(position).getProgress() == 100 ||
                        courses.get(position).getProgress() == 100.0) {
                    holder.tvStatusComplete.setVisibility(View.VISIBLE);
                    holder.tvStatus.setVisibility(View.GONE);

                } else {
                    holder.tvStatus.setText(courses.get(position).getProgressPercentage());
                    holder.tvStatus.setVisibility(View.VISIBLE);
                    holder.tvStatusComplete.setVisibility(View.GONE);
                }
            }

            if (courses.get(position).getTherapyNotes().isEmpty()) {
                holder.rvTherapyNotes.setVisibility(View.GONE);
                holder.tvTagTitle.setVisibility(View.GONE);
            } else {
                holder.rvTherapyNotes.setLayoutManager(new LinearLayoutManager(context));
                // The notes list gets a flex layout that lays tags left to right from the start
                // edge and wraps them onto new lines; a new adapter is built for this course on
                // each bind.
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                holder.rvTherapyNotes.setLayoutManager(flexboxLayoutManager);

                TherapyNotesAdapter therapyNotesAdapter = new TherapyNotesAdapter(context, courses.get(position).getTherapyNotes());
                holder.rvTherapyNotes.setAdapter(therapyNotesAdapter);

                holder.rvTherapyNotes.setVisibility(View.VISIBLE);
                holder.tvTagTitle.setVisibility(View.VISIBLE);

            }

            // Saved courses show the active heart; every other course, including one with a null
            // flag, shows the blue one.
            if (Boolean.TRUE.equals(courses.get(position).getSaved())) {
                holder.imgFav.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_active_large));
            } else {
                holder.imgFav.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_heart_blue_large));
            }

            // The top tag shows the label only when it is non-empty, and is hidden otherwise.
            if (courses.get(position).getLabel().isEmpty()) {
                holder.tvTileTag.setVisibility(View.GONE);
            } else {
                holder.tvTileTag.setText(courses.get(position).getLabel());
                holder.tvTileTag.setVisibility(View.VISIBLE);
            }

        }

        // These listeners capture the position given to this bind, so each click reads the course
        // at that index of the current list.
        holder.cardViewCourse.setOnClickListener(view -> {
            // Only an explicit false opens the course through itemCourseClicked; true or null
            // falls through to the broadcast below.
            if (Boolean.FALSE.equals(courses.get(position).getDefaultView())) {
                itemCourseClicked.courseClicked(courses.get(position));
            } else {
                // default-view tiles are handled by the listener of local message 118
                LocalMessageManager.getInstance().send(Constants.COURSES_TAB);

            }

        });

        holder.tvCompleteCourse.setOnClickListener(view -> LocalMessageManager.getInstance().send(Constants.COURSES_TAB));

        // Hands the course, its heart view and the current screen type to the shared favourite
        // helper.
        holder.imgFav.setOnClickListener(view -> Utilities.favCoursedClicked(context, courses.get(position), holder.imgFav, screenType));

        // Only the last row on the courses screen gets the bottom spacer. With 5 courses, position
        // 4 shows it when screenType is "courses" in any letter case. Every other row hides it, so
        // recycled holders don't keep it.
        if (position == (courses.size() - 1) && screenType.equalsIgnoreCase("courses")) {
            holder.viewSpaceBottom.setVisibility(View.VISIBLE);

        } else {
            holder.viewSpaceBottom.setVisibility(View.GONE);
        }

    }

    public void setOnClick(ItemCourseClicked itemCourseClicked) {
        this.itemCourseClicked = itemCourseClicked;
    }

    public void setScreenType(String screenType) {
        this.screenType = screenType;
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    /**
     * Replaces the list reference rather than copying it, then redraws all rows, since no per-item
     * change is computed.
     */
    public void update(ArrayList<Courses> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

}
