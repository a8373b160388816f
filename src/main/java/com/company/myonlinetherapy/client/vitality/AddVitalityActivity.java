package com.company.myonlinetherapy.client.vitality;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.vitalityModel.Entitlement;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.vitality.contract.VitalityContract;
import com.company.myonlinetherapy.client.vitality.contract.VitalityPresenter;

import java.util.ArrayList;

/**
 * Screen where a partner (Vitality) member enters the membership number and date of birth, or a
 * voucher, to have the membership checked. VitalityPresenter validates and routes; on a valid
 * membership this screen opens the success screen with the entitlements and heading, and passes
 * on the booking extras it was started with (bookSession, payment, sessionSlots, position,
 * indirect) so the booking can continue after the insurance details.
 */
public class AddVitalityActivity extends AppCompatActivity implements VitalityContract.View {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.edtMembershipNumber)
    EditText edtMembershipNumber;
    @BindView(R.id.tvMembershipDob)
    TextView tvMembershipDob;
    @BindView(R.id.btnVoucher)
    Button btnVoucher;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private VitalityPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_vitality);
        ButterKnife.bind(this);
        tvTitle.setText("Vitality membership");

        presenter = new VitalityPresenter(this);
        // Chooses the validation endpoint and the voucher button before anything is sent.
        presenter.checkSource();
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @OnClick(R.id.tvMembershipDob)
    void membershipDob() {
        presenter.setMembershipDate();
    }

    @OnClick(R.id.btnVoucher)
    void voucher() {
        presenter.voucherClicked();
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        Utilities.hideSoftKeyboard(this);
        // The presenter sends nothing unless both values are filled in. The date is in the
        // presenter's "dd/MM/yyy" display format.
        presenter.sendNetworkRequest(edtMembershipNumber.getText().toString(), tvMembershipDob.getText().toString());
    }

    @Override
    public void showDialogue(Dialog dialogue) {
        if (!isFinishing()) {
            dialogue.show();
        }
    }

    @Override
    public void hideNetworkProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnSubmit.setText("Submit");
    }

    @Override
    public void showNetworkProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        btnSubmit.setText("");
    }

    @Override
    public void showHideVoucherButton(boolean isHide) {
        btnVoucher.setVisibility(isHide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showMembershipData(String date) {
        tvMembershipDob.setText(date);
    }

    @Override
    public void showNextScreen(Class screen, ArrayList<Entitlement> response, String title) {
        // The presenter does not hide the progress on success, so it is hidden here.
        hideNetworkProgress();
        Intent intent = new Intent(this, screen);
        // The booking extras travel on unchanged.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("entitlements", response);
        intent.putExtra("heading", title);
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        // The membership is confirmed, so back from the next screens does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unregisterLocalManager();
    }
}
