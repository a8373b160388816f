/*
 * Lets the user enter gender, home address, city, postcode and country for an insurance record and
 * submit it. onCreate binds the views, sets the title, creates a VitalityDetailPresenter around
 * this activity and asks it to read the launch intent, which may prefill the form through
 * populateValues and retitle it through changeTitle. Clicks are forwarded to the presenter, which
 * calls back through the View methods to set picked values, toggle the progress state and open the
 * next screen. setGender, setCountry and populateValues each call buttonColor after writing into
 * the fields.
 */
package com.company.myonlinetherapy.client.vitality.vitalityDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.insuranceModel.Insurance;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.utils.VitalityInsuranceTextWatcher;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.contract.VitalityDetailContract;
import com.company.myonlinetherapy.client.vitality.vitalityDetail.contract.VitalityDetailPresenter;

public class VitalityDetailActivity extends AppCompatActivity implements VitalityDetailContract.View {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvGenderName)
    TextView tvGenderName;
    @BindView(R.id.edtHomeAddress)
    EditText edtHomeAddress;
    @BindView(R.id.edtCity)
    EditText edtCity;
    @BindView(R.id.edtPostcode)
    EditText edtPostcode;
    @BindView(R.id.edtCountryName)
    EditText edtCountryName;
    @BindView(R.id.btnAddInsurance)
    Button btnAddInsurance;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private VitalityDetailPresenter presenter;
    private VitalityInsuranceTextWatcher watcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vitality_detail);
        // Binding must come before any use of the annotated fields below, since they are only
        // assigned by this call.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.insuranceTitle);

        // The presenter casts this activity to Activity and to VitalityDetailActivity, and getData
        // may write straight into the views, so both must follow binding.
        presenter = new VitalityDetailPresenter(this);
        presenter.getData();
        // Attached after getData, so any prefill from the intent is written before the watcher
        // exists; populateValues calls buttonColor itself for that case.
        addTextChangeListener();
    }

    @OnClick(R.id.imgBack)
    void imgBack() {
        onBackPressed();
    }

    @OnClick(R.id.lyGender)
    void addGender() {
        presenter.bottomSheetGender();
    }

    @OnClick(R.id.lyCountry)
    void selectCountry() {
        presenter.addCountry();
    }

    @OnClick(R.id.btnAddInsurance)
    void btnAddInsurance() {
        // Passes the displayed texts as they are; the presenter checks them for emptiness, and the
        // country goes as the shown name while its code is kept separately in the presenter.
        presenter.submitInsurance(tvGenderName.getText().toString(),
                edtHomeAddress.getText().toString(),
                edtCity.getText().toString(),
                edtPostcode.getText().toString(),
                edtCountryName.getText().toString()
        );
    }

    @Override
    public void setGender(String gender) {
        tvGenderName.setText(gender);
        buttonColor();
    }

    @Override
    public void setCountry(String countryName) {
        edtCountryName.setText(countryName);
        buttonColor();
    }

    @Override
    public void showProgress() {
        Utilities.disableBgView(this);
        progressBar.setVisibility(View.VISIBLE);
        // The label is blank while the progress bar is visible; hideProgress writes a fixed label
        // back.
        btnAddInsurance.setText("");
        Utilities.hideSoftKeyboard(this);
    }

    @Override
    public void hideProgress() {
        Utilities.enableBgView(this);
        progressBar.setVisibility(View.GONE);
        btnAddInsurance.setText("Submit insurance details");
    }

    @Override
    public void showNextScreen(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    public void populateValues(Insurance editInsurance) {
        tvGenderName.setText(editInsurance.getGender());
        edtHomeAddress.setText(editInsurance.getHouseAddress());
        edtCity.setText(editInsurance.getCity());
        edtPostcode.setText(editInsurance.getPostalCode());
        // The record holds a country value that is turned into a display name for the field, while
        // the value itself is handed to the presenter so a resubmit without reopening the picker
        // still sends it.
        edtCountryName.setText(Utilities.getCountryName(editInsurance.getCountry()));
        presenter.setCountryCode(editInsurance.getCountry());
        buttonColor();
    }

    @Override
    public void changeTitle() {
        tvTitle.setText(R.string.edit_insuranceTitle);
    }

    private void addTextChangeListener() {
        watcher = new VitalityInsuranceTextWatcher(this, tvGenderName, edtHomeAddress,
                edtCity, edtPostcode, edtCountryName, btnAddInsurance);
        watcher.inputWatchers();
    }

    /**
     * Uses the primary colour only when the gender text and all four edit fields are non-empty,
     * otherwise the inactive colour; the click handler is not gated here, and submitInsurance
     * repeats the emptiness check.
     */
    public void buttonColor() {
        if (!tvGenderName.getText().toString().isEmpty() && !Utilities.isEmpty(edtHomeAddress) && !Utilities.isEmpty(edtCity)
                && !Utilities.isEmpty(edtPostcode) && !Utilities.isEmpty(edtCountryName)
        ) {
            Utilities.setButtonColor(this, btnAddInsurance, ContextCompat.getColor(this, R.color.colorPrimary), "FrameLayout");
        } else {
            Utilities.setButtonColor(this, btnAddInsurance, ContextCompat.getColor(this, R.color.colorBtnInActive), "FrameLayout");
        }
    }
}
