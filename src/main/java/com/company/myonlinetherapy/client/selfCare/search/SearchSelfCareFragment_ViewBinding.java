/*
 * Looks up each required view of SearchSelfCareFragment by id, casts it and stores it in the
 * fragment's matching field. It also wires the back and clear icons to the fragment's imgBack and
 * imgClear methods through ButterKnife's DebouncingOnClickListener. unbind reverses this by
 * nulling every field and detaching both click listeners. It may be called only once per binding.
 */
package com.company.myonlinetherapy.client.selfCare.search;

import android.view.View;
import android.widget.EditText;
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

public class SearchSelfCareFragment_ViewBinding implements Unbinder {
  private SearchSelfCareFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View imgBackView;

  private View imgClearView;

  @UiThread
  public SearchSelfCareFragment_ViewBinding(final SearchSelfCareFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, naming both the
    // field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'imgBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap on back does not run imgBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.imgClear, "field 'imgClear' and method 'imgClear'");
    target.imgClear = Utils.castView(view, R.id.imgClear, "field 'imgClear'", ImageView.class);
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClear();
      }
    });
    // findRequiredViewAsType does the lookup and cast in one step; the description names the field
    // in any failure message.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.tvMood = Utils.findRequiredViewAsType(source, R.id.tvMood, "field 'tvMood'", TextView.class);
    target.rvMood = Utils.findRequiredViewAsType(source, R.id.rvMood, "field 'rvMood'", RecyclerView.class);
    target.tvIssues = Utils.findRequiredViewAsType(source, R.id.tvIssues, "field 'tvIssues'", TextView.class);
    target.rvIssues = Utils.findRequiredViewAsType(source, R.id.rvIssues, "field 'rvIssues'", RecyclerView.class);
    target.tvTherapy = Utils.findRequiredViewAsType(source, R.id.tvTherapy, "field 'tvTherapy'", TextView.class);
    target.rvTherapy = Utils.findRequiredViewAsType(source, R.id.rvTherapy, "field 'rvTherapy'", RecyclerView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, R.id.tvSkills, "field 'tvSkills'", TextView.class);
    target.rvSkills = Utils.findRequiredViewAsType(source, R.id.rvSkills, "field 'rvSkills'", RecyclerView.class);
    target.tvCollections = Utils.findRequiredViewAsType(source, R.id.tvCollections, "field 'tvCollections'", TextView.class);
    target.rvCollections = Utils.findRequiredViewAsType(source, R.id.rvCollections, "field 'rvCollections'", RecyclerView.class);
    target.lyItems = Utils.findRequiredViewAsType(source, R.id.lyItems, "field 'lyItems'", LinearLayout.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.imgViewSearch = Utils.findRequiredViewAsType(source, R.id.imgViewSearch, "field 'imgViewSearch'", ImageView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    target.tvSearchDetail = Utils.findRequiredViewAsType(source, R.id.tvSearchDetail, "field 'tvSearchDetail'", TextView.class);
    target.lyParent = Utils.findRequiredViewAsType(source, R.id.lyParent, "field 'lyParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSelfCareFragment target = this.target;
    // A second call finds target already null and throws, so each binding is released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views of a layout it no longer shows.
    target.imgBack = null;
    target.imgClear = null;
    target.edtSearch = null;
    target.tvMood = null;
    target.rvMood = null;
    target.tvIssues = null;
    target.rvIssues = null;
    target.tvTherapy = null;
    target.rvTherapy = null;
    target.tvSkills = null;
    target.rvSkills = null;
    target.tvCollections = null;
    target.rvCollections = null;
    target.lyItems = null;
    target.lySearch = null;
    target.progress = null;
    target.imgViewSearch = null;
    target.tvSearch = null;
    target.tvSearchDetail = null;
    target.lyParent = null;

    // Detaching the listeners stops later clicks from calling into the fragment.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
  }
}
