/*
 * Connects SelfCareAudioFragment to its inflated layout, in the way ButterKnife's generated
 * binders do. The constructor finds each view by id, checks its type, and stores it in the
 * fragment's package-visible fields. For the five clickable views it attaches debounced listeners
 * that call the matching fragment methods. unbind reverses all of this and can run only once,
 * because the target reference doubles as the bound marker.
 */
package com.company.myonlinetherapy.client.selfCare.audio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class SelfCareAudioFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null as "already cleared".
     */
    private SelfCareAudioFragment target;

    /**
     * Kept so that unbind can detach the listeners. cardViewReliefClick is the only reference to
     * that card, because the fragment has no field for it.
     */
    private View frameStartTrialClick, closeIntroClick, cardViewCoursesClick, cardViewCheckInClick, cardViewReliefClick;


    public SelfCareAudioFragment_ViewBinding(SelfCareAudioFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field if the id is missing from
        // the layout or the view has another type.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        // The description names both the field and the method, so a lookup failure reports both
        // uses.
        frameStartTrialClick = Utils.findRequiredView(source, R.id.frameStartTrial, "field 'frameStartTrial' and method 'startTrial'");
        // castView only checks the type of the view found on the line above, so the field and the
        // listener share one view.
        target.frameStartTrial = Utils.castView(frameStartTrialClick, R.id.frameStartTrial, "field 'frameStartTrial'", FrameLayout.class);
        // The debouncing listener drops rapid repeat taps, so a double tap does not start
        // SelfCarePaymentActivity twice.
        frameStartTrialClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.startTrial();
            }
        });
        target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
        target.lyAnimation = Utils.findRequiredViewAsType(source, R.id.lyAnimation, "field 'lyAnimation'", LinearLayout.class);
        target.lyFreeTrial = Utils.findRequiredViewAsType(source, R.id.lyFreeTrial, "field 'lyFreeTrial'", LinearLayout.class);
        target.rvIntro = Utils.findRequiredViewAsType(source, R.id.rvIntro, "field 'rvIntro'", RecyclerView.class);
        target.rvKeepListing = Utils.findRequiredViewAsType(source, R.id.rvKeepListing, "field 'rvKeepListing'", RecyclerView.class);
        target.rvListen = Utils.findRequiredViewAsType(source, R.id.rvListen, "field 'rvListen'", RecyclerView.class);
        target.rvSuggested = Utils.findRequiredViewAsType(source, R.id.rvSuggested, "field 'rvSuggested'", RecyclerView.class);
        target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
        target.lyIntro = Utils.findRequiredViewAsType(source, R.id.lyIntro, "field 'lyIntro'", LinearLayout.class);
        target.tvKeepListing = Utils.findRequiredViewAsType(source, R.id.tvKeepListing, "field 'tvKeepListing'", TextView.class);
        target.tvListen = Utils.findRequiredViewAsType(source, R.id.tvListen, "field 'tvListen'", TextView.class);
        target.tvListenDetail = Utils.findRequiredViewAsType(source, R.id.tvListenDetail, "field 'tvListenDetail'", TextView.class);
        target.tvSuggested = Utils.findRequiredViewAsType(source, R.id.tvSuggested, "field 'tvSuggested'", TextView.class);
        target.tvSuggestedDetail = Utils.findRequiredViewAsType(source, R.id.tvSuggestedDetail, "field 'tvSuggestedDetail'", TextView.class);
        closeIntroClick = Utils.findRequiredView(source, R.id.imgCloseIntro, "field 'imgCloseIntro' and method 'closeIntro'");
        target.imgCloseIntro = Utils.castView(closeIntroClick, R.id.imgCloseIntro, "field 'imgCloseIntro'", ImageView.class);
        closeIntroClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.closeIntro();
            }
        });
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.tvTrial = Utils.findRequiredViewAsType(source, R.id.tvTrial, "field 'tvTrial'", TextView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
        cardViewCoursesClick = Utils.findRequiredView(source, R.id.cardViewCourses, "field 'cardViewCourses' and method 'viewCourses'");
        target.cardViewCourses = Utils.castView(cardViewCoursesClick, R.id.cardViewCourses, "field 'cardViewCourses'", CardView.class);
        cardViewCoursesClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewCourses();
            }
        });
        cardViewCheckInClick = Utils.findRequiredView(source, R.id.cardViewCheckIn, "field 'cardViewCheckIn' and method 'viewCheckIn'");
        target.cardViewCheckIn = Utils.castView(cardViewCheckInClick, R.id.cardViewCheckIn, "field 'cardViewCheckIn'", CardView.class);
        cardViewCheckInClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewCheckIn();
            }
        });
        target.tvReliefTitle = Utils.findRequiredViewAsType(source, R.id.tvReliefTitle, "field 'tvReliefTitle'", TextView.class);
        target.tvReliefHeading = Utils.findRequiredViewAsType(source, R.id.tvReliefHeading, "field 'tvReliefHeading'", TextView.class);
        target.tvReliefDetails = Utils.findRequiredViewAsType(source, R.id.tvReliefDetails, "field 'tvReliefDetails'", TextView.class);
        target.lyImmediateRelief = Utils.findRequiredViewAsType(source, R.id.lyImmediateRelief, "field 'lyImmediateRelief'", LinearLayout.class);
        // Method-only binding: the fragment declares no field for cardViewRelief, so none is
        // assigned.
        cardViewReliefClick = Utils.findRequiredView(source, R.id.cardViewRelief, "method 'viewImmediateRelief'");
        cardViewReliefClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.viewImmediateRelief();
            }
        });
    }

    public void unbind() {
        // The field is copied to a local and cleared before the work starts. A second call then
        // finds null and throws instead of clearing twice.
        SelfCareAudioFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Once these are null, the fragment must not run any method that touches its views, or it
        // will hit a NullPointerException.
        target.swipeRefresh = null;
        target.lyProgress = null;
        target.tvMessage = null;
        target.tvEmpty = null;
        target.frameStartTrial = null;
        target.lyTop = null;
        target.lyAnimation = null;
        target.lyFreeTrial = null;
        target.rvIntro = null;
        target.rvKeepListing = null;
        target.rvListen = null;
        target.rvSuggested = null;
        target.rvCourse = null;
        target.lyIntro = null;
        target.tvKeepListing = null;
        target.tvListen = null;
        target.tvListenDetail = null;
        target.tvSuggested = null;
        target.tvSuggestedDetail = null;
        target.imgCloseIntro = null;
        target.nestedScrollView = null;
        target.tvTrial = null;
        target.tvCourseTitle = null;
        target.cardViewCourses = null;
        target.cardViewCheckIn = null;
        target.tvReliefTitle = null;
        target.tvReliefHeading = null;
        target.tvReliefDetails = null;
        target.lyImmediateRelief = null;

        // Removing each listener breaks the path from the view back to the fragment through the
        // anonymous listener. Nulling the field then lets the view be released.
        frameStartTrialClick.setOnClickListener(null);
        frameStartTrialClick = null;

        closeIntroClick.setOnClickListener(null);
        closeIntroClick = null;

        cardViewCoursesClick.setOnClickListener(null);
        cardViewCoursesClick = null;

        cardViewCheckInClick.setOnClickListener(null);
        cardViewCheckInClick = null;

        cardViewReliefClick.setOnClickListener(null);
        cardViewReliefClick = null;
    }

}
