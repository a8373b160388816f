/*
 * Pages the billing history into one list that the adapter shares. onCreateView registers for
 * local messages, adds a scroll listener, and either reattaches the existing adapter or requests
 * the first page. Each answer comes back through handleMessage, which clears isLoading and hands
 * the page to showTransactions to append. skip, isLoading and isLoadMoreCompleted carry the paging
 * state between these calls. The listener added in onCreateView is removed again in onDestroy.
 */
package com.company.myonlinetherapy.client.transcationHistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.transactionModel.Transaction;
import com.company.myonlinetherapy.client.model.transactionModel.TransactionHistory;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

/**
 * The whole billing history ("View all" on My Account and on Payment & Insurance). It loads the
 * transactions page by page (skip/take) with NetworkRequest.getTransactionHistory, which answers
 * with message 80, and asks for the next page when the list is scrolled near its end.
 */
public class TransactionHistoryFragment extends Fragment implements LocalMessageCallback, LoadMore {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    /**
     * Every page received so far; the adapter shows this same list.
     */
    private final ArrayList<Transaction> transactions = new ArrayList<>();
    private TransactionHistoryAdapter transactionAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * skip is the offset of the next page; take is the page size.
     */
    private int skip = 0, take = 10;
    /**
     * isLoading is true while a page is on its way; isLoadMoreCompleted once a page came back
     * empty.
     */
    private boolean isLoading = false, isLoadMoreCompleted = false;
    private final int visibleThreshold = 5;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        tvTitle.setText("Billing History");
        Utilities.setTextFonts(getActivity(), tvTitle, getString(R.string.font_semibold));
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The list's loading placeholders stay hidden until sendNetworkRequest shows them for a
        // first page.
        recyclerView.hideShimmerAdapter();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                super.onScrolled(rv, dx, dy);
                // With no adapter there are no rows yet, or the first page was empty, so nothing
                // is paged. With visibleThreshold 5, 10 rows and the last visible row at index 5,
                // 10 <= 5 + 5 holds and the next page is requested.
                if (transactionAdapter != null && !isLoading
                        && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + visibleThreshold) {
                    loadMoreData();
                }
            }
        });
        // A kept adapter means the view was rebuilt while pages were already held, so a new
        // adapter over the same list shows them without a request.
        if (transactionAdapter != null) {
            transactionAdapter = new TransactionHistoryAdapter(getActivity(), transactions, recyclerView, false);
            recyclerView.setAdapter(transactionAdapter);
        } else {
            sendNetworkRequest(true);
        }
        return view;
    }

    /**
     * All payment types and statuses, one page from skip.
     */
    private void sendNetworkRequest(boolean firstPage) {
        if (Utilities.isNetworkAvailable(getActivity())) {
            isLoading = true;
            // Placeholders cover only the first page; later pages are appended below the rows
            // already shown.
            if (firstPage)
                recyclerView.showShimmerAdapter();
            Utilities.checkTokenValidity(getActivity(), o -> NetworkRequest.getTransactionHistory(
                    getActivity(), recyclerView, tvEmpty, "all", "all", skip, take));
        } else {
            // Without a network, isLoading is left as it was and nothing is requested.
            recyclerView.hideShimmerAdapter();
        }
    }

    @Override
    public void loadMoreData() {
        if (!isLoadMoreCompleted && Utilities.isNetworkAvailable(getActivity())) {
            // skip moves forward one page before the request, e.g. from 0 to 10 to 20 with take
            // 10. An empty page sets isLoadMoreCompleted, which stops any further advance.
            skip = skip + take;
            sendNetworkRequest(false);
        }
    }

    @Override
    public void handleMessage(@NonNull LocalMessage message) {
        if (message.getId() == Constants.TRANSACTION_HISTORY_RESPONSE) {
            // Every response reopens paging and removes the placeholders, even when it carries no
            // history.
            isLoading = false;
            recyclerView.hideShimmerAdapter();
            TransactionHistory history = (TransactionHistory) message.getObject();
            if (Utilities.isNotNull(history)) {
                showTransactions(history.getTransactions());
            }
        }
    }

    private void showTransactions(ArrayList<Transaction> page) {
        if (page.isEmpty())
            isLoadMoreCompleted = true;
        // start is the index of the first new row: with 10 rows held and a page of 10, rows 10 to
        // 19 are reported as inserted.
        int start = transactions.size();
        // The adapter reads this same list, so appending here is what makes the new rows show once
        // the adapter is notified.
        transactions.addAll(page);
        if (transactionAdapter == null) {
            // An empty first page shows tvEmpty and sets no adapter.
            if (transactions.isEmpty()) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
                transactionAdapter = new TransactionHistoryAdapter(getActivity(), transactions, recyclerView, false);
                recyclerView.setAdapter(transactionAdapter);
            }
        } else if (!page.isEmpty()) {
            transactionAdapter.notifyItemRangeInserted(start, page.size());
        }
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener in onCreateView, so messages stop reaching this fragment once it
        // is destroyed.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
