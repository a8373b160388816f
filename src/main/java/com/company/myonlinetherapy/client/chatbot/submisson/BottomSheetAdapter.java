/*
 * Shows a list of MultiOptions as single-choice radio rows in a RecyclerView. Each bind pads the
 * first and last rows with spacers and resets every row other than lastPosition to the empty radio
 * icon with its selected flag cleared. A tap marks that option selected, shows the filled icon,
 * stores its index in lastPosition, and sends the option through LocalMessageManager under
 * Constants.BOTTOM_SHEET_OPTIONS. It then rebinds the whole list so the row chosen before falls
 * back into the reset branch. The options list comes from the caller, and its selected flags are
 * changed in place here.
 */
package com.company.myonlinetherapy.client.chatbot.submisson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chatbot.MultiOptions;
import com.company.myonlinetherapy.client.utils.Constants;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class BottomSheetAdapter extends RecyclerView.Adapter<BottomSheetAdapter.MyViewHolder> {

    private Activity context;
    ArrayList<MultiOptions> options;
    /**
     * Index of the row last tapped. As an int field it starts at 0, so before any tap the row at
     * index 0 skips the reset in onBindViewHolder.
     */
    private int lastPosition;

    public BottomSheetAdapter(Activity context, ArrayList<MultiOptions> options) {
        this.context = context;
        this.options = options;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sheet_options, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Spacers pad only the two ends of the list. With three options, row 0 shows the top space
        // and row 2 the bottom space. With a single option, row 0 is also size() - 1 and shows
        // both.
        if (position == 0) {
            holder.spaceTop.setVisibility(View.VISIBLE);
        } else {
            holder.spaceTop.setVisibility(View.GONE);
        }

        if (position == options.size() - 1) {
            holder.spaceBottom.setVisibility(View.VISIBLE);
        } else {
            holder.spaceBottom.setVisibility(View.GONE);
        }
        // Every row except the last tapped one gets the empty icon and loses its flag. The tapped
        // row keeps the filled icon set by the click handler.
        if (lastPosition != position) {
            holder.imgRadio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_option_round));
            options.get(position).setSelected(false);


        }

        holder.tvAnswer.setText(options.get(position).getAnswers());
        // The listener captures the position from bind time. It stays correct because
        // notifyDataSetChanged below rebinds every row after each tap and replaces the listeners.
        holder.lyItem.setOnClickListener(view ->
        {
            options.get(position).setSelected(true);
            holder.imgRadio.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_radio_on));
            lastPosition = position;
            LocalMessageManager.getInstance().send(Constants.BOTTOM_SHEET_OPTIONS, options.get(position));

            // A full rebind is needed because the previously selected row is not tracked apart
            // from lastPosition, so only re-running onBindViewHolder on all rows clears it.
            notifyDataSetChanged();
        });


    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, and RecyclerView pools holders by view type. A holder
     * made for one position is therefore only reused for that same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.spaceTop)
        View spaceTop;
        @BindView(R.id.spaceBottom)
        View spaceBottom;
        @BindView(R.id.imgRadio)
        ImageView imgRadio;

        /**
         * ButterKnife.bind fills the annotated fields through the generated MyViewHolder binding
         * class. The row view is tagged with itself.
         */
        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }

}
