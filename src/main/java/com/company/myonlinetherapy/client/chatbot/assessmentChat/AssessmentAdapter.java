/*
 * Renders an assessment chat as a RecyclerView list, one row per ChatQuestions item, with the
 * bot's question bubble and, once it is answered, the user's answer bubble. onBindViewHolder sets
 * each row's visibility from the item's question, input type and answer. The last unanswered row
 * first shows typing dots, then after 2000 ms reveals the question and sends the broadcast id
 * through LocalMessageManager. The delayed task sets isCompleted and questionCompleted clears it,
 * which keeps the dots from replaying for one question; lastPosition limits the fade to rows
 * further down than any already animated.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.chatbot.ChatQuestions;
import com.company.myonlinetherapy.client.emgResources.EmergencyResourceFragment;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

public class AssessmentAdapter extends RecyclerView.Adapter<AssessmentAdapter.MyViewHolder> {
    private Activity context;
    private ArrayList<ChatQuestions> chatQuestions;
    /**
     * Highest position animated so far; it starts at 0, so row 0 never fades in.
     */
    private int lastPosition;
    /**
     * Message id sent through LocalMessageManager each time the newest question is revealed.
     */
    private int broadcast;
    private boolean isCompleted = false;
    /**
     * Bound to the main looper so the delayed reveal runs on the UI thread and may touch views.
     */
    private Handler handler;

    public AssessmentAdapter(Activity context, ArrayList<ChatQuestions> chatQuestion, int broadcast) {
        this.context = context;
        this.chatQuestions = chatQuestion;
        this.broadcast = broadcast;
        handler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_assessment_chatbot, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Only the first row keeps the intro block; every later row hides it.
        if(position > 0)holder.linearIntro.setVisibility(View.GONE);

        // A row whose question equals "question_skipped" in any case gets no bubble setup at all;
        // only its spacer is adjusted below.
        if (!chatQuestions.get(position).getQuestion().equalsIgnoreCase("question_skipped")) {
            // Comment and prompt items show no avatar and use a different bubble background.
            // INVISIBLE still reserves the avatar's space, so the text keeps its alignment.
            if(chatQuestions.get(position).getInputType().equalsIgnoreCase("comment") || chatQuestions.get(position).getInputType().equalsIgnoreCase("prompt")) {
                holder.imgAdmin.setVisibility(View.INVISIBLE);
                holder.tvQuesAdmin.setBackgroundResource(R.drawable.text_view_assessment_bg);
            }else {
                holder.imgAdmin.setVisibility(View.VISIBLE);
                holder.tvQuesAdmin.setBackgroundResource(R.drawable.text_chat_bg_assessment);
            }
            // An empty answer means the question is still open.
            if (chatQuestions.get(position).getAnswer().equalsIgnoreCase("")) {
                // Only the last row gets the typing delay, and only while isCompleted is false.
                // Example: with 5 items and an empty answer at index 4, row 4 shows dots for 2000
                // ms and then its question.
                if (position == chatQuestions.size() - 1 && !isCompleted) {
                    // Show the typing dots briefly before revealing the newest question
                    holder.frameDots.setVisibility(View.VISIBLE);
                    // Dropping pending callbacks means rebinding the last row, for example after
                    // update, restarts a single timer instead of queueing several reveals and
                    // broadcasts.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.frameDots.setVisibility(View.GONE);
                            holder.frameAdmin.setVisibility(View.VISIBLE);
                            setAnimation(holder.tvQuesAdmin, position);
                            setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                            LocalMessageManager.getInstance().send(broadcast);
                            // Once this is set, later rebinds of the row show the question at
                            // once. questionCompleted must reset it before the next question can
                            // get the dots.
                            isCompleted = true;
                        }
                    }, 2000);
                } else {
                    holder.frameDots.setVisibility(View.GONE);
                    holder.frameAdmin.setVisibility(View.VISIBLE);
                    setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                }
            } else {
                holder.frameDots.setVisibility(View.GONE);
                holder.frameAdmin.setVisibility(View.VISIBLE);
                setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                holder.frameUser.setVisibility(View.VISIBLE);
                // Only the newest answer fades in, and setAnimation still skips it if that
                // position was already animated.
                if (position == chatQuestions.size() - 1) setAnimation(holder.tvAnswerUser, position);
                holder.tvAnswerUser.setText(chatQuestions.get(position).getAnswer());
            }
        }

        // The extra space appears only under the last row; every other row hides it, because
        // holders can be rebound.
        if(chatQuestions.size()-1 == position) holder.viewAddSpace.setVisibility(View.VISIBLE);
        else holder.viewAddSpace.setVisibility(View.GONE);

    }

    private void setAskedQuestions(ChatQuestions chatQuestions, TextView textView) {
        textView.setText(chatQuestions.getQuestion());
    }

    /**
     * Underlines the first occurrence of linkText in text and colours it. A tap opens
     * EmergencyResourceFragment through Utilities.switchActivity, using the right-in/left-out
     * transition.
     */
    private void setHyperLinks(TextView con, String text, String linkText){
        SimpleText simpleText = SimpleText.create(context, text)
                .first(linkText)
                .underline()
                .textColor(R.color.linkColor)
                .onClick(con, new OnTextClickListener(){

                    @Override
                    public void onClicked(CharSequence text, Range range, Object data) {
                        Utilities.switchActivity(context, EmergencyResourceFragment.class);
                        context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
        simpleText.linkify(con);
        con.setText(simpleText);
    }

    /**
     * Replaces the list reference and rebinds every row. lastPosition and isCompleted are kept, so
     * rows already animated do not fade again.
     */
    public void update(ArrayList<ChatQuestions> chatQuestions) {
        this.chatQuestions = chatQuestions;
        notifyDataSetChanged();
    }

    private void setAnimation(View viewToAnimate, int pos) {
        // Example: with lastPosition 3, pos 4 animates and raises lastPosition to 4; rebinding pos
        // 4 or lower then does nothing.
        if (pos > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            viewToAnimate.startAnimation(animation);
            lastPosition = pos;
        }
    }

    /**
     * Re-arms the typing dots so the next question appended as the last row is delayed and
     * broadcast again.
     */
    public void questionCompleted(){
        isCompleted = false;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay tied to an item only while rows are appended at the
        // end.
        return position;
    }

    // Each row gets its own view type so holders are not reused across positions
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return chatQuestions.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.linearIntro)
        LinearLayout linearIntro;
        @BindView(R.id.tvDrName)
        TextView tvDrName;
        @BindView(R.id.frameAdmin)
        FrameLayout frameAdmin;
        @BindView(R.id.imgAdmin)
        CircleImageView imgAdmin;
        @BindView(R.id.tvQuesAdmin)
        TextView tvQuesAdmin;
        @BindView(R.id.frameDots)
        FrameLayout frameDots;
        @BindView(R.id.frameUser)
        FrameLayout frameUser;
        @BindView(R.id.tvAnswerUser)
        TextView tvAnswerUser;
        @BindView(R.id.imgUser)
        CircleImageView imgUser;
        @BindView(R.id.viewAddSpace)
        View viewAddSpace;


        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
