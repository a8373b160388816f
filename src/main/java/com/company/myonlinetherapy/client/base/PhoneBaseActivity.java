/*
 * Screen that hosts the phone sign-up flow in a single frame. It starts with PhoneFragment. When a
 * SHOW_PHONE_CODE message arrives through LocalMessageManager, it stacks a
 * PhoneCodeConfirmationFragment on top. Booking and payment extras from the launching intent are
 * copied once into a Bundle, and that Bundle becomes the arguments of each code fragment. The
 * activity listens for messages from onCreate until onDestroy.
 */
package com.company.myonlinetherapy.client.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.account.PaymentDetail;
import com.company.myonlinetherapy.client.signUp.signFragments.PhoneCodeConfirmationFragment;
import com.company.myonlinetherapy.client.signUp.signFragments.PhoneFragment;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

public class PhoneBaseActivity extends AppCompatActivity implements LocalMessageCallback {
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private Bundle bundle;
    private PaymentDetail paymentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_base);

        // Binding needs the content view set above, because frameLayout is looked up inside it.
        ButterKnife.bind(this);
        LocalMessageManager.getInstance()
                .addListener(this);
        getData();
    }

    private void getData() {
        bundle = new Bundle();
        if (Utilities.isNotNull(getIntent().getSerializableExtra(getString(R.string.sessionSlots))))
            bundle.putSerializable("sessionSlots", getIntent().getSerializableExtra("sessionSlots"));
        if (Utilities.isNotNull(getIntent().getSerializableExtra(getString(R.string.slotPosition))))
            bundle.putSerializable("position", getIntent().getSerializableExtra("position"));
        bundle.putSerializable("paymentMethod", getIntent().getSerializableExtra("paymentMethod"));
        bundle.putSerializable(getString(R.string.bookSession), getIntent().getSerializableExtra(getString(R.string.bookSession)));
        if (Utilities.isNotNull(getIntent().getSerializableExtra(getResources().getString(R.string.payment)))) {
            paymentDetail = (PaymentDetail) getIntent().getSerializableExtra(getResources().getString(R.string.payment));
            // Boolean.TRUE.equals treats a null planAdded as false, so the bundle only gets
            // payment details that have a plan added.
            if (Utilities.isNotNull(paymentDetail) && Boolean.TRUE.equals(paymentDetail.getPlanAdded())) {
                bundle.putSerializable(getResources().getString(R.string.payment), paymentDetail);
            }
        }
        // After recreation the fragment manager restores the existing fragment, so this check
        // stops a second PhoneFragment being stacked in the frame.
        if (getSupportFragmentManager().findFragmentById(R.id.frameLayout) == null)
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.frameLayout, new PhoneFragment())
                .commitAllowingStateLoss();
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Using add rather than replace keeps PhoneFragment underneath, and the back stack entry
        // lets Back remove the code fragment to show it again. A repeated message stacks another
        // code fragment that shares the same bundle.
        if (localMessage.getId() == Constants.SHOW_PHONE_CODE) {
            PhoneCodeConfirmationFragment codeFragment = new PhoneCodeConfirmationFragment();
            codeFragment.setArguments(bundle);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.frameLayout, codeFragment)
                    .addToBackStack("code")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the manager keeps a reference to the destroyed activity and would still
        // deliver messages to it.
        LocalMessageManager.getInstance()
                .removeListener(this);
    }
}
