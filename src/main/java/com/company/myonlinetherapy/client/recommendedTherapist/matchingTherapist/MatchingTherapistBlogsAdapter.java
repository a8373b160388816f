/*
 * Lists article cards on the matching screen but draws only the first size entries of the blog
 * list. The presenter uses this to cut the list to three rows and later expand it. Each row loads
 * the article image and title, and a tap hands the blog back to MatchingTherapistPresenter.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist;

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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.recommendedTherapist.matchingTherapist.contract.MatchingTherapistPresenter;

import java.util.ArrayList;

public class MatchingTherapistBlogsAdapter extends RecyclerView.Adapter<MatchingTherapistBlogsAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<BlogModel> blogs;
    /**
     * Number of rows to draw, kept apart from the list. It must not exceed blogs.size(), or
     * binding the extra positions throws IndexOutOfBoundsException. With five blogs and size 3,
     * only the first three appear.
     */
    private int size;
    private MatchingTherapistPresenter presenter;

    public MatchingTherapistBlogsAdapter(Activity context, ArrayList<BlogModel> blogs, int size, MatchingTherapistPresenter presenter) {
        this.context = context;
        this.blogs = blogs;
        this.size = size;
        this.presenter = presenter;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_article_matching,parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Only a non-empty media string starts a load, and app_bg shows until the image arrives. A
        // null media value would throw here.
        if(!blogs.get(position).getMedia().equalsIgnoreCase("")){
            Glide.with(context.getApplicationContext()).load(blogs.get(position).getMedia()).apply(new RequestOptions().placeholder(R.drawable.app_bg)).into(holder.imgArticle);

        }

        holder.tvHeading.setText(blogs.get(position).getTitle());

        holder.linearLayout.setOnClickListener(view ->{

            // The tap sends the blog at this position to the presenter, which builds the article
            // detail fragment.
            presenter.articleItemClicked(blogs.get(position));
        });
    }

    /**
     * Both values are replaced together, and the same bound on size applies.
     */
    public void update(ArrayList<BlogModel> blogs, int size){
        this.blogs = blogs;
        this.size = size;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Returns size instead of the list length, so the caller controls how many rows are
        // visible.
        return size;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;

        @BindView(R.id.imgArticle)
        ImageView imgArticle;

        @BindView(R.id.tvHeading)
        TextView tvHeading;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
