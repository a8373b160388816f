/*
 * Hosts two tabs, Packages and Self-care, each a child fragment that gets the account data from
 * this fragment's arguments. onCreateView binds the views, sets the title and calls getData.
 * getData builds the pager only when "accountData" is present; otherwise the pager gets no adapter
 * and no tabs appear. The tab layout takes its tabs and titles from the pager's adapter.
 */
package com.company.myonlinetherapy.client.myAccount.packages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.model.userDetail.Data;
import com.company.myonlinetherapy.client.myAccount.packages.subscription.SubscriptionFragment;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public class PackageBaseFragment extends Fragment {

    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    private ViewPagerAdapter viewPagerAdapter;
    private Data accountData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_package_base, container, false);
        ButterKnife.bind(this, view);
        tvTitle.setText("Packages & Self-care");
        getData();
        return view;
    }

    @OnClick(R.id.imgBack)
    void back() {
        getActivity().onBackPressed();
    }

    private void getData() {
        // Arguments must be non-null here; without "accountData" setUpViewPager is never called.
        if (getArguments().getSerializable("accountData") != null) {
            accountData = (Data) getArguments().getSerializable("accountData");
            setUpViewPager();
        }
    }

    private void setUpViewPager() {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps the off-screen tab at STARTED, so only the
        // visible tab reaches onResume.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        PackageFragment packageFragment = new PackageFragment();
        SubscriptionFragment subscriptionFragment = new SubscriptionFragment();
        // Arguments are set before the fragments are added to the adapter, so each one finds
        // "accountData" when it creates its view.
        addDataToFragments(packageFragment);
        addDataToFragments(subscriptionFragment);
        // The order of addFrag calls sets the tab order: Packages first, then Self-care, using
        // these strings as tab titles.
        viewPagerAdapter.addFrag(packageFragment, "Packages");
        viewPagerAdapter.addFrag(subscriptionFragment, "Self-care");
        viewPager.setAdapter(viewPagerAdapter);
        // Must come after setAdapter, since the tab layout builds its tabs from the pager's
        // adapter.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void addDataToFragments(Fragment fragment) {
        // Each child gets its own Bundle holding the same accountData field.
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountData", accountData);
        fragment.setArguments(bundle);
    }
}
