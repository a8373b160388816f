/*
 * Confirmation screen shown after a reset request. It copies the "message" string extra into
 * tvDetail. Its button lists every app that can handle a mailto intent in a chooser dialog, and
 * picking one launches that app's start activity rather than composing a mail. The back image
 * performs the normal back action.
 */
package com.company.myonlinetherapy.client.resetPassword;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.BaseClass;

import java.util.ArrayList;
import java.util.List;

public class ResetMessageActivity extends BaseClass {
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.btnOpenMails)
    Button btnOpenMails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_message);
        ButterKnife.bind(this);
        getData();
    }

    private void getData(){
        // The extra is read as Serializable because a String stored with putExtra comes back that
        // way; with no extra, the layout's own text stays.
        if (getIntent().getSerializableExtra("message")!=null){
           String message = (String)getIntent().getSerializableExtra("message");
           tvDetail.setText(message);
        }
    }

    @OnClick(R.id.btnOpenMails)
    void openMails(){
        try {
            List<String> emailAppNames = new ArrayList<>();
            List<String> emailPackageNames = new ArrayList<>();

            // This mailto intent is used only to query which installed activities handle email,
            // and it is never started.
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto", "user@mail.example", null));
            PackageManager packageManager = getPackageManager();
            List<ResolveInfo> activities = packageManager.queryIntentActivities(
                    intent, 0);

            // With no email app installed the method returns before any dialog is built, so the
            // tap does nothing.
            if (!activities.isEmpty()) {

                for (ResolveInfo resolveInfo : activities) {
                    String appName = resolveInfo.activityInfo.packageName;
                    String appDisplayName = resolveInfo.loadLabel(packageManager)
                            .toString();
                    // Display names and package names are added in the same order, so the dialog
                    // index which selects the matching package below.
                    emailAppNames.add(appDisplayName);
                    emailPackageNames.add(appName);
                }
            } else {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Select Email App");

            final String[] emailAppsArray = emailAppNames
                    .toArray(new String[emailAppNames.size()]);
            builder.setItems(emailAppsArray, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Launching by package opens the app's launcher activity; a package without a
                    // launch intent returns null, and that choice is ignored.
                    Intent emailIntent = getPackageManager().getLaunchIntentForPackage(
                            emailPackageNames.get(which));
                    if (emailIntent != null) {
                        startActivity(emailIntent);
                    }
                }
            });
            builder.create().show();
        } catch (ActivityNotFoundException e) {

        }
    }

    @OnClick(R.id.imgBack)
    void back(){
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
