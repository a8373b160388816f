/*
 * Shows a filter screen with three rows (sort, treatment, symptom), each showing its current
 * choice, along with reset, close and apply controls. ButterKnife binds the views, and each click
 * goes straight to a FilterContract.Presenter. The presenter reads the earlier selection from the
 * launching intent and writes chosen names back through sortText, treatmentText and symptomText.
 * It also builds the option lists, which this screen displays through showBottomSheet. The
 * presenter is created only after binding, because it writes into the bound text views at once.
 */
package com.company.myonlinetherapy.client.articles.filter;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.articles.filter.contract.FilterContract;
import com.company.myonlinetherapy.client.articles.filter.contract.FilterPresenter;
import com.company.myonlinetherapy.client.model.filterModel.Filter;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessageManager;

public class ArticleFilterActivity extends AppCompatActivity implements FilterContract.View {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.tvReset)
    TextView tvReset;

    /**
     * Reset restores the earlier selection inside the presenter, and the labels change through the
     * View callbacks rather than here.
     */
    @OnClick(R.id.tvReset)
    void reset() {
        presenter.resetClicked();
    }

    @BindView(R.id.imgBack)
    ImageView imgBack;

    @BindView(R.id.imgClose)
    ImageView imgClose;

    @BindView(R.id.tvSort)
    TextView tvSort;

    @BindView(R.id.frameSort)
    FrameLayout frameSort;

    /**
     * The sort row only forwards the click, and the presenter decides whether anything opens.
     */
    @OnClick(R.id.frameSort)
    void showClicked() {
        presenter.sortClicked();
    }


    @BindView(R.id.tvSortType)
    TextView tvSortType;

    @BindView(R.id.tvTreatment)
    TextView tvTreatment;

    @BindView(R.id.frameTreatment)
    FrameLayout frameTreatment;

    @OnClick(R.id.frameTreatment)
    void showTreatment() {
        presenter.treatmentClicked();
    }

    @BindView(R.id.tvTreatmentType)
    TextView tvTreatmentType;


    @BindView(R.id.tvSymptom)
    TextView tvSymptom;

    @BindView(R.id.frameSymptom)
    FrameLayout frameSymptom;

    @OnClick(R.id.frameSymptom)
    void showSymptom() {
        presenter.symptomClicked();
    }


    @BindView(R.id.tvSymptomType)
    TextView tvSymptomType;

    @BindView(R.id.btnApplyFilter)
    Button btnApplyFilter;

    /**
     * Apply hands off to the presenter, which broadcasts the filter and closes this screen.
     */
    @OnClick(R.id.btnApplyFilter)
    void applyFilter() {
        presenter.applyFilters();
    }




    /**
     * Close finishes the activity without sending any filter message.
     */
    @OnClick(R.id.imgClose)
    void back() {
        finish();
    }

    /**
     * Set in onCreate, and every click handler dereferences it, so clicks must not reach the
     * handlers before onCreate has run.
     */
    private FilterContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_filter);
        // Binding must come before any view access below, or the annotated fields are still null.
        ButterKnife.bind(this);

        // In this toolbar the back arrow is hidden, and the close icon and reset label are shown
        // instead.
        tvTitle.setText("Filter");
        imgBack.setVisibility(View.GONE);
        imgClose.setVisibility(View.VISIBLE);
        tvReset.setVisibility(View.VISIBLE);

        setFonts();

        // The presenter casts this view to Activity to read its intent and close it, so it must
        // receive the activity itself.
        presenter = new FilterPresenter(this);
        // Fills the three labels from the intent extra if one was passed; otherwise they keep the
        // text from the layout.
        presenter.getPreviousData();



    }

    @Override
    public void sortText(String sortName) {
        tvSortType.setText(sortName);
    }

    @Override
    public void treatmentText(String treatmentName) {
        tvTreatmentType.setText(treatmentName);
    }

    @Override
    public void symptomText(String symptomName) {
        tvSymptomType.setText(symptomName);
    }


    /**
     * The builder arrives with its rows and click listener already set, so this only displays it.
     */
    @Override
    public void showBottomSheet(BottomSheet.Builder builder) {
        builder.show();
    }

    /**
     * Copies the labels' current text into the filter's name fields, so the receiver gets exactly
     * what was on screen. It then broadcasts the filter under APPLY_BLOG_FILTER and leaves the
     * screen. The passed object is changed in place.
     */
    @Override
    public void updateScreen(Filter filtersResponse) {

        filtersResponse.setSortName(tvSortType.getText().toString());
        filtersResponse.setTreatmentName(tvTreatmentType.getText().toString());
        filtersResponse.setSymptomName(tvSymptomType.getText().toString());

        LocalMessageManager.getInstance().send(Constants.APPLY_BLOG_FILTER, filtersResponse);

        onBackPressed();

    }

    /**
     * Applies the semibold font to the three row titles and the bold font to the apply button.
     */
    private void setFonts() {

        Utilities.setTextFonts(this,tvSort,getString(R.string.font_semibold));
        Utilities.setTextFonts(this,tvTreatment,getString(R.string.font_semibold));
        Utilities.setTextFonts(this,tvSymptom,getString(R.string.font_semibold));

        Utilities.setButtonFonts(this,btnApplyFilter,getString(R.string.font_bold));

    }
}
