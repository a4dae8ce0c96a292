/*
 * Binds the course-book list item layout, whose CardView root holds an image and a title text
 * view. Both inflate overloads delegate to bind. bind takes the card from the root itself, finds
 * the other two views by id, and throws a NullPointerException naming the first id not found.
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

public final class ItemCourseBooksBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView: bind casts the root to CardView instead of looking it up by id.
   */
  @NonNull
  public final CardView coursesCard;

  @NonNull
  public final ImageView imgCourse;

  @NonNull
  public final TextView txtCourseTitle;

  private ItemCourseBooksBinding(@NonNull CardView rootView, @NonNull CardView coursesCard,
      @NonNull ImageView imgCourse, @NonNull TextView txtCourseTitle) {
    this.rootView = rootView;
    this.coursesCard = coursesCard;
    this.imgCourse = imgCourse;
    this.txtCourseTitle = txtCourseTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the parent, if given, only
    // supplies layout params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.item_course_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseBooksBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast comes first, so a root that is not a CardView throws ClassCastException before
      // any lookup; it sets no id.
      CardView coursesCard = (CardView) rootView;

      id = R.id.imgCourse;
      ImageView imgCourse = ViewBindings.findChildViewById(rootView, id);
      if (imgCourse == null) {
        break missingId;
      }

      id = R.id.txtCourseTitle;
      TextView txtCourseTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCourseTitle == null) {
        break missingId;
      }

      return new ItemCourseBooksBinding((CardView) rootView, coursesCard, imgCourse, txtCourseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
