/*
 * Shows a filter screen where the user picks a sort order and a payment type from bottom sheets,
 * then hands both choices back to the screen that opened it. Each choice is kept only as the text
 * of tvSortType or tvPaymentType. The pickers and reset write that text, and viewTherapist reads
 * it into result extras before finishing.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.company.myonlinetherapy.client.utils.Utilities;

public class FilterTherapistActivity extends AppCompatActivity {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvReset)
    TextView tvReset;
    @BindView(R.id.btnViewTherapist)
    Button btnViewTherapist;
    @BindView(R.id.imgCloseFilter)
    ImageView imgCloseFilter;
    @BindView(R.id.imgEmg)
    ImageView imgEmg;
    @BindView(R.id.tvSort)
    TextView tvSort;
    @BindView(R.id.frameSort)
    FrameLayout frameSort;
    @BindView(R.id.tvSortType)
    TextView tvSortType;
    @BindView(R.id.tvPaymentLabel)
    TextView tvPaymentLabel;
    @BindView(R.id.frameLayoutPayment)
    FrameLayout frameLayoutPayment;
    @BindView(R.id.tvPaymentType)
    TextView tvPaymentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_therapist);
        // Binding must follow setContentView, because the bindings look the views up in the
        // inflated layout and throw if a required view is not there.
        ButterKnife.bind(this);

        tvTitle.setText("Filter");
        // The header's imgEmg slot is reused as the reset button: it gets the restart icon here,
        // and its click is wired to reset().
        imgEmg.setVisibility(View.VISIBLE);
        imgEmg.setImageResource(R.drawable.restart_ic);
        imgBack.setVisibility(View.GONE);
        imgCloseFilter.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the same default texts that viewTherapist later reads, so a reset followed by View
     * Therapist sends sort "Preferred" and payment "Any".
     */
    @OnClick(R.id.imgEmg)
    void reset() {
        tvSortType.setText("Preferred");
        tvPaymentType.setText("Any");
    }

    @OnClick(R.id.frameSort)
    void sort() {
        selectSortBottomSheet();
    }

    @OnClick(R.id.frameLayoutPayment)
    void paymentType() {
        paymentPreferredBottomSheet();
    }

    private void selectSortBottomSheet() {
        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.sheet(0, Utilities.passDrawableNull(), "Preferred");
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which carries the id given to sheet(); with a single item only 0 can arrive, so
                // the sort text can only become "Preferred".
                if (which == 0) {
                    tvSortType.setText("Preferred");
                }
            }
        });
        builder.show();
    }

    private void paymentPreferredBottomSheet() {
        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.sheet(0, Utilities.passDrawableNull(), "Any");
        builder.sheet(1, Utilities.passDrawableNull(), "Insurance");
        builder.sheet(2, Utilities.passDrawableNull(), "Credit Card");
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ids 0, 1 and 2 match the sheet() calls above, and the chosen label text is what
                // viewTherapist later sends on.
                if (which == 0) {
                    tvPaymentType.setText("Any");
                } else if (which == 1) {
                    tvPaymentType.setText("Insurance");
                }
                else if (which == 2) {
                    tvPaymentType.setText("Credit Card");
                }
            }
        });
        builder.show();
    }

    @OnClick(R.id.btnViewTherapist)
    void viewTherapist(){
        Intent intent = new Intent();
        intent.putExtra("sort", tvSortType.getText().toString());
        // "Credit Card" is passed on as "card"; other payment types go as shown
        if (tvPaymentType.getText().toString().equalsIgnoreCase("Credit Card")) {
            intent.putExtra("paymentType", "card");
        } else {
            intent.putExtra("paymentType", tvPaymentType.getText().toString());
        }
        // The data reaches the opening screen once finish() runs; for example, choosing Insurance
        // gives sort=Preferred and paymentType=Insurance.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.imgCloseFilter)
    void back(){
        // No result is set on this path, so a caller waiting for a result gets RESULT_CANCELED and
        // no extras.
        onBackPressed();
    }


}
