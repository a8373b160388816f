/*
 * Shows a chatbot conversation as a scrolling list in which each row holds one bot question and,
 * once given, the user's answer. onBindViewHolder reads the shared list of ChatQuestions and
 * decides for each row which bubbles, icons and footer views appear. The newest unanswered
 * question is first shown as typing dots and revealed after a delay through a main-thread Handler,
 * after which the broadcast id is sent on LocalMessageManager. The host changes display state
 * through update, setIsExpand, showExtraSpace and showUnderAgeView, each of which redraws every
 * row. The host must call questionCompleted before the next question, or that question's dots
 * delay is skipped.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.app.Activity;
import android.graphics.Paint;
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
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.myonlinetherapy.client.R;
import com.company.myonlinetherapy.client.emgResources.EmergencyResourceFragment;
import com.company.myonlinetherapy.client.utils.Constants;
import com.company.myonlinetherapy.client.utils.Utilities;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.Range;
import com.jaychang.st.SimpleText;

import de.hdodenhof.circleimageview.CircleImageView;

import eu.inloop.localmessagemanager.LocalMessageManager;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class ChattingAdapter extends RecyclerView.Adapter<ChattingAdapter.MyViewHolder> {

    private Activity context;
    private ArrayList<ChatQuestions> chatQuestions;
    /**
     * Highest position whose bubble has faded in. It starts at 0, so row 0 never animates.
     */
    private int lastPosition;
    /**
     * Set once the delayed reveal of the newest question has run, so later redraws show that
     * question at once; only questionCompleted clears it.
     */
    private boolean isCompleted = false;
    private Boolean isExpand = false;
    /**
     * Height passed to setIsExpand, used only when broadcast is 8; it is 0 until the first call.
     */
    private int height;
    /**
     * Posts the delayed question reveal on the main thread, so the runnable may touch views.
     */
    private Handler handler;
    /**
     * Message id sent when the newest question is revealed; the value 8 also turns on the bottom
     * spacer resize.
     */
    private int broadcast;
    private boolean isShowExtraSpace = true;
    private boolean isShowUnderAge = false;

    public ChattingAdapter(Activity context, ArrayList<ChatQuestions> chatQuestions, int broadcast) {
        this.context = context;
        this.chatQuestions = chatQuestions;
        this.broadcast = broadcast;
        handler = new Handler(Looper.getMainLooper());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatbot, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Giving each position its own view type means RecyclerView reuses a holder only for that same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull ChattingAdapter.MyViewHolder holder, final int position) {

        // Only row 0 keeps the intro header. There its visibility comes from the layout, since
        // this code never sets it back to visible.
        if (position > 0) {
            holder.linearIntro.setVisibility(View.GONE);
        }

        // A skipped question binds none of the bubbles and leaves those views as the layout
        // inflates them.
        if (!chatQuestions.get(position).getQuestion().equalsIgnoreCase("question_skipped")) {
            // Comment and prompt rows hide the bot avatar but keep its space, and use a different
            // bubble background from real questions.
            if (chatQuestions.get(position).getInputType().equalsIgnoreCase("comment")
                    || chatQuestions.get(position).getInputType().equalsIgnoreCase("prompt")) {
                holder.imgAdmin.setVisibility(View.INVISIBLE);
                holder.tvQuesAdmin.setBackgroundResource(R.drawable.textview_chat);
            } else {
                holder.imgAdmin.setVisibility(View.VISIBLE);
                holder.tvQuesAdmin.setBackgroundResource(R.drawable.text_chat_bg);
            }

            if (chatQuestions.get(position).getAnswer().equalsIgnoreCase("")) {
                // The typing dots show only on the last row, and only until the reveal has run
                // once. For example, with four questions and isCompleted false, row 3 shows dots
                // for 1500 ms and then its question; later redraws of row 3 skip the dots.
                if (position == chatQuestions.size() - 1 && !isCompleted) {
                    // show the typing dots before revealing the latest question
                    holder.frameDots.setVisibility(View.VISIBLE);
                    // Clearing pending posts first means a redraw within the 1500 ms delay
                    // restarts the wait instead of queuing a second reveal and a second broadcast.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            holder.frameDots.setVisibility(View.GONE);
                            holder.frameAdmin.setVisibility(View.VISIBLE);
                            setAnimation(holder.tvQuesAdmin, position);
                            setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                            // Tells the host that the question is now on screen.
                            LocalMessageManager.getInstance().send(broadcast);
                            isCompleted = true;
                        }
                    }, 1500);
                } else {
                    holder.frameDots.setVisibility(View.GONE);
                    holder.frameAdmin.setVisibility(View.VISIBLE);
                    setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                }
            } else {
                // Answered rows show both bubbles, and only the last row fades in its answer.
                holder.frameDots.setVisibility(View.GONE);
                holder.frameAdmin.setVisibility(View.VISIBLE);
                setAskedQuestions(chatQuestions.get(position), holder.tvQuesAdmin);
                holder.frameUser.setVisibility(View.VISIBLE);
                if (position == chatQuestions.size() - 1) {
                    setAnimation(holder.tvAnswerUser, position);
                }
                holder.tvAnswerUser.setText(HtmlCompat.fromHtml(chatQuestions.get(position).getAnswer(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            }

            // This question id shows the avatar even when its input type hid it above.
            if (chatQuestions.get(position).getQuestionId().equalsIgnoreCase("5a(Two)")) {
                holder.imgAdmin.setVisibility(View.VISIBLE);
            }
        }

        // The bottom spacer height becomes the stored height less 230 pixels; for example, a
        // height of 1000 gives a 770 px spacer.
        if (broadcast == 8) {
            int compact = height - 230;
            FrameLayout.LayoutParams parms = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, compact);
            holder.bottomSpace.setLayoutParams(parms);
            holder.bottomSpace.requestLayout();
        }

        // The call and link targets are read from the text shown in these views, so changing that
        // layout text changes where they lead. Each link gets an https scheme prefixed.
        holder.tvCall.setOnClickListener(view -> {
            Utilities.callNumber(context, holder.tvCall.getText().toString());
        });

        // OR-ing in the underline flag keeps the view's other paint flags.
        holder.tvChildLine.setPaintFlags(holder.tvChildLine.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.tvChildLineInternational.setPaintFlags(holder.tvChildLineInternational.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        holder.tvChildLine.setOnClickListener(view -> {
            Utilities.switchToExternalBrowser(context, "https://" + holder.tvChildLine.getText().toString());
        });

        holder.tvChildLineInternational.setOnClickListener(view -> {
            Utilities.switchToExternalBrowser(context, "https://" + holder.tvChildLineInternational.getText().toString());
        });

        // Footer views belong only to the last row. When a row is appended, the previous last row
        // is rebound here and must hide its footer and collapse.
        if (chatQuestions.size() - 1 == position) {
            holder.viewAddSpace.setVisibility(View.VISIBLE);
            showExpandAnimation(holder.expandable_layout);
            showHideExtraSpace(holder.viewAddSpaceExtra);
            showHideUnderAge(holder.viewUnderAge);
        } else {
            holder.viewAddSpace.setVisibility(View.GONE);
            holder.viewAddSpaceExtra.setVisibility(View.GONE);
            holder.viewUnderAge.setVisibility(View.GONE);
            holder.expandable_layout.collapse();
        }

    }

    /**
     * Each bind of the last row while the flag is set sends CHAT_BOT_SCROLL again.
     */
    private void showHideUnderAge(View view) {
        if (Boolean.TRUE.equals(isShowUnderAge)) {
            view.setVisibility(View.VISIBLE);
            LocalMessageManager.getInstance().send(Constants.CHAT_BOT_SCROLL);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The extra space shows unless showExtraSpace(false) was called; it starts shown.
     */
    private void showHideExtraSpace(View view) {
        if (Boolean.FALSE.equals(isShowExtraSpace)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Show expand animation.
     */
    private void showExpandAnimation(ExpandableLayout expandable_layout) {
        // Expanding only when collapsed avoids restarting the animation on every redraw.
        if (isExpand) {
            if (!expandable_layout.isExpanded()) {
                expandable_layout.expand();
            }
        } else {
            expandable_layout.collapse();
        }

        // The listener is replaced on each bind and sends EXPAND_STATE with 6 on every expansion
        // update, so the host receives many messages for one expand or collapse.
        expandable_layout.setOnExpansionUpdateListener((expansionFraction, state) -> {
            LocalMessageManager.getInstance().send(Constants.EXPAND_STATE, 6);
        });
    }

    /**
     * Asked Question.
     */
    private void setAskedQuestions(ChatQuestions chatQuestions, TextView tvQuesAdmin) {
        // The question text is parsed as HTML, so tags in it render as formatting rather than as
        // literal text.
        tvQuesAdmin.setText(HtmlCompat.fromHtml(chatQuestions.getQuestion(), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Set HyperLinks.
     */
    private void setHyperLinks(TextView view, String question, String selectText) {

        // Underlines and colours only the first occurrence of selectText within question. Tapping
        // it opens EmergencyResourceFragment through switchActivity with a slide transition.
        final SimpleText mLink1 = SimpleText.create(context, question)
                .first(selectText)
                .underline()
                .textColor(R.color.linkColor)
                .onClick(view, new OnTextClickListener() {
                    @Override
                    public void onClicked(CharSequence charSequence, Range range, Object o) {
                        Utilities.switchActivity(context, EmergencyResourceFragment.class);
                        context.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });

        mLink1.linkify(view);
        // now display the formatted text
        view.setText(mLink1);
    }

    @Override
    public int getItemCount() {
        return chatQuestions.size();
    }

    /**
     * Update chat list.
     */
    public void update(ArrayList<ChatQuestions> chatQuestions) {
        // Replaces the list reference rather than copying its contents, then redraws every row.
        this.chatQuestions = chatQuestions;
        notifyDataSetChanged();
    }

    /**
     * Set expand collapse.
     */
    public void setIsExpand(Boolean isExpand, int height) {
        // Stores the expand state and the spacer height for the next bind, then redraws all rows.
        this.isExpand = isExpand;
        this.height = height;
        notifyDataSetChanged();
    }

    /**
     * Animation for chat messages.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // Each position fades in at most once, in increasing order; for example, binding row 3
        // after row 5 has animated does nothing.
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.fade_out);
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Stores whether the last row shows its extra space and redraws all rows.
     */
    public void showExtraSpace(boolean isShow) {
        isShowExtraSpace = isShow;
        notifyDataSetChanged();
    }

    /**
     * Stores whether the last row shows the under-age view and redraws all rows.
     */
    public void showUnderAgeView(boolean isShow) {
        isShowUnderAge = isShow;
        notifyDataSetChanged();
    }

    /**
     * Resets the completed state of the current question.
     */
    public void questionCompleted() {
        // Clearing the flag lets the next last row show typing dots; without it, new questions
        // appear at once.
        isCompleted = false;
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
        @BindView(R.id.viewAddSpaceExtra)
        View viewAddSpaceExtra;
        @BindView(R.id.expandable_layout)
        ExpandableLayout expandable_layout;
        @BindView(R.id.bottomSpace)
        FrameLayout bottomSpace;
        @BindView(R.id.viewUnderAge)
        View viewUnderAge;
        @BindView(R.id.tvCall)
        TextView tvCall;
        @BindView(R.id.tvChildLine)
        TextView tvChildLine;
        @BindView(R.id.tvChildLineInternational)
        TextView tvChildLineInternational;

        /**
         * ButterKnife.bind fills the annotated fields from the row view, and the view's tag is set
         * to the view itself.
         */
        MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setTag(view);
        }
    }
}
