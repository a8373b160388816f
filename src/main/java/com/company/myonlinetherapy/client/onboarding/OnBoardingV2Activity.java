/*
 * Shows swipeable introduction pages and then hands over to the welcome screen. onCreate binds the
 * views, gives the pager an adapter that builds one page per entry of the TITLES and DETAILS
 * arrays, and attaches the dot indicator to the pager. The adapter inflates a page when the pager
 * asks for one and removes it when the pager lets it go. The button starts the welcome screen in a
 * fresh task and finishes this one.
 */
package com.company.myonlinetherapy.client.onboarding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.socialLogin.SocialLoginActivity;

import me.relex.circleindicator.CircleIndicator;

/**
 * The introduction shown before sign-in (for example after signing out): a few swipeable pages
 * about the app with a dot indicator, and a button that leads to the welcome screen.
 */
public class OnBoardingV2Activity extends AppCompatActivity {

    /**
     * TITLES and DETAILS are parallel arrays: the page at index i shows TITLES[i] with DETAILS[i].
     * The page count comes from TITLES, so a DETAILS array shorter than TITLES would throw
     * ArrayIndexOutOfBoundsException on the last pages.
     */
    private static final String[] TITLES = {
            "Therapy that fits your life",
            "Matched to you",
            "Self-care, any time"
    };

    private static final String[] DETAILS = {
            "Talk to a qualified psychologist by video or chat, wherever you are.",
            "Tell us how you feel and we will match you with the therapist who suits you best.",
            "Courses, exercises and check-ins to look after your mental health between sessions."
    };

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.btnGetStarted)
    Button btnGetStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_boarding_v2);
        // Must come after setContentView and before any use of the bound fields, which stay null
        // until it runs.
        ButterKnife.bind(this);
        viewPager.setAdapter(new OnBoardingAdapter());
        // The indicator is attached after the adapter is set, since it takes its dot count from
        // the pager's adapter.
        indicator.setViewPager(viewPager);
    }

    /**
     * Opens the welcome screen the same way a logout does, as the only screen of a new task.
     */
    @OnClick(R.id.btnGetStarted)
    void getStarted() {
        Intent intent = new Intent(this, SocialLoginActivity.class);
        // The "isSign" extra is passed as false to the welcome screen.
        intent.putExtra("isSign", false);
        // CLEAR_TASK together with NEW_TASK empties the back stack, so pressing back on the
        // welcome screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Must be called right after startActivity to replace the default transition.
        overridePendingTransition(R.anim.right_in, R.anim.left_out);
        finish();
    }

    /**
     * One page per title: the title and its text.
     */
    private class OnBoardingAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // The key object returned by instantiateItem is the page view itself, so identity is
            // enough to match them.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false and added by hand below, so that the page itself,
            // and not the container, is what instantiateItem returns.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_on_boarding, container, false);
            ((TextView) page.findViewById(R.id.tvTitle)).setText(TITLES[position]);
            ((TextView) page.findViewById(R.id.tvDetail)).setText(DETAILS[position]);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Undoes the addView in instantiateItem. If the pager asks for a removed page again,
            // instantiateItem inflates a new one.
            container.removeView((View) object);
        }
    }
}
