/*
 * Lists a question's answers as tappable rows and keeps at most one of them shown as selected.
 * lastPosition and answerSelected are shared by every bind. A tap records the row, broadcasts its
 * CheckinAnswer under Constants.CHECK_IN_ANSWER, and refreshes all rows so that each one restyles
 * from those two fields.
 */
package com.company.myonlinetherapy.client.selfCare.checkIns.checkInQuestionPageBase.checkInQuestionPage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.font.Font;
import com.company.myonlinetherapy.client.model.selfCare.CheckinAnswer;
import com.company.myonlinetherapy.client.utils.Constants;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class QuestionPageAdapter extends RecyclerView.Adapter<QuestionPageAdapter.MyViewHolder>
{
    private ArrayList<CheckinAnswer> answers;
    private Activity context;
    /**
     * Index of the last tapped row. It starts at 0, so before any tap row 0 is the only row left
     * unstyled.
     */
    private int lastPosition = 0;
    /**
     * Whether an answer has been tapped yet, so the selected style is only restored after a tap.
     */
    private boolean answerSelected = false;
    public QuestionPageAdapter(Activity context, ArrayList<CheckinAnswer> answers)
    {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public QuestionPageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question_page, parent, false);
        return new QuestionPageAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionPageAdapter.MyViewHolder holder, int position)
    {
        // Example: after a tap on row 2, a full rebind styles rows 0, 1 and 3 as inactive and row
        // 2 as selected. Before any tap, row 0 matches neither branch and keeps its current style.
        if (position != lastPosition)
        {
            holder.tvQuestion.setTypeface(Font.galaMedium(context));
            holder.tvQuestion.setBackgroundResource(R.drawable.bg_checkin_question_inactive);
        }
        else if (answerSelected)
        {
            holder.tvQuestion.setTypeface(Font.galaBold(context));
            holder.tvQuestion.setBackgroundResource(R.drawable.selected_answer);
        }
        holder.tvQuestion.setText(answers.get(position).getTitle());

        holder.tvQuestion.setOnClickListener(v ->
        {
            // This styles the tapped row at once. notifyDataSetChanged then rebinds every row,
            // which resets whichever row was selected before.
            holder.tvQuestion.setBackgroundResource(R.drawable.selected_answer);
            holder.tvQuestion.setTypeface(Font.galaBold(context));
            lastPosition = position;
            answerSelected = true;
            LocalMessageManager.getInstance().send(Constants.CHECK_IN_ANSWER, answers.get(position));
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount()
    {
        return answers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvQuestion)
        TextView tvQuestion;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);
            // itemView is the same view passed to super, so the row is tagged with itself.
            view.setTag(itemView);
        }
    }
}
