/*
 * RecyclerView adapter for picking one session duration from a list, with each row showing a
 * duration and selected or unselected images. Tapping a row, or the first bind while isFirst is
 * set, stores the position in lastPosition and reports that item to the presenter via
 * bookItemClicked. A full refresh then shows every other row as unselected.
 */
package com.company.myonlinetherapy.client.bookSession;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.bookSession.sessionTabs.contract.SessionContractPresenter;
import com.company.myonlinetherapy.client.model.session.BookingSessionResponse;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.MyViewHolder> {
    /**
     * Position of the chosen row; it starts at 0.
     */
    private int lastPosition;
    private SessionContractPresenter presenter;
    private Activity context;
    private ArrayList<BookingSessionResponse> sessionResponses;
    private boolean isFirst = false;

    public BookAdapter(Activity context, ArrayList<BookingSessionResponse> response, SessionContractPresenter presenter, boolean isFirst) {
        this.context = context;
        this.sessionResponses = response;
        this.presenter = presenter;
        this.isFirst = isFirst;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_booking, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.tvTime.setText(sessionResponses.get(position)
                .getDuration() + "");

        // The holder bound at this moment is marked selected and item 0 is reported, whichever
        // position is being bound. Clearing isFirst makes this happen only once per adapter.
        if (isFirst) {
            selectOption(sessionResponses.get(0), 0, holder.imgSelect, holder.imgUnSelect);
            isFirst = false;
        } else if (lastPosition != position) {
            holder.imgUnSelect.setVisibility(View.VISIBLE);
            holder.imgSelect.setVisibility(View.GONE);
        }

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOption(sessionResponses.get(position), position, holder.imgSelect, holder.imgUnSelect);
                // Rebinding every row makes the else-if above reset all rows except the new
                // lastPosition.
                notifyDataSetChanged();
            }
        });
    }

    private void selectOption(BookingSessionResponse model, int position, ImageView imgSelect, ImageView imgUnSelect) {
        lastPosition = position;
        presenter.bookItemClicked(sessionResponses.get(position));

        imgSelect.setVisibility(View.VISIBLE);
        imgUnSelect.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return sessionResponses.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder for another
     * position, and each row's image visibility stays with that row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.imgUnSelect)
        ImageView imgUnSelect;
        @BindView(R.id.imgSelect)
        ImageView imgSelect;
        @BindView(R.id.tvTime)
        TextView tvTime;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
