/*
 * Binds the video-meeting fragment layout, whose banner text views, guidelines, image, fragment
 * container and two plain views become final fields. inflate builds the tree and hands it to bind.
 * bind searches for each child by id in a fixed order and throws a NullPointerException naming the
 * first one not found; otherwise it constructs the binding around the ConstraintLayout root.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class FragmentVideoMeetBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the given view to ConstraintLayout to fill it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bannerDateTv;

  @NonNull
  public final TextView bannerFromTv;

  @NonNull
  public final TextView bannerLectureDate;

  @NonNull
  public final TextView bannerLectureEndTime;

  @NonNull
  public final TextView bannerLectureName;

  @NonNull
  public final TextView bannerLectureStartTime;

  @NonNull
  public final TextView bannerToTv;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView imgBanner;

  /**
   * Holds only the container view; the binding does not add any fragment to it.
   */
  @NonNull
  public final FragmentContainerView listFragment;

  /**
   * Typed only as View, so callers must cast to use any subclass methods.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  /**
   * Private; bind is the only caller, so every field is non-null once an instance exists.
   */
  private FragmentVideoMeetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bannerDateTv, @NonNull TextView bannerFromTv,
      @NonNull TextView bannerLectureDate, @NonNull TextView bannerLectureEndTime,
      @NonNull TextView bannerLectureName, @NonNull TextView bannerLectureStartTime,
      @NonNull TextView bannerToTv, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineStart, @NonNull Guideline guidelineTop,
      @NonNull ImageView imgBanner, @NonNull FragmentContainerView listFragment, @NonNull View view,
      @NonNull View view2) {
    this.rootView = rootView;
    this.bannerDateTv = bannerDateTv;
    this.bannerFromTv = bannerFromTv;
    this.bannerLectureDate = bannerLectureDate;
    this.bannerLectureEndTime = bannerLectureEndTime;
    this.bannerLectureName = bannerLectureName;
    this.bannerLectureStartTime = bannerLectureStartTime;
    this.bannerToTv = bannerToTv;
    this.guidelineCenter = guidelineCenter;
    this.guidelineStart = guidelineStart;
    this.guidelineTop = guidelineTop;
    this.imgBanner = imgBanner;
    this.listFragment = listFragment;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentVideoMeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent, when given, only supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.fragment_video_meet, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view of this layout; a root that is not a ConstraintLayout fails with
   * ClassCastException, but only after all fourteen lookups succeed.
   */
  @NonNull
  public static FragmentVideoMeetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id last searched for, so breaking out of this block leaves it naming the
    // view that was not found.
    missingId: {
      id = R.id.bannerDateTv;
      TextView bannerDateTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerDateTv == null) {
        break missingId;
      }

      id = R.id.bannerFromTv;
      TextView bannerFromTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerFromTv == null) {
        break missingId;
      }

      id = R.id.bannerLectureDate;
      TextView bannerLectureDate = ViewBindings.findChildViewById(rootView, id);
      if (bannerLectureDate == null) {
        break missingId;
      }

      id = R.id.bannerLectureEndTime;
      TextView bannerLectureEndTime = ViewBindings.findChildViewById(rootView, id);
      if (bannerLectureEndTime == null) {
        break missingId;
      }

      id = R.id.bannerLectureName;
      TextView bannerLectureName = ViewBindings.findChildViewById(rootView, id);
      if (bannerLectureName == null) {
        break missingId;
      }

      id = R.id.bannerLectureStartTime;
      TextView bannerLectureStartTime = ViewBindings.findChildViewById(rootView, id);
      if (bannerLectureStartTime == null) {
        break missingId;
      }

      id = R.id.bannerToTv;
      TextView bannerToTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerToTv == null) {
        break missingId;
      }

      // Layout ids with underscores map to camelCase fields, but the failure message uses the
      // layout form; for example, a missing guideline_center is reported as :id/guideline_center.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_start;
      Guideline guidelineStart = ViewBindings.findChildViewById(rootView, id);
      if (guidelineStart == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.imgBanner;
      ImageView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.listFragment;
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view; the cast of rootView is the last
      // step that can fail.
      return new FragmentVideoMeetBinding((ConstraintLayout) rootView, bannerDateTv, bannerFromTv,
          bannerLectureDate, bannerLectureEndTime, bannerLectureName, bannerLectureStartTime,
          bannerToTv, guidelineCenter, guidelineStart, guidelineTop, imgBanner, listFragment, view,
          view2);
    }
    // Turns the numeric id into its package-qualified resource name so the exception tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
