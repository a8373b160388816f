/*
 * Looks up the fragment's heading, list and root layout in the inflated view and assigns them to
 * its fields. unbind clears those fields and drops the target.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class QuestionPageFragment_ViewBinding implements Unbinder
{
    private QuestionPageFragment target;

    public QuestionPageFragment_ViewBinding(QuestionPageFragment target, View source)
    {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type.
        target.tvHeading = Utils.findRequiredViewAsType(source, R.id.tvHeading, "field 'tvHeading'", TextView.class);
        target.rvQuestionPage = Utils.findRequiredViewAsType(source, R.id.rvQuestionPage, "field 'rvQuestionPage'", RecyclerView.class);
        target.lyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'lyMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind()
    {
        QuestionPageFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeading = null;
        target.rvQuestionPage = null;
        target.lyMain = null;
    }
}
