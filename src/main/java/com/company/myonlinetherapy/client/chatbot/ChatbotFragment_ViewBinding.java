/*
 * Binds ChatbotFragment's 22 view fields from the given source view and wires clicks on nine of
 * them to fragment methods through debounced listeners. Each clicked view is kept in its own view
 * field so unbind can remove the listener later. unbind reverses the binding: it nulls the
 * fragment's fields, detaches the nine listeners and refuses a second call.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ChatbotFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses the null value to detect a repeated
     * call.
     */
    private ChatbotFragment target;

    /**
     * This field and the eight below hold the clicked views only so unbind can clear their
     * listeners.
     */
    private View view7f0a034d;

    private View view7f0a00ec;

    private View view7f0a0585;

    private View view7f0a00c3;

    private View view7f0a0748;

    private View view7f0a012b;

    private View view7f0a00dd;

    private View view7f0a0706;

    private View view7f0a00d3;

    /**
     * Unlike the activity binding there is no single-argument form, so the caller supplies the
     * fragment's inflated root as source. Any id missing from it, or bound to a view of the wrong
     * class, makes the bind fail with the quoted description.
     */
    public ChatbotFragment_ViewBinding(final ChatbotFragment target, View source) {
        this.target = target;

        View view;
        // Binding order matters only for which missing id is reported first.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edtInput, "field 'edtInput'", EditText.class);
        // imgSend is both a field and a click target, so the find and the cast are split: the raw
        // view is kept for unbind and the cast view is stored on the fragment.
        view = Utils.findRequiredView(source, R.id.imgSend, "field 'imgSend' and method 'sendLongText'");
        target.imgSend = Utils.castView(view, R.id.imgSend, "field 'imgSend'", ImageView.class);
        view7f0a034d = view;
        // Clicks that arrive before the debouncing listener has re-enabled itself are dropped, so
        // near-simultaneous taps reach sendLongText once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sendLongText();
            }
        });
        // frameSend is bound as a LinearLayout, so changing its type in the layout requires
        // changing the class here too.
        target.frameSend = Utils.findRequiredViewAsType(source, R.id.frameSend, "field 'frameSend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSelect, "field 'btnSelect' and method 'select'");
        target.btnSelect = Utils.castView(view, R.id.btnSelect, "field 'btnSelect'", Button.class);
        view7f0a00ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select();
            }
        });
        // seekBar is cast to Button, so the view with this id must be a Button or a subclass of
        // it; its clicks call selectAge.
        view = Utils.findRequiredView(source, R.id.seekBar, "field 'seekBar' and method 'selectAge'");
        target.seekBar = Utils.castView(view, R.id.seekBar, "field 'seekBar'", Button.class);
        view7f0a0585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAge();
            }
        });
        // Views bound without clicks use findRequiredViewAsType, which finds and casts in one step
        // and keeps no reference here.
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
        target.rvSheetOptions = Utils.findRequiredViewAsType(source, R.id.rvSheetOptions, "field 'rvSheetOptions'", RecyclerView.class);
        target.lyBottomSheet = Utils.findRequiredViewAsType(source, R.id.lyBottomSheet, "field 'lyBottomSheet'", LinearLayout.class);
        // btnApply shares its name with the fragment method it calls, as do cardHelpLine,
        // btnHelpLine and btnEndAssessment below.
        view = Utils.findRequiredView(source, R.id.btnApply, "field 'btnApply' and method 'btnApply'");
        target.btnApply = Utils.castView(view, R.id.btnApply, "field 'btnApply'", Button.class);
        view7f0a00c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnApply();
            }
        });
        target.tvSheetTile = Utils.findRequiredViewAsType(source, R.id.tvSheetTile, "field 'tvSheetTile'", TextView.class);
        target.lySheetChild = Utils.findRequiredViewAsType(source, R.id.lySheetChild, "field 'lySheetChild'", LinearLayout.class);
        target.frameHelpline = Utils.findRequiredViewAsType(source, R.id.frameHelpline, "field 'frameHelpline'", FrameLayout.class);
        // Both tvHelpline and cardHelpLine are clickable, calling showHelpline and cardHelpLine
        // respectively.
        view = Utils.findRequiredView(source, R.id.tvHelpline, "field 'tvHelpline' and method 'showHelpline'");
        target.tvHelpline = Utils.castView(view, R.id.tvHelpline, "field 'tvHelpline'", TextView.class);
        view7f0a0748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showHelpline();
            }
        });
        view = Utils.findRequiredView(source, R.id.cardHelpLine, "field 'cardHelpLine' and method 'cardHelpLine'");
        target.cardHelpLine = Utils.castView(view, R.id.cardHelpLine, "field 'cardHelpLine'", CardView.class);
        view7f0a012b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cardHelpLine();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnHelpLine, "field 'btnHelpLine' and method 'btnHelpLine'");
        target.btnHelpLine = Utils.castView(view, R.id.btnHelpLine, "field 'btnHelpLine'", Button.class);
        view7f0a00dd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnHelpLine();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvContinueMyOT, "field 'tvContinueMyOT' and method 'continueMyOT'");
        target.tvContinueMyOT = Utils.castView(view, R.id.tvContinueMyOT, "field 'tvContinueMyOT'", TextView.class);
        view7f0a0706 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.continueMyOT();
            }
        });
        target.frameSheetButton = Utils.findRequiredViewAsType(source, R.id.frameSheetButton, "field 'frameSheetButton'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btnEndAssessment, "field 'btnEndAssessment' and method 'btnEndAssessment'");
        target.btnEndAssessment = Utils.castView(view, R.id.btnEndAssessment, "field 'btnEndAssessment'", Button.class);
        view7f0a00d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnEndAssessment();
            }
        });
        // viewSpaceHelpline and viewSpaceBottom are plain Views, so they need no cast class.
        target.viewSpaceHelpline = Utils.findRequiredView(source, R.id.viewSpaceHelpline, "field 'viewSpaceHelpline'");
        target.frameButtons = Utils.findRequiredViewAsType(source, R.id.frameButtons, "field 'frameButtons'", FrameLayout.class);
        target.viewSpaceBottom = Utils.findRequiredView(source, R.id.viewSpaceBottom, "field 'viewSpaceBottom'");
    }

    /**
     * Must be called at most once; the fragment's fields are nulled before the listeners are
     * detached.
     */
    @Override
    public void unbind() {
        ChatbotFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment no longer reaches the old view tree through any of these 22
        // fields.
        target.recyclerView = null;
        target.edtInput = null;
        target.imgSend = null;
        target.frameSend = null;
        target.btnSelect = null;
        target.seekBar = null;
        target.progress = null;
        target.rvSheetOptions = null;
        target.lyBottomSheet = null;
        target.btnApply = null;
        target.tvSheetTile = null;
        target.lySheetChild = null;
        target.frameHelpline = null;
        target.tvHelpline = null;
        target.cardHelpLine = null;
        target.btnHelpLine = null;
        target.tvContinueMyOT = null;
        target.frameSheetButton = null;
        target.btnEndAssessment = null;
        target.viewSpaceHelpline = null;
        target.frameButtons = null;
        target.viewSpaceBottom = null;

        // Detaching each listener ends the anonymous classes' hold on target through the views,
        // after which the view fields are released too.
        view7f0a034d.setOnClickListener(null);
        view7f0a034d = null;
        view7f0a00ec.setOnClickListener(null);
        view7f0a00ec = null;
        view7f0a0585.setOnClickListener(null);
        view7f0a0585 = null;
        view7f0a00c3.setOnClickListener(null);
        view7f0a00c3 = null;
        view7f0a0748.setOnClickListener(null);
        view7f0a0748 = null;
        view7f0a012b.setOnClickListener(null);
        view7f0a012b = null;
        view7f0a00dd.setOnClickListener(null);
        view7f0a00dd = null;
        view7f0a0706.setOnClickListener(null);
        view7f0a0706 = null;
        view7f0a00d3.setOnClickListener(null);
        view7f0a00d3 = null;
    }
}
