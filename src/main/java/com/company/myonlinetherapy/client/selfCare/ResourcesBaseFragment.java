/*
 * Hosts four self-care pages behind a tab bar and switches between them on tab taps or on messages
 * from LocalMessageManager. onCreateView builds the pager and tabs, then gives the third tab a
 * custom layout whose dot and label it keeps for later use. The dot shows when the stored
 * soothing-visit flag is set and is cleared once that tab is picked. The fragment listens for
 * messages from view creation until onDestroy, and its search row sends a message of its own.
 * Label fonts are redone on each selection so the chosen tab is bold and the rest medium.
 */
package com.company.myonlinetherapy.client.selfCare;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.base.ViewPagerAdapter;
import com.company.myonlinetherapy.client.font.Font;
import com.company.myonlinetherapy.client.selfCare.audio.SelfCareAudioFragment;
import com.company.myonlinetherapy.client.selfCare.checkIns.CheckInFragment;
import com.company.myonlinetherapy.client.selfCare.courses.CoursesFragment;
import com.company.myonlinetherapy.client.selfCare.soothing.SelfSoothingFragment;
import com.company.myonlinetherapy.client.sharedPreferences.SharedPreference;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import eu.inloop.localmessagemanager.LocalMessage;
import eu.inloop.localmessagemanager.LocalMessageCallback;
import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.Objects;

public class ResourcesBaseFragment extends Fragment implements LocalMessageCallback {

