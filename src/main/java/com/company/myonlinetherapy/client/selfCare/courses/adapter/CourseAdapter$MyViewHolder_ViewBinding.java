/*
 * Wires each view field of the course row holder to the child with the matching id in the inflated
 * row, and clears those links again. The constructor runs once per holder. Each lookup is a
 * required one that throws, naming the field in its message, when the id is missing or the view
 * has a different type. unbind nulls every field and drops the holder reference, so the holder
 * keeps no views afterwards and a second call fails.
 */
package com.company.myonlinetherapy.client.selfCare.courses.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.company.myonlinetherapy.client.R;

public class CourseAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null here marks that the bindings were already
   * released.
   */
  private CourseAdapter.MyViewHolder target;

  public CourseAdapter$MyViewHolder_ViewBinding(CourseAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.cardViewCourse = Utils.findRequiredViewAsType(source, R.id.cardViewCourse, "field 'cardViewCourse'", CardView.class);
    target.tvTileTag = Utils.findRequiredViewAsType(source, R.id.tvTileTag, "field 'tvTileTag'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.courseCover = Utils.findRequiredViewAsType(source, R.id.courseCover, "field 'courseCover'", ImageView.class);
    target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tvTagTitle, "field 'tvTagTitle'", TextView.class);
    target.imgFav = Utils.findRequiredViewAsType(source, R.id.imgFav, "field 'imgFav'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvStatusComplete = Utils.findRequiredViewAsType(source, R.id.tvStatusComplete, "field 'tvStatusComplete'", TextView.class);
    target.rvTherapyNotes = Utils.findRequiredViewAsType(source, R.id.rvTherapyNotes, "field 'rvTherapyNotes'", RecyclerView.class);
    // marginView and viewSpaceBottom are only ever shown or hidden, so they are looked up as plain
    // View with no type check.
    target.marginView = Utils.findRequiredView(source, R.id.marginView, "field 'marginView'");
    target.tvCompleteCourse = Utils.findRequiredViewAsType(source, R.id.tvCompleteCourse, "field 'tvCompleteCourse'", TextView.class);
    target.viewSpaceBottom = Utils.findRequiredView(source, R.id.viewSpaceBottom, "field 'viewSpaceBottom'");
  }

  @Override
  public void unbind() {
    CourseAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of nulling
    // the fields a second time.
    this.target = null;

    target.cardViewCourse = null;
    target.tvTileTag = null;
    target.tvCourseTitle = null;
    target.tvSubTitle = null;
    target.courseCover = null;
    target.tvTagTitle = null;
    target.imgFav = null;
    target.tvStatus = null;
    target.tvStatusComplete = null;
    target.rvTherapyNotes = null;
    target.marginView = null;
    target.tvCompleteCourse = null;
    target.viewSpaceBottom = null;
  }
}
