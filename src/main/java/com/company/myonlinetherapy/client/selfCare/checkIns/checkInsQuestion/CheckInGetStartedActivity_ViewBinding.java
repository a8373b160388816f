/*
 * Connects the activity's list, title, parent layout and background image fields to views, and
 * routes the close icon to closeClick and the Get Started button to moveNext. The two clickable
 * views are kept in fields so that unbind can remove their listeners and null every reference.
 * After the first unbind, any later call throws.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInsQuestion;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CheckInGetStartedActivity_ViewBinding implements Unbinder
{
    private CheckInGetStartedActivity target;

    private View ivCloseView;
    private View btnGetStartedView;

    public CheckInGetStartedActivity_ViewBinding(CheckInGetStartedActivity target)
    {
        // With no source view given, the window's decor view is the root that all the lookups
        // search.
        this(target, target.getWindow().getDecorView());
    }

    public CheckInGetStartedActivity_ViewBinding(final CheckInGetStartedActivity target, View source)
    {
        this.target = target;

        // Each findRequiredViewAsType throws if the id is absent or the view has a different type,
        // so the layout must contain all four views.
        target.rvCheckInQuestion = Utils.findRequiredViewAsType(source, R.id.rvCheckInQuestion, "field 'rvCheckInQuestion'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", ConstraintLayout.class);
        target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'closeClick'");
        ivCloseView = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the next frame, so a
        // rapid double tap calls closeClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGetStarted, "method 'moveNext'");
        btnGetStartedView = view;
        // The same debouncing keeps a double tap from calling moveNext twice and opening the next
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.moveNext();
            }
        });
    }

    @Override
    public void unbind()
    {
        CheckInGetStartedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvCheckInQuestion = null;
        target.tvTitle = null;
        target.lyParent = null;
        target.ivBg = null;

        // The listeners are cleared here because they hold a reference to the activity.
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        btnGetStartedView.setOnClickListener(null);
        btnGetStartedView = null;
    }
}
