/*
 * Shows the account's insurance row and sends taps on it to the matching insurance screen.
 * onCreateView binds the views, registers with the LocalMessageManager and gives the views to an
 * AccountInsuranceLogic, which draws the row once getData passes it the account Data from the
 * arguments. Later UPDATE_ACCOUNT_INSURANCE messages replace that Data, redraw it through the same
 * logic object and ask the account screen to refresh. CLOSE_INSURANCE_SCREEN closes the screen,
 * and the listener stays registered until onDestroy.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.insurance.InsuranceProviderDetailActivity;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.VitalityDetailActivity;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class InsuranceFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.lyAddInsurance)
    LinearLayout lyAddInsurance;
    @BindView(R.id.tvInsuranceAddTitle)
    TextView tvInsuranceAddTitle;
    @BindView(R.id.tvAddInsurance)
    TextView tvAddInsurance;
    @BindView(R.id.lyInsurance)
    LinearLayout lyInsurance;
    @BindView(R.id.tvInsuranceTitle)
    TextView tvInsuranceTitle;
    @BindView(R.id.tvInsurance)
    TextView tvInsurance;
    /**
     * Holds the latest account snapshot. It is set from the arguments and replaced by each
     * insurance update message, and the click handlers read the insurance from here.
     */
    private Data accountData;
    private AccountInsuranceLogic accountInsuranceLogic;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance, container, false);
        ButterKnife.bind(this, view);
        LocalMessageManager.getInstance().addListener(this);
        accountInsuranceLogic = new AccountInsuranceLogic(getActivity());

        // setViews has to run before getData, because getData draws into these views through the
        // logic object.
        accountInsuranceLogic.setViews(tvInsuranceTitle, tvInsurance, lyAddInsurance, lyInsurance);
        getData();

        return view;
    }


    /**
     * When the arguments carry no 'accountData', accountData stays null and a tap on the insurance
     * row does nothing.
     */
    private void getData() {
        if (getArguments().getSerializable("accountData")!=null) {
            accountData = (Data) getArguments().getSerializable("accountData");

            accountInsuranceLogic.getData(accountData, false);
        }
    }


    @OnClick(R.id.lyAddInsurance)
    void addInsurance() {
        startActivity(new Intent(getActivity(), InsuranceProviderDetailActivity.class)
                .putExtra("fromAccount", true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @OnClick(R.id.lyInsurance)
    void showInsurance() {
        // Both checks make a tap do nothing when no data has arrived yet or the account has no
        // insurance object.
        if (Utilities.isNotNull(accountData) && Utilities.isNotNull(accountData.getInsurance())) {
            // Active plans open the Vitality details, others the provider details
            if (Boolean.TRUE.equals(accountData.getInsurance().getPlanActive())) {
                // Runs only when planActive is exactly TRUE. A null planActive takes the else
                // branch, so it opens the provider details.
                startActivity(new Intent(getActivity(), VitalityDetailActivity.class)
                        .putExtra("insurance", accountData.getInsurance()).putExtra("fromAccount", true)
                        .putExtra("indirect", "yes"));
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            } else
                moveToNextScreen(InsuranceProviderDetailActivity.class);
        }
    }

    /**
     * Sends the same extras and transition as the Vitality branch, without the 'indirect' flag. It
     * reads accountData without a null check, so callers must check it first.
     */
    private void moveToNextScreen(Class clazz) {
        startActivity(new Intent(getActivity(), clazz).putExtra("insurance", accountData.getInsurance())
                .putExtra("fromAccount", true));
        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void handleMessage(LocalMessage message) {
        // The message object is cast to a full Data. After the redraw, the refresh broadcast lets
        // the account screen reload with the change.
        if (message.getId() == Constants.UPDATE_ACCOUNT_INSURANCE) {
            accountData = (Data) message.getObject();
            accountInsuranceLogic.getData(accountData, false);
            LocalMessageManager.getInstance().send(Constants.REFRESH_MY_ACCOUNT_BROADCAST);
        }
        else if (message.getId() == Constants.CLOSE_INSURANCE_SCREEN){
            // Closes this screen as a back press would, when another screen asks for it.
            getActivity().onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the shared manager would keep a reference to this destroyed fragment and
        // keep sending it messages.
        LocalMessageManager.getInstance().removeListener(this);
    }
}
