/*
 * Hosts the insurance screen as two tabs in a pager, Insurance first and Auth code second.
 * onCreateView binds views and sets the title, then getData reads the "accountData" argument. When
 * that argument is present, setUpViewPager gives each child fragment its own Bundle under the same
 * key, and the children's getData reads it back. The back image calls the activity's
 * onBackPressed.
 */
package com.company.myonlinetherapy.client.myAccount.editInsurance;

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
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class InsuranceBaseFragment extends Fragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    private ViewPagerAdapter viewPagerAdapter;
    private Data accountData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_insurance_base, container, false);
        ButterKnife.bind(this, view);
        // The title is set in code rather than taken from the layout.
        tvTitle.setText("Insurance");
        getData();
        return view;
    }

    private void getData() {
        // Without the "accountData" argument, no adapter is set and the pager stays empty.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
            setUpViewPager();
        }
    }

    private void setUpViewPager() {
        // The child fragment manager ties the tab fragments' lifecycle to this fragment. The
        // second argument is passed to the adapter as is.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), 1);
        InsuranceFragment insuranceFragment = new InsuranceFragment();
        AuthorizationCodeFragment authCodeFragment = new AuthorizationCodeFragment();
        // Arguments must be attached before the fragments are handed to the adapter, because both
        // children read "accountData" in onCreateView.
        addDataToFragments(insuranceFragment);
        addDataToFragments(authCodeFragment);
        // The order of addFrag calls fixes the tab order, and the strings become the tab labels
        // through setupWithViewPager.
        viewPagerAdapter.addFrag(insuranceFragment, "Insurance");
        viewPagerAdapter.addFrag(authCodeFragment, "Auth code");
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    private void addDataToFragments(Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountData", accountData);
        fragment.setArguments(bundle);
    }

    @OnClick(R.id.imgBack)
    void back() {
        // Delegates to the activity, so back from this screen pops whatever the activity's back
        // handling pops.
        getActivity().onBackPressed();
    }
}
