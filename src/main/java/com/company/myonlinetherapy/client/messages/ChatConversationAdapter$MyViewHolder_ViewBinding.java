/*
 * Fills the view fields of one chat row holder by looking up each id inside that row's inflated
 * view. The holder's constructor runs it through ButterKnife.bind. unbind() reverses it by nulling
 * every field. No click listeners are set here; ChatConversationAdapter attaches those each time a
 * row is bound. Because each lookup is required, a row layout missing any of these ids fails as
 * soon as its holder is created, not later when the adapter uses the field.
 */
package com.company.myonlinetherapy.client.messages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatConversationAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder whose fields are filled. Nulling it in unbind() marks this binding as cleared,
     * and unbind() refuses to run twice.
     */
    private ChatConversationAdapter.MyViewHolder target;

    /**
     * source is the row view given to the holder, so lookups cover only that row and cannot pick
     * up a same-id view from another row.
     */
    public ChatConversationAdapter$MyViewHolder_ViewBinding(ChatConversationAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType both finds the view and casts it to the field's type. A view with
        // the right id but the wrong class also raises an error naming the field.
        target.linearLayoutOther = Utils.findRequiredViewAsType(source, R.id.linearLayoutOther, "field 'linearLayoutOther'", LinearLayout.class);
        target.linearLayoutCurrent = Utils.findRequiredViewAsType(source, R.id.linearLayoutCurrent, "field 'linearLayoutCurrent'", LinearLayout.class);
        // imgProfile and imgProfileCurrent are typed as CircleImageView, so the layout must use
        // that class for both ids or the cast fails.
        target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", CircleImageView.class);
        target.tvSendDate = Utils.findRequiredViewAsType(source, R.id.tvSendDate, "field 'tvSendDate'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
        target.imgProfileCurrent = Utils.findRequiredViewAsType(source, R.id.imgProfileCurrent, "field 'imgProfileCurrent'", CircleImageView.class);
        target.tvSendDateCurrent = Utils.findRequiredViewAsType(source, R.id.tvSendDateCurrent, "field 'tvSendDateCurrent'", TextView.class);
        target.tvMessageCurrent = Utils.findRequiredViewAsType(source, R.id.tvMessageCurrent, "field 'tvMessageCurrent'", TextView.class);
        // These three spacer fields are declared as plain View, so they are found without a cast.
        // Any view class in the layout is accepted for them.
        target.viewAddSpace = Utils.findRequiredView(source, R.id.viewAddSpace, "field 'viewAddSpace'");
        target.viewChatSpace = Utils.findRequiredView(source, R.id.viewChatSpace, "field 'viewChatSpace'");
        target.viewTopSpace = Utils.findRequiredView(source, R.id.viewTopSpace, "field 'viewTopSpace'");
        // From here on the fields cover the block for another user's file and media messages: name
        // and date labels, avatars, the media preview, the play icon, progress bars and the two
        // tappable containers.
        target.linearLayoutFileOther = Utils.findRequiredViewAsType(source, R.id.linearLayoutFileOther, "field 'linearLayoutFileOther'", LinearLayout.class);
        target.linearLayoutImageOther = Utils.findRequiredViewAsType(source, R.id.linearLayoutImageOther, "field 'linearLayoutImageOther'", LinearLayout.class);
        target.tvNameFileOther = Utils.findRequiredViewAsType(source, R.id.tvNameFileOther, "field 'tvNameFileOther'", TextView.class);
        target.tvSendDateFileOther = Utils.findRequiredViewAsType(source, R.id.tvSendDateFileOther, "field 'tvSendDateFileOther'", TextView.class);
        target.imgProfileFileOther = Utils.findRequiredViewAsType(source, R.id.imgProfileFileOther, "field 'imgProfileFileOther'", ImageView.class);
        target.tvSendDateImageOther = Utils.findRequiredViewAsType(source, R.id.tvSendDateImageOther, "field 'tvSendDateImageOther'", TextView.class);
        target.imgProfileOtherAgain = Utils.findRequiredViewAsType(source, R.id.imgProfileOtherAgain, "field 'imgProfileOtherAgain'", ImageView.class);
        target.ivImageOther = Utils.findRequiredViewAsType(source, R.id.ivImageOther, "field 'ivImageOther'", ImageView.class);
        target.imgPlay = Utils.findRequiredViewAsType(source, R.id.imgPlay, "field 'imgPlay'", ImageView.class);
        // The adapter passes these progress bars to its item-click callback, so the handler can
        // show progress for the tapped row.
        target.progressImageOther = Utils.findRequiredViewAsType(source, R.id.progressImageOther, "field 'progressImageOther'", ProgressBar.class);
        target.progressFileOther = Utils.findRequiredViewAsType(source, R.id.progressFileOther, "field 'progressFileOther'", ProgressBar.class);
        // lyImgReceive and lyFileReceive are the views the adapter attaches its media and file
        // click listeners to.
        target.lyImgReceive = Utils.findRequiredViewAsType(source, R.id.lyImgReceive, "field 'lyImgReceive'", LinearLayout.class);
        target.lyFileReceive = Utils.findRequiredViewAsType(source, R.id.lyFileReceive, "field 'lyFileReceive'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ChatConversationAdapter.MyViewHolder target = this.target;
        // Stops a second unbind(), because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields are cleared. The views themselves and the listeners the adapter set on
        // them are left as they are.
        target.linearLayoutOther = null;
        target.linearLayoutCurrent = null;
        target.imgProfile = null;
        target.tvSendDate = null;
        target.tvMessage = null;
        target.imgProfileCurrent = null;
        target.tvSendDateCurrent = null;
        target.tvMessageCurrent = null;
        target.viewAddSpace = null;
        target.viewChatSpace = null;
        target.viewTopSpace = null;
        target.linearLayoutFileOther = null;
        target.linearLayoutImageOther = null;
        target.tvNameFileOther = null;
        target.tvSendDateFileOther = null;
        target.imgProfileFileOther = null;
        target.tvSendDateImageOther = null;
        target.imgProfileOtherAgain = null;
        target.ivImageOther = null;
        target.imgPlay = null;
        target.progressImageOther = null;
        target.progressFileOther = null;
        target.lyImgReceive = null;
        target.lyFileReceive = null;
    }
}
