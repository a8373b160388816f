/*
 * Connects a ChatConversationActivity to its layout. The constructor looks up each view field by
 * id under a root view and stores it on the activity. It also attaches click listeners to the back
 * and send images, which call the activity's back() and sendMsg(). unbind() later clears every
 * field and listener, and it may run only once per binding.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatConversationActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind() can clear the activity's fields. Setting it to null marks the binding as
     * cleared, so a second unbind() call fails.
     */
    private ChatConversationActivity target;

    /**
     * The clickable views are kept here as well as on the activity, so unbind() can still remove
     * their listeners after the activity's fields are nulled.
     */
    private View imgBackView;
    private View imgSendMsgView;

    public ChatConversationActivity_ViewBinding(ChatConversationActivity activity) {
        // The decor view is the root of the whole window, so the activity's content view must
        // already be set. Otherwise the required lookups below throw.
        this(activity, activity.getWindow().getDecorView());
    }

    public ChatConversationActivity_ViewBinding(final ChatConversationActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source. The description string only
        // feeds that error message.
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'back'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        imgBackView = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier click is
        // still being handled, so a quick double tap does not call back() twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.edtTypeMsg = Utils.findRequiredViewAsType(source, R.id.edtTypeMsg, "field 'edtTypeMsg'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgSendMsg, "field 'imgSendMsg' and method 'sendMsg'");
        target.imgSendMsg = Utils.castView(view, R.id.imgSendMsg, "field 'imgSendMsg'", ImageView.class);
        imgSendMsgView = view;
        // Sending goes through the same debounce, so a double tap on the send image produces one
        // sendMsg() call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendMsg();
            }
        });
        target.linearLayoutTyping = Utils.findRequiredViewAsType(source, R.id.linearLayoutTyping, "field 'linearLayoutTyping'", LinearLayout.class);
        target.tvTypingName = Utils.findRequiredViewAsType(source, R.id.tvTypingName, "field 'tvTypingName'", TextView.class);
    }

    @Override
    public void unbind() {
        ChatConversationActivity target = this.target;
        // Guards against a second unbind(), because target is null once bindings are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBack = null;
        target.imgProfile = null;
        target.tvName = null;
        target.tvDetail = null;
        target.recyclerView = null;
        target.edtTypeMsg = null;
        target.imgSendMsg = null;
        target.linearLayoutTyping = null;
        target.tvTypingName = null;

        // Clearing the listeners drops the anonymous listeners' references to the activity, so the
        // views no longer keep it reachable.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgSendMsgView.setOnClickListener(null);
        imgSendMsgView = null;
    }
}
