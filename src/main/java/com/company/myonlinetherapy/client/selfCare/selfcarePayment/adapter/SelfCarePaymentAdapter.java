/*
 * Shows the payment plans as selectable cards and passes each selection to the presenter.
 * lastPosition holds the selected index. When a card is tapped it records that position, reports
 * the plan and redraws every row, so exactly one card looks active and the rest are dimmed. update
 * swaps in a new list and trial flag and refreshes everything.
 */
package com.company.myonlinetherapy.client.selfCare.selfcarePayment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.audioModel.paymentPlan.Plan;
import com.company.myonlinetherapy.client.selfCare.selfcarePayment.contract.SelfCarePaymentPresenter;

import java.util.ArrayList;

public class SelfCarePaymentAdapter extends RecyclerView.Adapter<SelfCarePaymentAdapter.MyViewHolder> {
    private ArrayList<Plan> plans;
    private boolean isFreeTrial;
    private SelfCarePaymentPresenter presenter;

    /**
     * Starts at 0, so the first plan is shown as selected before any tap; with an empty list no
     * row matches.
     */
    public int lastPosition = 0;
    private Context context;

    public SelfCarePaymentAdapter(Context context, ArrayList<Plan> plans, boolean isFreeTrial, SelfCarePaymentPresenter presenter) {
        this.context = context;
        this.plans = plans;
        this.isFreeTrial = isFreeTrial;
        this.presenter = presenter;
    }

    @NonNull
    @Override
    public SelfCarePaymentAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_self_care_payment, parent, false);
        return new MyViewHolder(view);


    }


    @Override
    public void onBindViewHolder(@NonNull SelfCarePaymentAdapter.MyViewHolder holder, int position) {
        // For a plan named "Annual" priced "50" the row reads "Annual - 50".
        holder.tvAmount.setText(plans.get(position).getName() + " - " + plans.get(position).getPrice());
        holder.tvDetails.setText(plans.get(position).getFormattedBilling());
        if (isFreeTrial) {
            // A free-trial value of 7 gives "7 day free trial"; the line is shown only when
            // isFreeTrial is set.
            holder.tvTrailDays.setText(plans.get(position).getFreeTrial() + " day free trial");
            holder.tvTrailDays.setVisibility(View.VISIBLE);
        } else {
            holder.tvTrailDays.setVisibility(View.GONE);
        }
        // Each branch sets visibility because recycled holders keep state from earlier rows; the
        // tag must be non-null, an empty tag hides the badge, and any other tag is shown as its
        // text.
        if (plans.get(position).getTag().equalsIgnoreCase("")) {
            holder.tvBestValue.setVisibility(View.GONE);
        } else {
            holder.tvBestValue.setText(plans.get(position).getTag());
            holder.tvBestValue.setVisibility(View.VISIBLE);
        }
        // The selected card gets the active background at full opacity, and the others the
        // inactive background at 70% alpha.
        if (lastPosition == position) {
            holder.constraintLayout.setBackgroundResource(R.drawable.self_payment_item_bg_active);
            holder.lyConstraintAlpha.setAlpha(1f);
        } else {
            holder.constraintLayout.setBackgroundResource(R.drawable.self_payment_item_bg_inactive);
            holder.lyConstraintAlpha.setAlpha(.70f);
        }

        // The listener uses the position from this bind; notifyDataSetChanged rebinds every row so
        // the previous selection returns to its inactive look.
        holder.constraintLayout.setOnClickListener(view -> {
            lastPosition = position;
            presenter.planItemClicked(plans.get(position));
            notifyDataSetChanged();
        });
    }

    /**
     * Stores the given list reference itself and redraws all rows; lastPosition is kept, so the
     * same index stays selected in the new list.
     */
    public void update(ArrayList<Plan> plans, boolean isFreeTrial) {
        this.plans = plans;
        this.isFreeTrial = isFreeTrial;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The plans list must not be null, or the row count cannot be read.
        return plans.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.constraintLayout) ConstraintLayout constraintLayout;
        @BindView(R.id.tvBestValue) TextView tvBestValue;
        @BindView(R.id.tvAmount) TextView tvAmount;
        @BindView(R.id.tvDetails) TextView tvDetails;
        @BindView(R.id.tvTrailDays) TextView tvTrailDays;
        @BindView(R.id.lyConstraintAlpha) ConstraintLayout lyConstraintAlpha;

        MyViewHolder(View view) {
            super(view);
            // Fills the annotated fields from this row view before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
            view.setTag(view);

        }
    }
}
