/*
 * Shows the contact-support options. One row offers the support phone number through a MyDialogues
 * dialog. Another starts an email to the support address from string resources, with the stored
 * user name in the subject. A third opens the support request form in an external browser, and the
 * back arrow defers to the host activity. Views and clicks are bound with ButterKnife in
 * onCreateView.
 */
package com.company.myonlinetherapy.client.myAccount.contactUs.contactSupport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.dialogues.MyDialogues;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Utilities;

public class ContactSupportFragment extends Fragment {


    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Created in onCreateView from the current activity; callUs depends on that having run.
     */
    private MyDialogues myDialogues;

    public ContactSupportFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_support, container, false);
        // Must precede the setText below, since tvTitle is null until bound.
        ButterKnife.bind(this, view);


        tvTitle.setText("Contact Support");

        myDialogues = new MyDialogues(getActivity());

        return view;
    }


    @OnClick(R.id.lyCallSupport)
    void callUs() {

        // Passes a fixed number string to the dialog; what the dialog does with it lives in
        // MyDialogues.
        myDialogues.showDialogueCallNum("02079460000");
    }


    @OnClick(R.id.lyEmailSupport)
    void emailMot() {

        // Recipient comes from the support_email resource; the subject is "Enquiry from " followed
        // by the user name stored in SharedPreference.
        Utilities.switchToGmail(getActivity(), getString(R.string.support_email), "Enquiry from " + SharedPreference.getInstance(getActivity()).getUserName());
    }


    @OnClick(R.id.lyRequestSubmit)
    void requestSubmit() {

        // Opens outside the app, unlike the in-app web pages on the other screens.
        Utilities.switchToExternalBrowser(getActivity(), "https://support.clinic.example/hc/en-gb/requests/new");
    }

    @OnClick(R.id.imgBack)
    void imgBack() {

        getActivity().onBackPressed();

    }
}
