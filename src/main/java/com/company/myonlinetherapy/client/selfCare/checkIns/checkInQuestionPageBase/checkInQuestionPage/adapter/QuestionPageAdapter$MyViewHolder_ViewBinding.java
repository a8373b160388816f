/*
 * Assigns the answer row's text view to the view holder's tvQuestion field and clears it on
 * unbind. A second unbind throws, because target is set to null the first time.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class QuestionPageAdapter$MyViewHolder_ViewBinding implements Unbinder
{
    private QuestionPageAdapter.MyViewHolder target;

    public QuestionPageAdapter$MyViewHolder_ViewBinding(QuestionPageAdapter.MyViewHolder target, View source)
    {
        this.target = target;

        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    }

    @Override
    public void unbind()
    {
        QuestionPageAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvQuestion = null;
    }
}
