/*
 * RecyclerView adapter that shows strings as rows of item_therapist_profile, but only the first
 * arraySize of them, because getItemCount returns arraySize instead of the list size. The caller
 * picks that count. update swaps in a new list and count and refreshes all rows, which lets a
 * shortened list be expanded in place, as when seven of twelve issues grow to all twelve.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

import java.util.List;

public class TherapistProfileAdapter extends RecyclerView.Adapter<TherapistProfileAdapter.MyViewHolder> {

    private Activity context;
    private List<String> strings;
    /**
     * The number of rows shown. It must not exceed strings.size(), or binding the extra positions
     * throws from List.get.
     */
    private int arraySize;

    public TherapistProfileAdapter(Activity context, List<String> strings, int arraySize) {
        this.context = context;
        this.strings = strings;
        this.arraySize = arraySize;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_therapist_profile, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tvName.setText("" + strings.get(position));
    }

    public void update(List<String> strings, int arraySize ) {
        this.strings = strings;
        this.arraySize = arraySize;
        // notifyDataSetChanged rebinds every row, since both the count and the contents may
        // change.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return arraySize;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
