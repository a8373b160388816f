/*
 * Wires QuestionPageBaseActivity to its layout through ButterKnife. The constructor looks up each
 * required view, casts it into the activity's fields and attaches debounced click listeners that
 * call ivBack, btnFinish and closeClick. The three clickable views are kept in fields so unbind
 * can detach their listeners later. unbind clears the fields and listeners, and it works only
 * once.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.widgets.CustomViewPager;
import com.company.myonlinetherapy.client.widgets.SegmentedProgressBar;

public class QuestionPageBaseActivity_ViewBinding implements Unbinder {
    private QuestionPageBaseActivity target;

    /**
     * These hold the clickable views (back, finish, close) only so unbind can remove their
     * listeners.
     */
    private View view7f0a037f;
    private View view7f0a00d8;
    private View view7f0a0384;

    public QuestionPageBaseActivity_ViewBinding(QuestionPageBaseActivity target) {
        // The decor view is used as the root, so setContentView must run before binding, as it
        // does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public QuestionPageBaseActivity_ViewBinding(final QuestionPageBaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The quoted description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'ivBack'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view7f0a037f = view;
        // The debouncing listener ignores clicks until the main thread's next post runs, so a
        // double tap calls ivBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ivBack();
            }
        });
        target.lyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'lyMain'", ConstraintLayout.class);
        target.networkProgress = Utils.findRequiredViewAsType(source, R.id.networkProgress, "field 'networkProgress'", ProgressBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", CustomViewPager.class);
        target.tvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tvTotalNumber, "field 'tvTotalNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'btnFinish'");
        target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
        view7f0a00d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnFinish();
            }
        });
        target.segmentedProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBarQuestion, "field 'segmentedProgressBar'", SegmentedProgressBar.class);
        target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", ConstraintLayout.class);
        // ivClose has only a click handler and no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeClick'");
        view7f0a0384 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means bindings were already cleared, so a second call throws instead of
        // failing on null fields.
        QuestionPageBaseActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.lyMain = null;
        target.networkProgress = null;
        target.viewPager = null;
        target.tvTotalNumber = null;
        target.btnFinish = null;
        target.segmentedProgressBar = null;
        target.lyParent = null;

        // Detaching the listeners drops their references to the activity.
        view7f0a037f.setOnClickListener(null);
        view7f0a037f = null;
        view7f0a00d8.setOnClickListener(null);
        view7f0a00d8 = null;
        view7f0a0384.setOnClickListener(null);
        view7f0a0384 = null;
    }
}
