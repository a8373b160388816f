/*
 * The history screen for insurance claims. On creation it registers for local messages, shows a
 * shimmer placeholder and asks NetworkRequest.getInsuranceClaims for data. The request is given
 * the list and the empty-text view. The reply arrives as an INSURANCE_CLAIM_RESPONSE message
 * carrying an AuthorizationCode. handleMessage stops the shimmer and either installs a fresh
 * AuthCodeHistoryAdapter or shows the empty text. The listener is removed in onDestroy.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insuranceModel.AuthorizationCode;
import com.company.myonlinetherapy.client.networks.NetworkRequest;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.tabassum.shimmerRecyclerView.ShimmerRecyclerView;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class AuthCodeHistoryFragment extends Fragment implements LocalMessageCallback {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recyclerView)
    ShimmerRecyclerView recyclerView;
    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    private AuthorizationCode authorizationCode;
    private AuthCodeHistoryAdapter authCodeHistoryAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_code_history, container, false);
        ButterKnife.bind(this, view);
        // Removing before adding keeps the fragment registered once, even if onCreateView runs
        // again for the same instance.
        LocalMessageManager.getInstance().removeListener(this);
        LocalMessageManager.getInstance().addListener(this);
        tvTitle.setText("History");
        Utilities.setTextFonts(getActivity(), tvTitle, getString(R.string.font_semibold));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The shimmer starts hidden, so it appears only when sendNetworkRequest actually sends.
        recyclerView.hideShimmerAdapter();
        sendNetworkRequest();
        return view;
    }

    private void sendNetworkRequest() {
        if (Utilities.isNetworkAvailable(getActivity())) {
            // The shimmer stays up until handleMessage receives the claims response.
            recyclerView.showShimmerAdapter();
            // The request runs inside the checkTokenValidity callback.
            Utilities.checkTokenValidity(getActivity(), o -> NetworkRequest.getInsuranceClaims(getActivity(), recyclerView, tvEmpty));
        } else {
            recyclerView.hideShimmerAdapter();
        }
    }

    @Override
    public void handleMessage(@NonNull LocalMessage localMessage) {
        if (localMessage.getId() == Constants.INSURANCE_CLAIM_RESPONSE) {
            // The message object must be an AuthorizationCode or null, or this cast fails.
            authorizationCode = (AuthorizationCode) localMessage.getObject();
            // The shimmer is hidden before the null check, so loading ends even without data. In
            // that case tvEmpty is left as it was.
            recyclerView.hideShimmerAdapter();
            if (Utilities.isNotNull(authorizationCode)) {
                setAdapter();
            }
        }
    }

    private void setAdapter() {
        // getInsuranceClaim must be non-null. A new adapter is built on every response instead of
        // updating the old one.
        if (!authorizationCode.getInsuranceClaim().isEmpty()) {
            authCodeHistoryAdapter = new AuthCodeHistoryAdapter(getActivity(), authorizationCode.getInsuranceClaim());
            recyclerView.setAdapter(authCodeHistoryAdapter);
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imgBack)
    void back() {
        getActivity().onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so responses stop arriving after destruction.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
