/*
 * Binds ChatBaseActivity's imgReset, floatBack and progressBar from a view tree and sends clicks
 * on the first two to chatReset and floatBack through debounced listeners. The two clicked views
 * are kept in fields so unbind can detach their listeners. unbind also nulls the activity's fields
 * and can be called only once.
 */
package com.company.myonlinetherapy.client.chatbot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ChatBaseActivity_ViewBinding implements Unbinder {
    private ChatBaseActivity target;

    private View view7f0a0343;

    private View view7f0a026f;

    /**
     * Uses the window's decor view as the lookup root, so it only finds views once setContentView
     * has run.
     */
    public ChatBaseActivity_ViewBinding(ChatBaseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChatBaseActivity_ViewBinding(final ChatBaseActivity target, View source) {
        this.target = target;

        View view;
        // A missing id fails at bind time with the quoted description naming the field and method.
        view = Utils.findRequiredView(source, R.id.imgReset, "field 'imgReset' and method 'chatReset'");
        target.imgReset = Utils.castView(view, R.id.imgReset, "field 'imgReset'", ImageView.class);
        view7f0a0343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chatReset();
            }
        });
        view = Utils.findRequiredView(source, R.id.floatBack, "field 'floatBack' and method 'floatBack'");
        target.floatBack = Utils.castView(view, R.id.floatBack, "field 'floatBack'", FloatingActionButton.class);
        view7f0a026f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.floatBack();
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ChatBaseActivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgReset = null;
        target.floatBack = null;
        target.progressBar = null;

        view7f0a0343.setOnClickListener(null);
        view7f0a0343 = null;
        view7f0a026f.setOnClickListener(null);
        view7f0a026f = null;
    }
}
