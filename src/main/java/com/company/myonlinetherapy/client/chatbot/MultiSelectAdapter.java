/*
 * Lists the answer options of a multiple-choice chatbot question and lets the user toggle each
 * one. Tapping a row flips that option's selected flag in the shared list and records its
 * position. It then sends the caller's add or remove message id with the option's answer text
 * through LocalMessageManager. Finally it redraws all rows so the icons match the flags.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<MultiOptions> options;
    /**
     * Message ids supplied by the caller: add is sent when an option becomes selected, remove when
     * it is cleared.
     */
    int add, remove;

    public MultiSelectAdapter(Activity context, ArrayList<MultiOptions> options, int add, int remove) {
        this.context = context;
        this.options = options;
        this.add = add;
        this.remove = remove;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_multi_select, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is reused only for the same row.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        holder.tvName.setText(options.get(position).getAnswers());
        // The icons follow the stored flag, so a redrawn or rebuilt row keeps its state.
        if (options.get(position).isSelected()) {
            holder.imgAdd.setVisibility(View.VISIBLE);
            holder.imgChecked.setVisibility(View.GONE);
        } else {
            holder.imgAdd.setVisibility(View.GONE);
            holder.imgChecked.setVisibility(View.VISIBLE);
        }

        // The listener keeps the position from this bind and acts on whichever option sits at that
        // index when the row is tapped.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The icons switch at once, then the flag, position and message follow. For
                // example, tapping an unselected option sends add with its answer text, and a
                // second tap sends remove.
                if (options.get(position).isSelected()) {
                    holder.imgAdd.setVisibility(View.GONE);
                    holder.imgChecked.setVisibility(View.VISIBLE);
                    options.get(position).setSelected(false);
                    options.get(position).setPosition(position);
                    LocalMessageManager.getInstance().send(remove, options.get(position).getAnswers());
                } else {
                    holder.imgAdd.setVisibility(View.VISIBLE);
                    holder.imgChecked.setVisibility(View.GONE);
                    options.get(position).setPosition(position);
                    options.get(position).setSelected(true);
                    LocalMessageManager.getInstance().send(add, options.get(position).getAnswers());
                }
                // Redrawing every row after the toggle rebinds all icons from the stored flags.
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.imgAdd)
        ImageView imgAdd;
        @BindView(R.id.imgChecked)
        ImageView imgChecked;
        @BindView(R.id.tvName)
        TextView tvName;

        /**
         * ButterKnife.bind fills the annotated fields from the row view, and the view's tag is set
         * to the view itself.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
