/*
 * Shows the information screen. Three rows each open a fixed web page in the in-app web activity,
 * and the back arrow hands control to the host activity's back handling. ButterKnife binds the
 * fields and click methods in onCreateView. The Unbinder from that call is kept and released in
 * onDestroyView, so the bindings live exactly as long as the fragment's view.
 */
package com.company.myonlinetherapy.client.myAccount.Information;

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
import butterknife.Unbinder;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.utils.Utilities;

public class InformationFragment extends Fragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    /**
     * Set in onCreateView and used in onDestroyView, which relies on onCreateView having run
     * first.
     */
    private Unbinder unbinder;

    public InformationFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_information, container, false);
        // Binding has to come before the next use of tvTitle, which is null until bind fills it.
        unbinder = ButterKnife.bind(this, view);

        tvTitle.setText("Information");


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears tvTitle and imgBack and detaches every click listener; a second unbind on the
        // same binding throws IllegalStateException.
        unbinder.unbind();
    }



    @OnClick(R.id.lyAbout)
    void About() {
        Utilities.switchWebActivity(getActivity(), "https://clinic.example/about-us/");
    }


    @OnClick(R.id.lyTerms)
    void Terms() {
        Utilities.switchWebActivity(getActivity(), "https://clinic.example/terms-and-conditions/");
    }


    @OnClick(R.id.lyPrivacyPolicy)
    void PrivacyPolicy() {
        Utilities.switchWebActivity(getActivity(), "https://clinic.example/privacy-policy/");
    }


    @OnClick(R.id.imgBack)
    void imgBack() {

        // Goes through the activity's back handling instead of popping the fragment itself, so the
        // host decides what "back" means.
        getActivity().onBackPressed();

    }
}
