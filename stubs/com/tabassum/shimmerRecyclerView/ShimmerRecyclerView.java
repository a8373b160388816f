/*
 * Stand-in for the ShimmerRecyclerView library, written only from how the app calls it
 * (showShimmerAdapter, hideShimmerAdapter, and the ordinary RecyclerView methods).
 *
 * It starts in the loading state, like the app expects right after inflation: a few grey
 * placeholder rows are shown in place of the real list. An adapter set while loading is held
 * back and put in place by hideShimmerAdapter.
 *
 * Left out: the moving shimmer highlight (the rows are plain grey blocks), custom placeholder
 * layouts, and all XML attributes.
 */
package com.tabassum.shimmerRecyclerView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 8;
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#E0E0E0");

    private PlaceholderAdapter placeholderAdapter;
    private Adapter actualAdapter;
    private boolean shimmering;

    public ShimmerRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShimmerRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        placeholderAdapter = new PlaceholderAdapter();
        if (getLayoutManager() == null) {
            // The placeholder rows need a layout manager to be drawn at all. The app usually sets
            // its own later, which simply replaces this one.
            setLayoutManager(new LinearLayoutManager(context));
        }
        showShimmerAdapter();
    }

    /**
     * Shows the placeholder rows. The adapter shown so far is kept and comes back on hide.
     */
    public void showShimmerAdapter() {
        if (shimmering) {
            return;
        }
        shimmering = true;
        actualAdapter = getAdapter();
        super.setAdapter(placeholderAdapter);
    }

    /**
     * Removes the placeholder rows and shows the app's adapter (the last one set), if any.
     */
    public void hideShimmerAdapter() {
        if (!shimmering) {
            return;
        }
        shimmering = false;
        Adapter adapter = actualAdapter;
        actualAdapter = null;
        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        if (shimmering) {
            // Held back until hideShimmerAdapter, so the placeholders stay on screen meanwhile.
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    private static int dp(View view, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                view.getResources().getDisplayMetrics()));
    }

    /**
     * A fixed number of grey rounded blocks.
     */
    private class PlaceholderAdapter extends Adapter<ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            GradientDrawable background = new GradientDrawable();
            background.setColor(PLACEHOLDER_COLOR);
            background.setCornerRadius(dp(parent, 6));
            row.setBackground(background);
            MarginLayoutParams params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(parent, 72));
            params.setMargins(dp(parent, 16), dp(parent, 8), dp(parent, 16), dp(parent, 8));
            row.setLayoutParams(params);
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    }
}
