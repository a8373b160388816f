/*
 * A RecyclerView adapter that lists authorization codes. Each row shows the code and an HTML line
 * of sessions used out of sessions authorized. The first row is drawn at full opacity and every
 * later row is faded. update replaces the whole list and redraws all rows.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insuranceModel.AuthorizationCode;

import java.util.ArrayList;

public class AuthCodeAdapter extends RecyclerView.Adapter<AuthCodeAdapter.MyViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount calls size on it.
     */
    private ArrayList<AuthorizationCode> authorizationCodes;

    public AuthCodeAdapter(Context context, ArrayList<AuthorizationCode> authorizationCodes) {
        this.context = context;
        this.authorizationCodes = authorizationCodes;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_auth_code, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.tvCode.setText(authorizationCodes.get(position).getAuthorizationCode());
        // For example, 2 claimed of 5 authorized builds "You have used <b>2 of 5</b>  sessions".
        // HtmlCompat renders the "2 of 5" part in bold.
        String usedSessionInfo = "You have used <b>" + authorizationCodes.get(position).getSessionClaimed() + " of " + authorizationCodes.get(position).getSessionAuthorized() + "</b>  sessions";
        holder.tvDetails.setText(HtmlCompat.fromHtml(usedSessionInfo, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Both branches set alpha because holders are recycled. A holder faded at a later position
        // must be reset when it is reused for position 0.
        if (position > 0) {
            holder.constraintLayout.setAlpha(0.5f);
        } else {
            holder.constraintLayout.setAlpha(1);
        }
    }

    /**
     * The list reference is replaced, not copied. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void update(ArrayList<AuthorizationCode> authorizationCodes) {
        this.authorizationCodes = authorizationCodes;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return authorizationCodes.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCode)
        TextView tvCode;
        @BindView(R.id.tvDetails)
        TextView tvDetails;
        @BindView(R.id.constraintLayout)
        ConstraintLayout constraintLayout;

        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
