package com.company.myonlinetherapy.client.selfCare.audio;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import com.company.myonlinetherapy.client.R;

/**
 * Lists the key takeaways of a skill, one bulleted line per text, in item_description rows.
 */
public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.MyViewHolder> {

    private ArrayList<String> descriptions;

    /**
     * The activity is not needed to draw the rows; the list is kept by reference.
     */
    public DescriptionAdapter(Activity context, ArrayList<String> descriptions) {
        this.descriptions = descriptions;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_description, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tvDescription.setText(descriptions.get(position));
    }

    @Override
    public int getItemCount() {
        return descriptions.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
