/*
 * Connects each view field of TherapistProfileFragment to the view with the matching id under a
 * root view. It also wires imgBack, btnConnect and tvSkipAll to back, connectTherapist and skip.
 * Every lookup is required, so a missing id or a view of the wrong type throws with the quoted
 * field description. unbind reverses the work: it nulls every field, detaches the three listeners
 * and drops its own references, and a second call throws.
 */
package com.company.myonlinetherapy.client.therapistProfile;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class TherapistProfileFragment_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can reach the fragment. It is set to null on the first unbind, which is
     * how a repeated call is detected.
     */
    private TherapistProfileFragment target;

    /**
     * The three clickable views are kept separately because unbind must still remove their
     * listeners after the fragment's fields have been nulled.
     */
    private View imgBackView;
    private View btnConnectView;
    private View tvSkipAllView;

    /**
     * This is the only constructor, so callers must pass the root themselves; the fragment passes
     * the view it has just inflated.
     */
    public TherapistProfileFragment_ViewBinding(TherapistProfileFragment target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        View view;
        // Clickable views are found and cast in two steps because the same untyped reference also
        // gets the listener. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // The debouncing listener ignores further clicks until a runnable posted to the main
        // thread re-enables it, so a fast double tap calls back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        // btnConnect's listener calls connectTherapist, which chooses between booking and a
        // tooltip.
        view = Utils.findRequiredView(source, R.id.btnConnect, "field 'btnConnect' and method 'connectTherapist'");
        target.btnConnect = Utils.castView(view, R.id.btnConnect, "field 'btnConnect'", Button.class);
        btnConnectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.connectTherapist();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.frameLayoutButton = Utils.findRequiredViewAsType(source, R.id.frameLayoutButton, "field 'frameLayoutButton'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tvSkipAll, "field 'tvSkipAll' and method 'skip'");
        target.tvSkipAll = Utils.castView(view, R.id.tvSkipAll, "field 'tvSkipAll'", TextView.class);
        tvSkipAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.skip();
            }
        });
        target.progressSkip = Utils.findRequiredViewAsType(source, R.id.progressSkip, "field 'progressSkip'", ProgressBar.class);
        target.imgVideo = Utils.findRequiredViewAsType(source, R.id.imgVideo, "field 'imgVideo'", ImageView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'tvVideo'", TextView.class);
        target.imgChat = Utils.findRequiredViewAsType(source, R.id.imgChat, "field 'imgChat'", ImageView.class);
        target.tvChat = Utils.findRequiredViewAsType(source, R.id.tvChat, "field 'tvChat'", TextView.class);
        target.imgCoaching = Utils.findRequiredViewAsType(source, R.id.imgCoaching, "field 'imgCoaching'", ImageView.class);
        target.tvCoaching = Utils.findRequiredViewAsType(source, R.id.tvCoaching, "field 'tvCoaching'", TextView.class);
        target.cardViewSkip = Utils.findRequiredViewAsType(source, R.id.cardViewSkip, "field 'cardViewSkip'", CardView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        // The four tooltip views are bound last; showTooltip uses all of them.
        target.frameTooltip = Utils.findRequiredViewAsType(source, R.id.frameTooltip, "field 'frameTooltip'", FrameLayout.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imgCenter, "field 'imgCenter'", ImageView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.imgRight, "field 'imgRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        TherapistProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled in the order they were bound, after the target reference has been
        // dropped, so the fragment no longer holds the old view tree.
        target.tvTitle = null;
        target.imgBack = null;
        target.imgUser = null;
        target.tvName = null;
        target.tvType = null;
        target.btnConnect = null;
        target.progressBar = null;
        target.frameLayoutButton = null;
        target.tvSkipAll = null;
        target.progressSkip = null;
        target.imgVideo = null;
        target.tvVideo = null;
        target.imgChat = null;
        target.tvChat = null;
        target.imgCoaching = null;
        target.tvCoaching = null;
        target.cardViewSkip = null;
        target.viewPager = null;
        target.tabLayout = null;
        target.appBarLayout = null;
        target.frameTooltip = null;
        target.tvMessage = null;
        target.imgCenter = null;
        target.imgRight = null;

        // The listeners are removed so the detached views can no longer call back into the
        // fragment.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        btnConnectView.setOnClickListener(null);
        btnConnectView = null;
        tvSkipAllView.setOnClickListener(null);
        tvSkipAllView = null;
    }
}
