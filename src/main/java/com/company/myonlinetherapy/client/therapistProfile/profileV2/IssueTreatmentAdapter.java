/*
 * Shows issue or treatment names as underlined rows, each with a colored dot, and reports a tapped
 * row's name and the stored type to an ItemClickTreatmentListener. The row count comes from the
 * separate arraySize value rather than from the list, so arraySize must not exceed the list's size
 * or binding reads past its end. The isFromMatchingDetail flag switches the rows to white text and
 * a white dot, and shows a bottom spacer on the last row. update swaps list, count and type
 * together and then redraws every row.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.ItemClickTreatmentListener;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.List;

public class IssueTreatmentAdapter extends RecyclerView.Adapter<IssueTreatmentAdapter.MyViewHolder> {


    private Activity context;
    /**
     * Number of rows shown; it can be smaller than the list to show only its first entries.
     */
    private int arraySize;
    private List<String> strings;
    private boolean isFromMatchingDetail = false;
    private String type;
    /**
     * Stays null until addListener runs, and the row click handler calls it without a check, so it
     * must be set before a row can be tapped.
     */
    private ItemClickTreatmentListener clickListener;

    public IssueTreatmentAdapter(Activity context, List<String> strings, int arraySize, String type) {
        this.context = context;
        this.strings = strings;
        this.arraySize = arraySize;
        this.type = type;
    }

    @NonNull
    @Override
    public IssueTreatmentAdapter.MyViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_therapist_profile, parent, false);
        return new IssueTreatmentAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull IssueTreatmentAdapter.MyViewHolder holder, final int position) {

        // In the non-matching branch, spaceBottom's visibility is never set, so it keeps the
        // layout's default.
        if (Boolean.TRUE.equals(isFromMatchingDetail)) {
            holder.tvName.setTextColor(Color.WHITE);
            Utilities.countBadge(ContextCompat.getColor(context, R.color.colorWhite), holder.tvDot);
            // For example, with arraySize 3, only position 2 shows the bottom spacer.
            if (position == arraySize - 1) {
                holder.spaceBottom.setVisibility(View.VISIBLE);
            } else {
                holder.spaceBottom.setVisibility(View.GONE);
            }
        } else
            Utilities.countBadge(ContextCompat.getColor(context, R.color.colorBlueText), holder.tvDot);

        // Capitalizes the first character and lowercases the rest, so "aNXIETY" becomes "Anxiety";
        // an empty string makes substring(0, 1) throw.
        holder.tvName.setText(strings.get(position).substring(0, 1).toUpperCase().concat(strings.get(position).substring(1).toLowerCase()));
        // Adds underline with OR so the flags already set on the text are kept.
        holder.tvName.setPaintFlags(holder.tvName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // The lambda captures this bind's position but reads strings when the tap happens, so it
        // sees the list current at that moment.
        holder.linearLayout.setOnClickListener(view -> clickListener.issueTreatmentClicked(strings.get(position), type));
    }

    /**
     * Callers must pass an arraySize that fits the new list, for the same reason the constructor's
     * value must.
     */
    public void update(List<String> strings, int arraySize, String type) {

        this.strings = strings;
        this.arraySize = arraySize;
        this.type = type;
        notifyDataSetChanged();
    }

    public void addListener(ItemClickTreatmentListener clickListener) {

        this.clickListener = clickListener;
    }

    /**
     * Must be called before rows are bound to take effect; it does not trigger a redraw.
     */
    public void isFromMatchingDetail(boolean isFromMatchingDetail) {
        this.isFromMatchingDetail = isFromMatchingDetail;
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.spaceBottom)
        View spaceBottom;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.tvDot)
        TextView tvDot;

        @BindView(R.id.tvName)
        TextView tvName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row view is stored as its own tag.
            itemView.setTag(itemView);
        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position makes every position its own view type, so RecyclerView only
        // reuses a holder for the same position.
        return position;
    }
}
