/*
 * Shows a list of plain strings, one per row, each set as the text of the row's tvType view. The
 * adapter keeps the caller's list reference and exposes no method to replace it. The row count is
 * the list's size.
 */
package com.company.myonlinetherapy.client.selfCare.courses.courseDetails.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

import java.util.ArrayList;

public class TherapyNotesAdapter extends RecyclerView.Adapter<TherapyNotesAdapter.MyViewHolder> {
    private ArrayList<String> therapyNotes;
    private Activity context;

    public TherapyNotesAdapter(Activity context, ArrayList<String> therapyNotes) {
        this.context = context;
        this.therapyNotes = therapyNotes;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_type, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull TherapyNotesAdapter.MyViewHolder holder, int position) {
        // Each string is shown exactly as given. A null entry is passed straight to setText.
        holder.tvType.setText(therapyNotes.get(position));
    }

    @Override
    public int getItemCount() {
        return therapyNotes.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvType)
        TextView tvType;

        /**
         * The holder binds its one view with ButterKnife and tags the row view with itself.
         */
        public MyViewHolder(@NonNull View v) {
            super(v);
            ButterKnife.bind(this, v);
            v.setTag(v);
        }
    }
}
