/*
 * Binds the course list item layout: a CardView root with a course image, a title and two text
 * views for covered topics. inflate creates the tree and passes it to bind. bind casts the root to
 * CardView, looks up the remaining four views by id in a fixed order, and throws a
 * NullPointerException naming the first one missing.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemCoursesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; it is filled by casting the root, not by an id lookup.
   */
  @NonNull
  public final CardView coursesCard;

  @NonNull
  public final TextView coveredTopicsTV;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final TextView txtCourseCoveredTopics;

  @NonNull
  public final TextView txtCourseTitle;

  /**
   * Only bind constructs instances, after every lookup has succeeded.
   */
  private ItemCoursesBinding(@NonNull CardView rootView, @NonNull CardView coursesCard,
      @NonNull TextView coveredTopicsTV, @NonNull ImageView imgCourse,
      @NonNull TextView txtCourseCoveredTopics, @NonNull TextView txtCourseTitle) {
    this.rootView = rootView;
    this.coursesCard = coursesCard;
    this.coveredTopicsTV = coveredTopicsTV;
    this.imgCourse = imgCourse;
    this.txtCourseCoveredTopics = txtCourseCoveredTopics;
    this.txtCourseTitle = txtCourseTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; when attachToParent is true the parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.item_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoursesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A non-CardView root fails here with ClassCastException before any id is tried.
      CardView coursesCard = (CardView) rootView;

      // id is set before each search so a break leaves it on the missing view; if coveredTopicsTV
      // and imgCourse are both absent, only coveredTopicsTV is reported.
      id = R.id.coveredTopicsTV;
      TextView coveredTopicsTV = ViewBindings.findChildViewById(rootView, id);
      if (coveredTopicsTV == null) {
        break missingId;
      }

      id = R.id.imgCourse;
      ImageView imgCourse = ViewBindings.findChildViewById(rootView, id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.txtCourseCoveredTopics;
      TextView txtCourseCoveredTopics = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseCoveredTopics == null) {
        break missingId;
      }

      id = R.id.txtCourseTitle;
      TextView txtCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseTitle == null) {
        break missingId;
      }

      return new ItemCoursesBinding((CardView) rootView, coursesCard, coveredTopicsTV, imgCourse,
          txtCourseCoveredTopics, txtCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
