/*
 * Shows the help-and-support menu. Two rows open pages in the in-app web activity, while the FAQ
 * row opens the device's external browser. Another row broadcasts a message asking some receiver
 * to open contact support, and the back arrow defers to the host activity. ButterKnife binds the
 * fields and clicks in onCreateView.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;

import eu.inloop.localmessagemanager.LocalMessageManager;

public class ContactUsFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    public ContactUsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        // Must run before tvTitle is used below; until then the bound fields are null.
        ButterKnife.bind(this, view);

        tvTitle.setText("Help & Support");

        return view;
    }


    @OnClick(R.id.lyAZissue)
    void AzIssues() {

        Utilities.switchWebActivity(getActivity(), "https://clinic.example/a-z-issues/a-to-z-overview/");
    }


    @OnClick(R.id.lyFaq)
    void Faq() {

        // Unlike the other rows, this one leaves the app for an external browser.
        Utilities.switchToExternalBrowser(getActivity(), "http://support.clinic.example/");
    }


    @OnClick(R.id.lyTherapies)
    void Therapies() {

        Utilities.switchWebActivity(getActivity(), "https://clinic.example/therapies/");
    }


    @OnClick(R.id.lyContactUs)
    void ContactUs() {

        // Only sends the Constants.OPEN_CONTACT_SUPPORT id through the LocalMessageManager
        // singleton; actually opening the support screen is up to whichever receiver handles that
        // id.
        LocalMessageManager.getInstance().send(Constants.OPEN_CONTACT_SUPPORT);
    }


    @OnClick(R.id.imgBack)
    void imgBack() {

        // Leaves navigation to the host activity's back handling.
        getActivity().onBackPressed();

    }
}
