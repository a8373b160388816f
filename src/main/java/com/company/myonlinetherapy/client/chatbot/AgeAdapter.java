/*
 * Shows a list of ages as single-choice rows, each with a radio button and a label. lastPosition
 * holds the selected index and is shared by every bind and every click handler. A tap moves the
 * selection to that row, marks its model and sends the chosen age through LocalMessageManager
 * under Constants.SELECT_AGE_BROADCAST. It then rebinds all rows so the row chosen before is
 * cleared.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Constants;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class AgeAdapter extends RecyclerView.Adapter<AgeAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<AgeNumberModel> ageModel;
    private int lastPosition;

    public AgeAdapter(Activity context, ArrayList<AgeNumberModel> ageList) {
        this.context = context;
        this.ageModel = ageList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_age, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        // Every row except the selected one is unchecked and has its model flag reset. This is how
        // the rebind from notifyDataSetChanged clears the old choice. lastPosition starts at 0, so
        // row 0 is left alone until another row is tapped.
        if (lastPosition != position) {
            holder.radioBtn.setChecked(false);
            ageModel.get(position).setSelected(false);
        }
        holder.tvAge.setText("" + ageModel.get(position).getAge());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with row 2 selected, tapping row 5 clears model 2, selects model 5,
                // sets lastPosition to 5 and sends the age of model 5.
                if (lastPosition != position) {
                    ageModel.get(lastPosition).setSelected(false);
                }
                ageModel.get(position).setSelected(true);
                holder.radioBtn.setChecked(true);
                lastPosition = position;
                LocalMessageManager.getInstance().send(Constants.SELECT_AGE_BROADCAST, ageModel.get(position).getAge());
                notifyDataSetChanged();
            }
        });


    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type. A holder is then only rebound
        // to the same position, so the checked radio of the selected row survives the rebind.
        return position;
    }

    @Override
    public int getItemCount() {
        return ageModel.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.radioBtn)
        RadioButton radioBtn;
        @BindView(R.id.tvAge)
        TextView tvAge;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setTag(itemView);
        }
    }

}
