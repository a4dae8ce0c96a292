/*
 * Holds typed references to the views of the fragment_exams layout: a LinearLayout root with a
 * banner title, subtitle and image, and a FragmentContainerView. The inflate overloads build the
 * view tree and hand it to bind. bind looks up each child by id, then either returns a filled
 * binding or throws an exception naming the first id it could not find.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

/**
 * Binding for fragment_exams (HomeFragment and ExamsFragment): the banner's title, subtitle and
 * image, and the listFragment container that the rows fragment is added to.
 */
public final class FragmentExamsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bannerSubTitle;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final FragmentContainerView listFragment;

  private FragmentExamsBinding(@NonNull LinearLayout rootView, @NonNull TextView bannerSubTitle,
      @NonNull TextView bannerTitle, @NonNull ImageView imgBanner,
      @NonNull FragmentContainerView listFragment) {
    this.rootView = rootView;
    this.bannerSubTitle = bannerSubTitle;
    this.bannerTitle = bannerTitle;
    this.imgBanner = imgBanner;
    this.listFragment = listFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root itself, so the binding always wraps the
   * layout's own root rather than the parent. parent must be non-null whenever attachToParent is
   * true, since addView is called on it.
   */
  @NonNull
  public static FragmentExamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_exams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamsBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break the error path can name the
    // exact view that was missing.
    int id;
    missingId: {
      id = R.id.bannerSubTitle;
      TextView bannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubTitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentExamsBinding((LinearLayout) rootView, bannerSubTitle, bannerTitle,
          imgBanner, listFragment);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
