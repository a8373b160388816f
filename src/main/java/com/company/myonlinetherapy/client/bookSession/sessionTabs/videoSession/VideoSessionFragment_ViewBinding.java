/*
 * Connects VideoSessionFragment to its inflated layout: each bound field is looked up by id and
 * assigned, and the four buttons get click listeners that call the fragment's handler methods. The
 * fragment keeps the returned Unbinder and calls unbind from onDestroyView, which clears the
 * fields and detaches the listeners. target and the four clickable views are held between those
 * two calls so that unbind knows what to clear.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.videoSession;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class VideoSessionFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private VideoSessionFragment target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor.
     */
    private View bookView;
    private View findAnotherView;
    private View nonInitialBookView;
    private View messageMotView;

    public VideoSessionFragment_ViewBinding(VideoSessionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing from the layout, naming the field
        // given in the description string.
        target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
        target.tvFind = Utils.findRequiredViewAsType(source, R.id.tvFind, "field 'tvFind'", TextView.class);
        target.tvBookSession = Utils.findRequiredViewAsType(source, R.id.tvBookSession, "field 'tvBookSession'", TextView.class);
        View view;
        // Clickable views take two steps: the raw view is looked up first so it can both be cast
        // into the field and be kept for its listener.
        view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'bookSession'");
        target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
        bookView = view;
        // ButterKnife's DebouncingOnClickListener suppresses rapid repeat taps before calling
        // doClick, which forwards to the fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.bookSession();
            }
        });
        target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'linearLayoutTop'", LinearLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
        target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmpty, "field 'linearLayoutEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnFindAnother, "field 'btnFindAnother' and method 'findAnotherPhys'");
        target.btnFindAnother = Utils.castView(view, R.id.btnFindAnother, "field 'btnFindAnother'", Button.class);
        findAnotherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.findAnotherPhys();
            }
        });
        target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
        target.linearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linearLayoutDuration, "field 'linearLayoutDuration'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // This button and btnBook both end in presenter.bookSessionClicked, through different
        // fragment methods.
        view = Utils.findRequiredView(source, R.id.btnNonInitialBook, "field 'btnNonInitialBook' and method 'btnNonInitialBook'");
        target.btnNonInitialBook = Utils.castView(view, R.id.btnNonInitialBook, "field 'btnNonInitialBook'", Button.class);
        nonInitialBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnNonInitialBook();
            }
        });
        target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnMessageMOT, "field 'btnMessageMOT' and method 'adminMessageMOT'");
        target.btnMessageMOT = Utils.castView(view, R.id.btnMessageMOT, "field 'btnMessageMOT'", Button.class);
        messageMotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.adminMessageMOT();
            }
        });
        // The progress bar gets no listener; the fragment only hands it to the presenter's
        // ConnectionLogic.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        VideoSessionFragment target = this.target;
        // Calling unbind twice is an error, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
        target.tvAbout = null;
        target.tvFind = null;
        target.tvBookSession = null;
        target.btnBook = null;

        target.linearLayoutTop = null;
        target.linearLayout = null;
        target.linearLayoutEmpty = null;
        target.tvEmpty = null;
        target.btnFindAnother = null;
        target.imgView = null;
        target.linearLayoutDuration = null;
        target.recyclerView = null;
        target.btnNonInitialBook = null;
        target.tvSessionTitle = null;
        target.btnMessageMOT = null;
        target.progressBar = null;

        // Removing the listeners stops detached views from calling back into the fragment.
        bookView.setOnClickListener(null);
        bookView = null;
        findAnotherView.setOnClickListener(null);
        findAnotherView = null;
        nonInitialBookView.setOnClickListener(null);
        nonInitialBookView = null;
        messageMotView.setOnClickListener(null);
        messageMotView = null;
    }
}
