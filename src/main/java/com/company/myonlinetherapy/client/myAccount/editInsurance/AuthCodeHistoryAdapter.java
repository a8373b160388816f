/*
 * An adapter for the claims history list. Each row shows one InsuranceClaim's company,
 * authorization code, date added and authorized session count. Every position reports its own view
 * type, so each row gets a separately created holder.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insuranceModel.InsuranceClaim;

import java.util.ArrayList;

public class AuthCodeHistoryAdapter extends RecyclerView.Adapter<AuthCodeHistoryAdapter.MyViewHolder> {
    private Activity context;
    /**
     * Must be non-null, because getItemCount calls size on it.
     */
    private ArrayList<InsuranceClaim> insuranceClaims;

    public AuthCodeHistoryAdapter(Activity context, ArrayList<InsuranceClaim> insuranceClaims) {
        this.context = context;
        this.insuranceClaims = insuranceClaims;
    }

    @Override
    public AuthCodeHistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_auth_history, viewGroup, false);
        return new AuthCodeHistoryAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AuthCodeHistoryAdapter.MyViewHolder holder, int position) {
        holder.tvCompanyName.setText(insuranceClaims.get(position).getInsuranceCompany());
        // The concatenation with "" turns any value into text. A null value therefore shows as the
        // word "null".
        holder.tvAuthCode.setText("" + insuranceClaims.get(position).getAuthorizationCode());
        holder.tvDate.setText("" + insuranceClaims.get(position).getDateAdded());
        holder.tvSessionNum.setText("" + insuranceClaims.get(position).getSessionAuthorized());
    }

    @Override
    public int getItemCount() {
        return insuranceClaims.size();
    }

    /**
     * The id is simply the position, so ids change whenever the list order changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Returning the position makes every row its own view type. The RecyclerView then never reuses
     * a holder between different positions.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCompanyName)
        TextView tvCompanyName;
        @BindView(R.id.tvAuthCode)
        TextView tvAuthCode;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvSessionNum)
        TextView tvSessionNum;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }

}
