/*
 * Callback for a tapped course, implemented by CoursesFragment.
 */
package com.company.myonlinetherapy.client.selfCare.courses;

import com.company.myonlinetherapy.client.model.selfCare.Courses;

public interface ItemCourseClicked {
    void courseClicked(Courses course);
}
