/*
 * Lets the user pick an issue and a gender as therapist filters and returns them to the calling
 * activity as a result. getData() restores earlier choices from the intent; the two rows open
 * bottom sheets that write into tvIssue, tvGender and issueId; and buttonColor() recolors the
 * submit button after each choice. The text views double as the filter state, since isNotEmpty()
 * and the returned extras both read them. The button returns RESULT_OK with "issue", "issueName"
 * and "gender" extras when at least one field is set or after a reset, and otherwise does nothing.
 */
package com.company.myonlinetherapy.client.recommendedTherapist.filterTherapist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cocosw.bottomsheet.BottomSheet;
import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.model.therapist.Issues;
import com.company.myonlinetherapy.client.utils.Utilities;

import java.util.ArrayList;

public class FilterIssuesActivity extends AppCompatActivity {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgEmg)
    ImageView imgEmg;
    @BindView(R.id.lyIssue)
    LinearLayout lyIssue;
    @BindView(R.id.tvIssue)
    TextView tvIssue;
    @BindView(R.id.lyGender)
    LinearLayout lyGender;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.btnViewTherapist)
    Button btnViewTherapist;
    /**
     * Options for the issue sheet; stays null when the intent has no "issues" extra, and then
     * tapping the issue row does nothing.
     */
    private ArrayList<Issues> issues;
    /**
     * Id of the chosen issue, 0 when none is chosen; it is sent back as a string.
     */
    private  int issueId = 0;
    /**
     * Set by the reset icon so that empty values can still be returned.
     */
    private  boolean isReset=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_issues);
        ButterKnife.bind(this);
        tvTitle.setText("Filter");
        imgEmg.setVisibility(View.VISIBLE);
        imgEmg.setImageResource(R.drawable.restart_ic);
        // Starts in the inactive color; buttonColor() switches it to the primary color once values
        // are restored or chosen.
        Utilities.setButtonColor(this, btnViewTherapist, getResources().getColor(R.color.colorVitalityButton), "");
        getData();
    }

    private void getData() {
        // The id, name and gender extras are read only when "issues" is present.
        if (Utilities.isNotNull(getIntent().getSerializableExtra("issues"))) {
            issues = (ArrayList<Issues>) getIntent().getSerializableExtra("issues");
            if (Utilities.isNotNull(getIntent().getSerializableExtra("issuesId"))){
               // An empty string leaves issueId at 0 and "12" gives 12; a non-numeric string makes
               // parseInt throw NumberFormatException.
               String id = (String) getIntent().getSerializableExtra("issuesId");
                if (!id.equalsIgnoreCase("")){
                    issueId=Integer.parseInt(id);
                }
            }
            // A missing extra casts to null, and setText(null) shows empty text.
            tvIssue.setText((String) getIntent().getSerializableExtra("issuesName"));
            tvGender.setText((String) getIntent().getSerializableExtra("gender"));
            buttonColor();
        }
    }

    @OnClick(R.id.imgBack)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.lyIssue)
    void frameIssue() {
        if (Utilities.isNotNull(issues)) {
            bottomSheetIssues(issues);
        }
    }
    @OnClick(R.id.imgEmg)
  void imgEmg(){
        // Clearing the text also clears the filter state, because the text views are what gets
        // returned.
        tvIssue.setText("");
        tvGender.setText("");
        issueId=0;
        isReset=true;
    }
    @OnClick(R.id.lyGender)
    void frameGender() {
        selectGenderBottomSheet();
    }

    @OnClick(R.id.btnViewTherapist)
    void btnViewTherapist() {
               // For example, an empty issue with gender "Female" passes; with both fields empty
               // the result is sent only after the reset icon was tapped.
               if (isNotEmpty()||isReset){
                   Intent intent = new Intent();
                   // String concatenation turns the int into text, so no chosen issue is sent as
                   // "0".
                   intent.putExtra("issue", "" + issueId);
                   intent.putExtra("issueName", tvIssue.getText().toString());
                   intent.putExtra("gender", tvGender.getText().toString());
                   setResult(Activity.RESULT_OK, intent);
                   finish();
               }
    }

    private void selectGenderBottomSheet() {
        BottomSheet.Builder builder = new BottomSheet.Builder(this);
        builder.sheet(0, null, "Male");
        builder.sheet(1, null, "Female");
        builder.listener((di, i) -> {
            // Sheet item ids 0 and 1 map to the two labels.
            if (i == 0) {
                tvGender.setText("Male");
            } else if (i == 1) {
                tvGender.setText("Female");
            }
            buttonColor();
        });
        builder.show();
    }

    private void bottomSheetIssues(ArrayList<Issues> issuesList) {
        final BottomSheet.Builder builder = new BottomSheet.Builder(this);
        for (int i = 0; i < issuesList.size(); i++) {
            // The item id is the list index, so the listener's i1 indexes back into the same list.
            builder.sheet(i, null, issuesList.get(i).getName());
        }
        builder.listener((di, i1) -> {
            Issues issues = issuesList.get(i1);
            tvIssue.setText(issues.getName());
            this.issueId=issues.getId();
            buttonColor();
        });
        builder.show();
    }

    private void buttonColor() {
        if (isNotEmpty()) {
            Utilities.setButtonColor(this, btnViewTherapist, getResources().getColor(R.color.colorPrimary), "");
        } else {
            Utilities.setButtonColor(this, btnViewTherapist, getResources().getColor(R.color.colorVitalityButton), "");
        }
    }
    private Boolean isNotEmpty() {
        // Returns false only when both texts are empty; either one being set counts as not empty.
        if (tvIssue.getText().toString().equalsIgnoreCase("") && tvGender.getText().toString().equalsIgnoreCase("")) {
            return false;
        } else {
            return true;
        }
    }
}
