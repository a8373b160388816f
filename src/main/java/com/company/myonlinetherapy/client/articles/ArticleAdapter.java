/*
 * Supplies a RecyclerView with article rows built from a list of BlogModel entries. The
 * viewTypeCode passed to the constructor or to update picks one of three row layouts for all rows.
 * Code 2 also shows spacer views before the first row and after the last. Each bound row loads its
 * media image with Glide, shows the title, and passes taps on the row to the listener set through
 * setOnClick. update replaces the list and the code, while updatedMore appends to the current
 * list, and both redraw every row.
 */
package com.company.myonlinetherapy.client.articles;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.listener.ArticleItemClickListener;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;

import java.util.ArrayList;

public class ArticleAdapter extends RecyclerView.Adapter<ArticleAdapter.MyViewHolder> {

    /**
     * This is the list object passed in, not a copy, so updatedMore's addAll also grows the
     * caller's list.
     */
    private ArrayList<BlogModel> blogs;
    private ArticleItemClickListener onItemClick;
    private int viewTypeCode;
    private Activity context;

    /**
     * Row holder whose annotated fields ButterKnife fills in the constructor from the inflated row
     * view.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.lyColor)
        LinearLayout lyColor;
        @BindView(R.id.imageView)
        ImageView imageView;
        @BindView(R.id.tvHeading)
        TextView tvHeading;
        @BindView(R.id.tvDetail)
        TextView tvDetail;
        @BindView(R.id.viewSpaceLeftOnce)
        View viewSpaceLeftOnce;
        @BindView(R.id.viewSpaceRightOnce)
        View viewSpaceRightOnce;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);

        }
    }

    public ArticleAdapter(Activity context, ArrayList<BlogModel> blogs, int viewTypeCode) {
        this.context = context;
        this.blogs = blogs;
        this.viewTypeCode = viewTypeCode;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = null;

        // The layout depends on the adapter-wide viewTypeCode, not on the viewType argument, so
        // all rows share one layout; for example, code 2 inflates item_articles for every row.
        if (viewTypeCode == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resources, parent, false);
        } else if (viewTypeCode == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_articles, parent, false);
        } else if (viewTypeCode == 3) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_resource_session, parent, false);
        }

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // An empty media string, compared ignoring case, means there is no image, and the clear
        // call removes any image an earlier bind of this holder loaded or started loading.
        if (!blogs.get(position).getMedia().equalsIgnoreCase("")) {
            Glide.with(context).load(blogs.get(position).getMedia())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.app_bg))
                    .into(holder.imageView);
        } else {
            Glide.with(context).clear(holder.imageView);
        }
        holder.tvHeading.setText(blogs.get(position).getTitle());

        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the BlogModel at the position captured at bind time to the listener set
                // through setOnClick.
                onItemClick.articleItemClicked(blogs.get(position));
            }
        });
        // Only code 2 touches the spacers: in a list of 3, position 0 shows the left spacer,
        // position 2 the right one, and position 1 neither.
        if (viewTypeCode == 2) {
            holder.viewSpaceLeftOnce.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            holder.viewSpaceRightOnce.setVisibility((blogs.size() - 1) == position ? View.VISIBLE : View.GONE);
        }
    }

    public void setOnClick(ArticleItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void update(ArrayList<BlogModel> blogs, int viewTypeCode) {
        this.blogs = blogs;
        this.viewTypeCode = viewTypeCode;
        notifyDataSetChanged();
    }

    public void updatedMore(ArrayList<BlogModel> blogs) {
        this.blogs.addAll(blogs);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an id stays with its slot, not with its article, when the
        // list changes.
        return position;
    }

    /**
     * Every position is its own view type, so a holder is never reused at another position. That
     * holder can still be rebound at its own position after the list changes.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
