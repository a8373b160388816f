/*
 * Shows a list of Interview items as video cards in a RecyclerView, each with a thumbnail,
 * duration, name and click target. The viewTypeCode given at construction picks one layout for all
 * rows: 1 uses the session layout, any other value the video layout, and only code 0 also manages
 * the edge spacer views. Clicks go to the listener set through setOnClick, and update swaps the
 * whole list and redraws it.
 */
package com.company.myonlinetherapy.client.selfCare.green;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.model.profGreen.Interview;

import java.util.ArrayList;

public class GreenAdapter extends RecyclerView.Adapter<GreenAdapter.MyViewHolder> {
    private ArrayList<Interview> interviews;
    private Activity context;
    /**
     * Stays 0 unless the three-argument constructor sets it; values other than 0 and 1 use the
     * video layout without spacer handling.
     */
    private int viewTypeCode =0;
    private ArticleItemClickListener videoClicked;

    public GreenAdapter(Activity context, ArrayList<Interview> interviews) {
        this.context = context;
        this.interviews=interviews;

    }

    public GreenAdapter(Activity context, ArrayList<Interview> interviews,int viewTypeCode) {
        this.context = context;
        this.interviews=interviews;
        this.viewTypeCode=viewTypeCode;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // The row type passed in is not used; the layout depends only on viewTypeCode.
        if(this.viewTypeCode==1)
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pro_green_session, parent, false);
        }
        else
        {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_green_video, parent, false);
        }


        return new MyViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The thumbnail URL must be non-null. An empty one clears the image.
        if(!interviews.get(position).getThumbnailUrl().equalsIgnoreCase(""))
            Glide.with(context.getApplicationContext()).load(interviews.get(position).getThumbnailUrl()).into(holder.imgVideo);
        else
            Glide.with(context.getApplicationContext()).clear(holder.imgVideo);
            // These lines run for every row, whichever thumbnail branch was taken.
            holder.tvDuration.setText(interviews.get(position).getFormattedDuration());
            holder.tvDetail.setText(interviews.get(position).getName());
            // The listener is read at click time, so setOnClick must have been called before a
            // card is tapped.
            holder.frameLayout.setOnClickListener(view -> videoClicked.videoInterviewClicked(interviews.get(position)));
            // In the video layout only the first row shows the left spacer and only the last row
            // shows the right one. A one-item list shows both, since position 0 is then also size
            // minus 1.
            if(viewTypeCode ==0)
            {
                if(position==0)
                {
                    holder.viewSpaceLeftOnce.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.viewSpaceLeftOnce.setVisibility(View.GONE);
                }
                if((interviews.size()-1)==position)
                {
                    holder.viewSpaceRightOnce.setVisibility(View.VISIBLE);
                }
                else
                {
                    holder.viewSpaceRightOnce.setVisibility(View.GONE);
                }
            }
    }

    public void update(ArrayList<Interview> interviews){
        this.interviews=interviews;
        notifyDataSetChanged();
    }

    public void setOnClick(ArticleItemClickListener videoClicked){
        this.videoClicked=videoClicked;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so a holder is reused only for
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return interviews.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imgVideo) ImageView imgVideo;
        @BindView(R.id.frameLayout) FrameLayout frameLayout;
        @BindView(R.id.tvDuration) TextView tvDuration;
        @BindView(R.id.tvDetail) TextView tvDetail;
        @BindView(R.id.viewSpaceLeftOnce) View viewSpaceLeftOnce;
        @BindView(R.id.viewSpaceRightOnce) View viewSpaceRightOnce;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }

}
