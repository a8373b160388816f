/*
 * Connects EmergencyResourceFragment to its views. It looks up each view by id under a root view,
 * checks its type and stores it in the matching field of the screen. For views with handlers, it
 * also installs a click listener that calls the handler, and keeps those views in its own fields
 * so unbind can detach them. unbind reverses all of this and can run once per instance; a second
 * call throws.
 */
package com.company.myonlinetherapy.client.emgResources;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class EmergencyResourceFragment_ViewBinding implements Unbinder {
    /**
     * Screen being bound; it becomes null after unbind, which marks this binding as cleared.
     */
    private EmergencyResourceFragment target;

    /**
     * Each of the nine view fields below holds one view that received a click listener, kept only
     * so unbind can remove it.
     */
    private View view7f0a026f;

    private View view7f0a027e;

    private View view7f0a027d;

    private View view7f0a028f;

    private View view7f0a03d3;

    private View view7f0a083b;

    private View view7f0a083d;

    private View view7f0a0776;

    private View view7f0a083c;

    /**
     * Uses the decor view as root to search the activity's whole window, so it must be called
     * after setContentView has filled the window.
     */
    public EmergencyResourceFragment_ViewBinding(EmergencyResourceFragment target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every listed id must exist under source with a compatible view type. A miss fails at once
     * with an exception whose message includes the quoted field and method description.
     */
    public EmergencyResourceFragment_ViewBinding(final EmergencyResourceFragment target, View source) {
        this.target = target;

        View view;
        // Each handled view is looked up once as a plain View, then cast for the field. The same
        // reference is stored for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'back'");
        target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
        view7f0a026f = view;
        // The debouncing listener ignores further taps until its re-enable step has run on the
        // main thread, so a quick double tap on the back button calls back() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        // Views without a handler need only the typed lookup and are not kept here, as there is no
        // listener to clear.
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frameCall99, "field 'frameCall99' and method 'call99'");
        target.frameCall99 = Utils.castView(view, R.id.frameCall99, "field 'frameCall99'", FrameLayout.class);
        view7f0a027e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call99();
            }
        });
        target.tvCall99 = Utils.findRequiredViewAsType(source, R.id.tvCall99, "field 'tvCall99'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frameCall11, "field 'frameCall11' and method 'call11'");
        target.frameCall11 = Utils.castView(view, R.id.frameCall11, "field 'frameCall11'", FrameLayout.class);
        view7f0a027d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.call11();
            }
        });
        target.tvCall11 = Utils.findRequiredViewAsType(source, R.id.tvCall11, "field 'tvCall11'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frameHopeLine, "field 'frameHopeLine' and method 'callHopeLine'");
        target.frameHopeLine = Utils.castView(view, R.id.frameHopeLine, "field 'frameHopeLine'", FrameLayout.class);
        view7f0a028f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.callHopeLine();
            }
        });
        target.tvHopeLine = Utils.findRequiredViewAsType(source, R.id.tvHopeLine, "field 'tvHopeLine'", TextView.class);
        // ukHelpline gets a listener like the other handled views, and whatever that method does
        // runs on each tap.
        view = Utils.findRequiredView(source, R.id.linearUkHelpline, "field 'linearUkHelpline' and method 'ukHelpline'");
        target.linearUkHelpline = Utils.castView(view, R.id.linearUkHelpline, "field 'linearUkHelpline'", LinearLayout.class);
        view7f0a03d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ukHelpline();
            }
        });
        target.tvUkHelpline = Utils.findRequiredViewAsType(source, R.id.tvUkHelpline, "field 'tvUkHelpline'", TextView.class);
        // Bound only as a field; no handler is attached to this container.
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvWebHelpGuide, "field 'tvWebHelpGuide' and method 'tvWebHelpGuide'");
        target.tvWebHelpGuide = Utils.castView(view, R.id.tvWebHelpGuide, "field 'tvWebHelpGuide'", TextView.class);
        view7f0a083b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvWebHelpGuide();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWebReddit, "field 'tvWebReddit' and method 'tvWebReddit'");
        target.tvWebReddit = Utils.castView(view, R.id.tvWebReddit, "field 'tvWebReddit'", TextView.class);
        view7f0a083d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvWebReddit();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvMind, "field 'tvMind' and method 'tvMind'");
        target.tvMind = Utils.castView(view, R.id.tvMind, "field 'tvMind'", TextView.class);
        view7f0a0776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvMind();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvWebLifeSigns, "field 'tvWebLifeSigns' and method 'tvWebLifeSigns'");
        target.tvWebLifeSigns = Utils.castView(view, R.id.tvWebLifeSigns, "field 'tvWebLifeSigns'", TextView.class);
        view7f0a083c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvWebLifeSigns();
            }
        });
        target.tvSupportTitle = Utils.findRequiredViewAsType(source, R.id.tvSupportTitle, "field 'tvSupportTitle'", TextView.class);
        target.tvOnlineSupport = Utils.findRequiredViewAsType(source, R.id.tvOnlineSupport, "field 'tvOnlineSupport'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a repeated call
        // hits the null check and throws instead of clearing twice.
        EmergencyResourceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the screen's fields drops its references to the layout's views, so those views
        // are no longer reachable through the screen.
        target.floatBack = null;
        target.tvDetail = null;
        target.frameCall99 = null;
        target.tvCall99 = null;
        target.frameCall11 = null;
        target.tvCall11 = null;
        target.frameHopeLine = null;
        target.tvHopeLine = null;
        target.linearUkHelpline = null;
        target.tvUkHelpline = null;
        target.linearLayout = null;
        target.tvWebHelpGuide = null;
        target.tvWebReddit = null;
        target.tvMind = null;
        target.tvWebLifeSigns = null;
        target.tvSupportTitle = null;
        target.tvOnlineSupport = null;

        // The listeners are anonymous classes that hold the screen as target. Removing them cuts
        // the link from each view back to the screen, and the stored view is then nulled too.
        view7f0a026f.setOnClickListener(null);
        view7f0a026f = null;
        view7f0a027e.setOnClickListener(null);
        view7f0a027e = null;
        view7f0a027d.setOnClickListener(null);
        view7f0a027d = null;
        view7f0a028f.setOnClickListener(null);
        view7f0a028f = null;
        view7f0a03d3.setOnClickListener(null);
        view7f0a03d3 = null;
        view7f0a083b.setOnClickListener(null);
        view7f0a083b = null;
        view7f0a083d.setOnClickListener(null);
        view7f0a083d = null;
        view7f0a0776.setOnClickListener(null);
        view7f0a0776 = null;
        view7f0a083c.setOnClickListener(null);
        view7f0a083c = null;
    }
}
