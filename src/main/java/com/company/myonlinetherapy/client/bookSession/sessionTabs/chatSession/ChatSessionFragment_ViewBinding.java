/*
 * Wires ChatSessionFragment's annotated fields and click methods to an inflated layout. The
 * constructor looks up each id in the source view, casts it to the field's type and stores it on
 * the fragment. For each of the four buttons it also installs a DebouncingOnClickListener that
 * calls the matching fragment method. It keeps its own references to those four buttons so that
 * unbind can later detach their listeners. unbind undoes all of this once: it clears the target,
 * nulls every view field and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.company.myonlinetherapy.client.bookSession.sessionTabs.chatSession;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ChatSessionFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the guard in unbind uses this to tell that the bindings are already
   * cleared.
   */
  private ChatSessionFragment target;

  /**
   * Held apart from the fragment's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View btnBookView;
  private View btnFindAnotherView;
  private View btnNonInitialBookView;
  private View btnMessageMOTView;

  @UiThread
  public ChatSessionFragment_ViewBinding(final ChatSessionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with this field description when the id is absent or has
    // another view type, so a layout mismatch fails here at bind time.
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'tvAbout'", TextView.class);
    target.tvFind = Utils.findRequiredViewAsType(source, R.id.tvFind, "field 'tvFind'", TextView.class);
    target.tvBookSession = Utils.findRequiredViewAsType(source, R.id.tvBookSession, "field 'tvBookSession'", TextView.class);
    target.tvBookingDetail = Utils.findRequiredViewAsType(source, R.id.tvBookingDetail, "field 'tvBookingDetail'", TextView.class);
    // A button with a click method is found and cast in two steps so the raw view can be kept and
    // given a listener; its description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.btnBook, "field 'btnBook' and method 'bookSession'");
    target.btnBook = Utils.castView(view, R.id.btnBook, "field 'btnBook'", Button.class);
    btnBookView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a double
    // tap does not call bookSession twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookSession();
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.linearStartTherapy = Utils.findRequiredViewAsType(source, R.id.linearStartTherapy, "field 'linearStartTherapy'", LinearLayout.class);
    target.linearLayoutTop = Utils.findRequiredViewAsType(source, R.id.linearLayoutTop, "field 'linearLayoutTop'", LinearLayout.class);
    target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.linearLayoutEmpty, "field 'linearLayoutEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnFindAnother, "field 'btnFindAnother' and method 'findAnotherPhys'");
    target.btnFindAnother = Utils.castView(view, R.id.btnFindAnother, "field 'btnFindAnother'", Button.class);
    btnFindAnotherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.findAnotherPhys();
      }
    });
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.linearLayoutDuration = Utils.findRequiredViewAsType(source, R.id.linearLayoutDuration, "field 'linearLayoutDuration'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnNonInitialBook, "field 'btnNonInitialBook' and method 'btnNonInitialBook'");
    target.btnNonInitialBook = Utils.castView(view, R.id.btnNonInitialBook, "field 'btnNonInitialBook'", Button.class);
    btnNonInitialBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the fragment method that shares its name with the field; Java keeps field and
        // method names in separate namespaces.
        target.btnNonInitialBook();
      }
    });
    target.tvSessionTitle = Utils.findRequiredViewAsType(source, R.id.tvSessionTitle, "field 'tvSessionTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnMessageMOT, "field 'btnMessageMOT' and method 'adminMessageMOT'");
    target.btnMessageMOT = Utils.castView(view, R.id.btnMessageMOT, "field 'btnMessageMOT'", Button.class);
    btnMessageMOTView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.adminMessageMOT();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatSessionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes, so a repeated call fails at the guard above instead of
    // running the nulling again.
    this.target = null;

    target.tvAbout = null;
    target.tvFind = null;
    target.tvBookSession = null;
    target.tvBookingDetail = null;
    target.btnBook = null;
    target.linearLayout = null;
    target.linearStartTherapy = null;
    target.linearLayoutTop = null;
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

    // Removing each listener drops the anonymous class's reference to the fragment, which the
    // button views would otherwise keep alive.
    btnBookView.setOnClickListener(null);
    btnBookView = null;
    btnFindAnotherView.setOnClickListener(null);
    btnFindAnotherView = null;
    btnNonInitialBookView.setOnClickListener(null);
    btnNonInitialBookView = null;
    btnMessageMOTView.setOnClickListener(null);
    btnMessageMOTView = null;
  }
}
