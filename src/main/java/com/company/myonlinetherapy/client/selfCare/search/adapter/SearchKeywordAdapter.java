/*
 * Shows search keywords as tappable rows in a RecyclerView and forwards taps to the search
 * presenter. Rows are inflated from the keyword item layout and filled by position from the
 * current list. update swaps in a new list and redraws every row. Each position is its own view
 * type, so a row view is reused only at its own position.
 */
package com.company.myonlinetherapy.client.selfCare.search.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.search.SearchKeyword;
import com.company.myonlinetherapy.client.selfCare.search.contract.SearchSelfPresenter;

import java.util.ArrayList;

public class SearchKeywordAdapter extends RecyclerView.Adapter<SearchKeywordAdapter.MyViewHolder> {


    private Activity                           context;
    private ArrayList<SearchKeyword>           keywords;
    private SearchSelfPresenter presenter;

    public SearchKeywordAdapter(Activity context, ArrayList<SearchKeyword> keywordList, SearchSelfPresenter presenter) {
        this.context = context;
        this.keywords = keywordList;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public SearchKeywordAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_keyword_layout, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchKeywordAdapter.MyViewHolder myViewHolder, int i) {
        myViewHolder.tvName.setText(keywords.get(i).getName());
        // The leading spacer is made visible on the first row.
        if (i==0){
            myViewHolder.spaceStart.setVisibility(View.VISIBLE);
        }
        // The trailing spacer shows only on the last row. With three keywords, positions 0 and 1
        // hide it and position 2 shows it, and a single keyword gets both spacers.
        myViewHolder.spaceEnd.setVisibility(i==keywords.size()-1 ? View.VISIBLE : View.GONE);
        // The listener calls keywords.get(i) when tapped, so the presenter gets the keyword at
        // that position in whatever list is held at that moment.
        myViewHolder.linearLayout.setOnClickListener(view -> {
            presenter.searchKeywordClicked(keywords.get(i));
        });
    }

    /**
     * Keeps the given list reference rather than a copy, then redraws all rows.
     */
    public void update(ArrayList<SearchKeyword> keywordList){
        this.keywords = keywordList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return keywords.size();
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
        @BindView(R.id.spaceStart)
        View spaceStart;
        @BindView(R.id.spaceEnd)
        View spaceEnd;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;


        MyViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
