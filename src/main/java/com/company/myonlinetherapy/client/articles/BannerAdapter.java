/*
 * Supplies one pager page per blog in the given list. Each page is inflated fresh and gets a
 * random colour on its colour strip, the blog's media image through Glide and its title in the
 * bold font. A tap anywhere on its root layout reports the page position to the listener given to
 * setOnClick. Pages are added to and removed from the container directly, and the inflated page
 * view doubles as the key the pager tracks.
 */
package com.company.myonlinetherapy.client.articles;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.listener.ItemClickListener;
import com.company.myonlinetherapy.client.model.blogs.BlogModel;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class BannerAdapter extends PagerAdapter {
    /**
     * The caller's list itself, not a copy; getCount and instantiateItem read it on each call.
     */
    private ArrayList<BlogModel> blogs;
    private Activity activity;
    private LayoutInflater layoutInflater;
    private ItemClickListener onItemClick;

    public BannerAdapter(final Activity activity, final ArrayList<BlogModel> blogs) {
        this.activity = activity;
        this.blogs = blogs;
        layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return blogs.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without attaching so the page is added exactly once, by the explicit addView
        // below.
        View itemView = layoutInflater.inflate(R.layout.item_resource_top, container, false);
        LinearLayout linearLayout = itemView.findViewById(R.id.linearLayout);
        LinearLayout lyColor = itemView.findViewById(R.id.lyColor);
        ImageView imageView = itemView.findViewById(R.id.imageView);
        TextView tvHeading = itemView.findViewById(R.id.tvHeading);
        TextView tvDetail = itemView.findViewById(R.id.tvDetail);
        container.addView(itemView);

        Utilities.setRandomColor(lyColor);

        Glide.with(activity).load(blogs.get(position).getMedia()).into(imageView);
        tvHeading.setText(blogs.get(position).getTitle());
        Utilities.setTextFonts(activity, tvHeading,
                activity.getString(R.string.font_bold));

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so setOnClick must have been called before any
                // page is tapped.
                onItemClick.itemClicked(position);
            }
        });

        return itemView;
    }

    public void setOnClick(ItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the inflated root, so this cast holds only while the root of
        // item_resource_top is a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
