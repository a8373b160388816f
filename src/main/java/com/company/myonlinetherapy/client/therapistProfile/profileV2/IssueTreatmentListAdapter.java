/*
 * Lists issue or treatment names, one capitalized row per entry, and passes a tapped row's name
 * and the adapter's fixed type to a ClickListener. The first row shows a top spacer and the last
 * row a bottom spacer, which pads the list only at its ends. The row count is the list's own size.
 */
package com.company.myonlinetherapy.client.therapistProfile.profileV2;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

import java.util.List;

public class IssueTreatmentListAdapter extends RecyclerView.Adapter<IssueTreatmentListAdapter.MyViewHolder> {

    private List<String> strings;
    private String type;

    private Activity context;

    /**
     * Called directly in the row tap handler, so it must not be null.
     */
    private ClickListener onItemClick;


    public IssueTreatmentListAdapter(Activity context, List<String> strings, String eventName, ClickListener onItemClick) {
        this.context = context;
        this.strings = strings;
        this.type = eventName;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_issue_treatment_list, parent, false);
        return new MyViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final @NonNull MyViewHolder holder, final int position) {

        // With a one-item list, position 0 is also the last position, so that row shows both
        // spacers.
        if (position == 0) {
            holder.spaceTop.setVisibility(View.VISIBLE);
        } else {
            holder.spaceTop.setVisibility(View.GONE);
        }

        // The first character is uppercased and the rest lowercased, so "cbt" becomes "Cbt"; an
        // empty name makes substring throw.
        holder.tvTitle.setText(strings.get(position).substring(0, 1).toUpperCase().concat(strings.get(position).substring(1).toLowerCase()));

        holder.linearLayout.setOnClickListener(view -> onItemClick.itemClicked(strings.get(position), type));

        // Both branches set visibility every time, so a holder bound again never keeps a stale
        // spacer state.
        if (position == strings.size() - 1) {
            holder.spaceBottom.setVisibility(View.VISIBLE);
        } else {
            holder.spaceBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.spaceTop)
        View spaceTop;
        @BindView(R.id.spaceBottom)
        View spaceBottom;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);

        }
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public int getItemViewType(final int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // made for.
        return position;
    }
}
