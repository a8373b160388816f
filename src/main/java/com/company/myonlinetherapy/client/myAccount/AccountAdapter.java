/*
 * Shows a list of AccountModel rows, each a name and an icon, in a RecyclerView. Tapping a row
 * sends that row's model through LocalMessageManager under Constants.MY_ACCOUNT_BROADCAST, and
 * MyAccountFragment's handleMessage decides what to open. update swaps in a new list and redraws
 * every row.
 */
package com.company.myonlinetherapy.client.myAccount;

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

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Constants;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.MyViewHolder> {

    private ArrayList<AccountModel> accountModelArray;
    private Activity context;

    public AccountAdapter(Activity context, ArrayList<AccountModel> accountModelArray) {
        this.context = context;
        this.accountModelArray = accountModelArray;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_account, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // getIcon is a drawable resource id, as the menu entries built in MyAccountFragment show.
        holder.tvName.setText(accountModelArray.get(position).getName());
        holder.ivIcon.setImageResource(accountModelArray.get(position).getIcon());

        // The click reads accountModelArray at click time, so after update it sends whatever item
        // the current list holds at this index.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 56: account item selected
                LocalMessageManager.getInstance().send(Constants.MY_ACCOUNT_BROADCAST, accountModelArray.get(position));

            }
        });
        // With the six entries MyAccountFragment supplies, index 5 is Information, the last row,
        // whose included layout is hidden. Each position has its own view type, so this holder is
        // never reused for another index and the hidden view does not show up elsewhere.
        if (position == 5)
            holder.layout.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        return accountModelArray.size();
    }

    /**
     * Ids equal positions, so an item's id changes whenever its place in the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position makes every row its own view type, so onCreateViewHolder runs for
     * each position and holders are not shared between rows.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void update(ArrayList<AccountModel> accountModelArray) {
        this.accountModelArray = accountModelArray;
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.linearLayout)
        LinearLayout linearLayout;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.ivIcons)
        ImageView ivIcon;
        @BindView(R.id.layoutInclude)
        View layout;

        MyViewHolder(@NonNull View view) {
            super(view);
            // Fills the four @BindView fields through AccountAdapter$MyViewHolder_ViewBinding.
            ButterKnife.bind(this, view);

            view.setTag(view);
        }
    }
}
