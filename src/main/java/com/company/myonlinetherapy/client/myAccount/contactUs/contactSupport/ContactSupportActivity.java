/*
 * Hosts the contact-support screen. After setting its layout and binding frame_container, it puts
 * a new ContactSupportFragment into that container.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;

public class ContactSupportActivity extends AppCompatActivity {

    @BindView(R.id.frame_container)
    FrameLayout frame_container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_support);
        ButterKnife.bind(this);


        // Runs on every onCreate, including recreation, so a fresh fragment replaces any restored
        // one. commitAllowingStateLoss does not throw if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new ContactSupportFragment()).commitAllowingStateLoss();

    }
}
