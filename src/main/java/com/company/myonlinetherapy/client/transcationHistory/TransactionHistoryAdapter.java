package com.company.myonlinetherapy.client.transcationHistory;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.transactionModel.Transaction;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import java.util.ArrayList;

/**
 * Billing history rows: what was paid for, when, how much and the payment status. The list it is
 * given is shown in order. On the account screen (fromAccount true) only the first
 * ACCOUNT_ROWS rows are shown, since "View all" leads to the whole history there.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.MyViewHolder> {

    private static final int ACCOUNT_ROWS = 3;

    private final Activity context;
    private final ArrayList<Transaction> transactions;
    private final boolean fromAccount;

    public TransactionHistoryAdapter(Activity context, ArrayList<Transaction> transactions, ShimmerRecyclerView recyclerView, boolean fromAccount) {
        this.context = context;
        this.transactions = transactions;
        this.fromAccount = fromAccount;
        // The list starts with its loading placeholders, and an adapter set on it stays hidden
        // until they are removed; the data is already here, so they go now.
        recyclerView.hideShimmerAdapter();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Transaction transaction = transactions.get(position);
        holder.tvDescription.setText(transaction.getDescription());
        holder.tvDate.setText(transaction.getCreatedAt());
        holder.tvAmount.setText("£ " + transaction.getAmount());
        holder.tvStatus.setText(transaction.getStatus());
    }

    @Override
    public int getItemCount() {
        if (fromAccount) {
            return Math.min(transactions.size(), ACCOUNT_ROWS);
        }
        return transactions.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDescription;
        final TextView tvDate;
        final TextView tvAmount;
        final TextView tvStatus;

        MyViewHolder(View view) {
            super(view);
            tvDescription = view.findViewById(R.id.tvDescription);
            tvDate = view.findViewById(R.id.tvDate);
            tvAmount = view.findViewById(R.id.tvAmount);
            tvStatus = view.findViewById(R.id.tvStatus);
        }
    }
}
