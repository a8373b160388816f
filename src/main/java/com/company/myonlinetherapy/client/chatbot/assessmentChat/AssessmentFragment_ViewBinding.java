/*
 * Binds AssessmentFragment's views from the inflated layout into its fields and attaches click
 * listeners that call select for btnSelect and sendLongText for imgSend. The constructor does the
 * binding and unbind reverses it. unbind nulls every field and detaches both listeners, and it
 * must be called at most once.
 */
package com.company.myonlinetherapy.client.chatbot.assessmentChat;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class AssessmentFragment_ViewBinding implements Unbinder {
    private AssessmentFragment target;

    /**
     * Kept so unbind can detach the click listener from the select button.
     */
    private View view7f0a00ec;

    /**
     * Kept so unbind can detach the click listener from the send icon.
     */
    private View view7f0a034d;

    public AssessmentFragment_ViewBinding(final AssessmentFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an error naming the field when the layout lacks that id.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'select'");
        target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
        view7f0a00ec = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first one
        // has finished being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'sendLongText'");
        target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
        view7f0a034d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendLongText();
            }
        });
        target.frameSend = Utils.findRequiredViewAsType(source, R.id.frameSend, "field 'frameSend'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.lyTop = Utils.findRequiredViewAsType(source, R.id.lyTop, "field 'lyTop'", LinearLayout.class);
        target.frameButton = Utils.findRequiredViewAsType(source, R.id.frameButton, "field 'frameButton'", FrameLayout.class);
        target.lyProgress = Utils.findRequiredViewAsType(source, R.id.lyProgress, "field 'lyProgress'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AssessmentFragment target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.btnSelect = null;
        target.edtInput = null;
        target.imgSend = null;
        target.frameSend = null;
        target.progressBar = null;
        target.lyTop = null;
        target.frameButton = null;
        target.lyProgress = null;

        // Detaching the listeners stops clicks from reaching a fragment whose fields are now null.
        view7f0a00ec.setOnClickListener(null);
        view7f0a00ec = null;
        view7f0a034d.setOnClickListener(null);
        view7f0a034d = null;
    }
}