    @BindView(R.id.viewPager)
    CustomViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.lySearch)
    LinearLayout lySearch;
    @BindView(R.id.lyParent)
    CoordinatorLayout lyParent;


    private ViewPagerAdapter viewPagerAdapter;
    private View viewDot;
    /**
     * Index of the Saved page in the order fragments are added below (0 Home, 1 Courses, 2 Saved,
     * 3 Check-ins). It picks the tab that gets the custom view and dot.
     */
    private int savedTabPosition = 2;


    public ResourcesBaseFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_resource_base, container, false);
        ButterKnife.bind(this, view);
        // Registers for local messages, so handleMessage can run at any point until onDestroy
        // removes the listener.
        LocalMessageManager.getInstance().addListener(this);

        // With four pages, a limit of four keeps every other page alive while one is shown, so
        // pages are not rebuilt on each tab switch.
        viewPager.setOffscreenPageLimit(4);
        // Passes the flag under which only the page on screen is resumed; the other pages stay
        // created but not resumed.
        viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPagerAdapter.addFrag(new SelfCareAudioFragment(), "Home");
        viewPagerAdapter.addFrag(new CoursesFragment(), "Courses");
        viewPagerAdapter.addFrag(new SelfSoothingFragment(), "Saved");
        viewPagerAdapter.addFrag(new CheckInFragment(), "Check-ins");
        viewPager.setAdapter(viewPagerAdapter);
        // Builds one tab per adapter page, titled with the names given to addFrag, so the tab at
        // savedTabPosition exists only after this call.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setPagingEnabled(false);
        // requireNonNull throws if the tab bar has fewer than three tabs. The custom layout must
        // contain viewDot and tvTab, which are looked up next.
        Objects.requireNonNull(tabLayout.getTabAt(savedTabPosition)).setCustomView(R.layout.custom_tab_layout);
        viewDot = Objects.requireNonNull(tabLayout.getTabAt(savedTabPosition)).getCustomView().findViewById(R.id.viewDot);
        TextView tvTab = Objects.requireNonNull(tabLayout.getTabAt(savedTabPosition)).getCustomView().findViewById(R.id.tvTab);
        Utilities.roundBadge("#3C9DD8", viewDot);
        // The dot's first visibility mirrors the stored soothing-visit flag; a SELF_SOOTHING_DOT
        // message can show it later.
        if (SharedPreference.getInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).getSoothingVisit()) {
            viewDot.setVisibility(View.VISIBLE);
        } else {
            viewDot.setVisibility(View.GONE);
        }
        // Starts with tab 0 bold, matching the pager's first page.
        tabFontsFamily(0);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Every tab selection sets the refresh-course-tab flag, not only a selection of
                // Courses.
                SharedPreference.getInstance(getActivity()).setRefreshCourseTab(true);
                // Picking the Saved tab colors its label, hides the dot and clears the stored
                // flag. The dot then stays hidden at the next view creation until the flag is set
                // again.
                if (tab.getPosition() == savedTabPosition) {
                    tvTab.setTextColor(Color.parseColor("#3C9DD8"));
                    viewDot.setVisibility(View.GONE);
                    SharedPreference.getInstance(Objects.requireNonNull(getActivity()).getApplicationContext()).setSoothingVisit(false);
                    tvTab.setTypeface(Font.galaBold(Objects.requireNonNull(getActivity())));
                } else {
                    // tvTab sits inside the custom view, below the level tabFontsFamily inspects,
                    // so it is styled here directly.
                    tvTab.setTypeface(Font.galaMedium(Objects.requireNonNull(getActivity())));
                }
                tabFontsFamily(tab.getPosition());
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the Saved tab's custom label has its color reset here; the stock tab labels
                // are left to TabLayout.
                if (tab.getPosition() == savedTabPosition) {
                    tvTab.setTextColor(Color.parseColor("#BF283D47"));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        return view;
    }


    @OnClick(R.id.lySearch)
    void lySearch() {
        // Broadcasts SEARCH_DATA to every listener. This fragment's own handleMessage has no
        // branch for that id, so it ignores it.
        LocalMessageManager.getInstance().send(Constants.SEARCH_DATA);
    }

    @Override
    public void handleMessage(LocalMessage localMessage) {
        // Message ids decide which tab to show or whether the saved tab dot appears
        if (localMessage.getId() == Constants.VIEW_ALL_AUDIO) {
            // Page indices follow the addFrag order, so 0 is Home, 1 Courses and 3 Check-ins.
            viewPager.setCurrentItem(0);

        } else if (localMessage.getId() == Constants.SELF_SOOTHING_DOT) {
            // viewDot is assigned partway through onCreateView, after the listener is added, so
            // this check covers a message that arrives before that.
            if (Utilities.isNotNull(viewDot)) {
                viewDot.setVisibility(View.VISIBLE);
            }
        } else if (localMessage.getId() == Constants.COURSES_TAB) {
            // The all-courses flag is stored before the switch to page 1. getActivity must be
            // non-null here, or this line throws.
            SharedPreference.getInstance(getActivity().getApplicationContext()).setAllCourseTab(true);
            viewPager.setCurrentItem(1);
        } else if (localMessage.getId() == Constants.CHECK_IN_TAB) {
            viewPager.setCurrentItem(3);
        }
    }

    /**
     * Walks the tab strip and, for each tab view, sets every direct TextView child bold when the
     * tab index equals position and medium otherwise. For example, position 1 bolds the Courses
     * label and sets the other tabs' direct labels to medium.
     */
    private void tabFontsFamily(int position) {
        // Relies on the strip being child 0 of the TabLayout and on each tab being a ViewGroup;
        // otherwise the casts throw.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    if (position == j) {
                        ((TextView) tabViewChild).setTypeface(Font.galaBold(Objects.requireNonNull(getActivity())));
                    } else {
                        ((TextView) tabViewChild).setTypeface(Font.galaMedium(Objects.requireNonNull(getActivity())));
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the addListener call made in onCreateView.
        LocalMessageManager.getInstance().removeListener(this);
    }

    private void showKeyboard() {
        if (Utilities.isNotNull(getActivity()) && isAdded()) {
            try {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(lySearch, InputMethodManager.SHOW_IMPLICIT);
            } catch (Exception error) {

            }
        }
    }

}
