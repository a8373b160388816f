/*
 * RecyclerView adapter that shows one row per InsuranceProvider, with the name of the provider's
 * insurance company as the row text. It keeps the list passed in by reference and uses its size as
 * the row count. onCreateViewHolder inflates the item_therapist_profile row, MyViewHolder binds
 * its text view through ButterKnife, and onBindViewHolder fills it.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insurance.InsuranceProvider;

import java.util.ArrayList;

public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<InsuranceProvider> insuranceProviders;

    public InsuranceAdapter(Activity context, ArrayList<InsuranceProvider> insuranceProviders) {
        this.context = context;
        this.insuranceProviders = insuranceProviders;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_therapist_profile, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The empty-string prefix turns the value into a String, so a null company name shows as
        // the text "null" rather than failing in setText.
        holder.tvName.setText("" + insuranceProviders.get(position).getInsuranceCompany().getName());
    }

    @Override
    public int getItemCount() {
        return insuranceProviders.size();
    }

    /**
     * Item IDs equal the position, so they identify a slot rather than a particular provider.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
