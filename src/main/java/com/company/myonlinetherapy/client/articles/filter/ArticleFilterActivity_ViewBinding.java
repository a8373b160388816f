/*
 * Binds ArticleFilterActivity's annotated fields to views found by id, and attaches click
 * listeners that call its handler methods. The constructor must run after setContentView. Every
 * lookup is required and throws if the id is missing or the view has the wrong type. Each
 * clickable view is also kept in a private field so that unbind can detach its listener. unbind
 * clears every field it set on the target and can succeed only once.
 */
package com.company.myonlinetherapy.client.articles.filter;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class ArticleFilterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null here means the bindings are already released.
   */
  private ArticleFilterActivity target;

  /**
   * Views that carry listeners, kept so unbind can remove them. Field names follow the view, not
   * the method they call.
   */
  private View tvResetView;
  private View imgCloseView;
  private View frameSortView;
  private View frameTreatmentView;
  private View frameSymptomView;
  private View btnApplyView;

  /**
   * Searches the whole window's decor view, so any id in the content layout can be found.
   */
  public ArticleFilterActivity_ViewBinding(ArticleFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleFilterActivity_ViewBinding(final ArticleFilterActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the view is missing or of
    // the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views are looked up once, cast to the field's type, and the same instance gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.tvReset, "field 'tvReset' and method 'reset'");
    target.tvReset = Utils.castView(view, R.id.tvReset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls reset once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.imgBack, "field 'imgBack'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'back'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Label views without handlers use the single find-and-cast call.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tvSort, "field 'tvSort'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameSort, "field 'frameSort' and method 'showClicked'");
    target.frameSort = Utils.castView(view, R.id.frameSort, "field 'frameSort'", FrameLayout.class);
    frameSortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showClicked();
      }
    });
    target.tvSortType = Utils.findRequiredViewAsType(source, R.id.tvSortType, "field 'tvSortType'", TextView.class);
    target.tvTreatment = Utils.findRequiredViewAsType(source, R.id.tvTreatment, "field 'tvTreatment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameTreatment, "field 'frameTreatment' and method 'showTreatment'");
    target.frameTreatment = Utils.castView(view, R.id.frameTreatment, "field 'frameTreatment'", FrameLayout.class);
    frameTreatmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTreatment();
      }
    });
    target.tvTreatmentType = Utils.findRequiredViewAsType(source, R.id.tvTreatmentType, "field 'tvTreatmentType'", TextView.class);
    target.tvSymptom = Utils.findRequiredViewAsType(source, R.id.tvSymptom, "field 'tvSymptom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frameSymptom, "field 'frameSymptom' and method 'showSymptom'");
    target.frameSymptom = Utils.castView(view, R.id.frameSymptom, "field 'frameSymptom'", FrameLayout.class);
    frameSymptomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showSymptom();
      }
    });
    target.tvSymptomType = Utils.findRequiredViewAsType(source, R.id.tvSymptomType, "field 'tvSymptomType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnApplyFilter, "field 'btnApplyFilter' and method 'applyFilter'");
    target.btnApplyFilter = Utils.castView(view, R.id.btnApplyFilter, "field 'btnApplyFilter'", Button.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing the field before the rest means a second call finds null and throws, instead of
    // running the cleanup twice.
    ArticleFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they cannot be reached
    // through it after unbind.
    target.tvTitle = null;
    target.tvReset = null;
    target.imgBack = null;
    target.imgClose = null;
    target.tvSort = null;
    target.frameSort = null;
    target.tvSortType = null;
    target.tvTreatment = null;
    target.frameTreatment = null;
    target.tvTreatmentType = null;
    target.tvSymptom = null;
    target.frameSymptom = null;
    target.tvSymptomType = null;
    target.btnApplyFilter = null;

    // Listeners are removed too, since each one holds the target activity.
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    frameSortView.setOnClickListener(null);
    frameSortView = null;
    frameTreatmentView.setOnClickListener(null);
    frameTreatmentView = null;
    frameSymptomView.setOnClickListener(null);
    frameSymptomView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
