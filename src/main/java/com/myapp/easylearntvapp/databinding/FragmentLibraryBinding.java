/*
 * Wraps the fragment_library layout in typed fields: the LinearLayout root, the banner image, the
 * title and subtitle texts, and the FragmentContainerView. Either inflate overload creates the
 * tree and passes it to bind. bind resolves the four children by id in a fixed order and returns
 * the binding only when all of them exist; otherwise it throws an exception that names the id that
 * failed.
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
 * Binding for fragment_library: the banner's image, title and subtitle, and the listFragment
 * container that the rows fragment is added to.
 */
public final class FragmentLibraryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bannerImg;

  @NonNull
  public final TextView libraryTitle;

  @NonNull
  public final TextView librarySubTitle;

  @NonNull
  public final FragmentContainerView listFragment;

  private FragmentLibraryBinding(@NonNull LinearLayout rootView, @NonNull ImageView bannerImg,
      @NonNull TextView libraryTitle, @NonNull TextView librarySubTitle,
      @NonNull FragmentContainerView listFragment) {
    this.rootView = rootView;
    this.bannerImg = bannerImg;
    this.libraryTitle = libraryTitle;
    this.librarySubTitle = librarySubTitle;
    this.listFragment = listFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated detached and added by hand when attachToParent is set, so a null
   * parent with attachToParent true fails on addView.
   */
  @NonNull
  public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLibraryBinding bind(@NonNull View rootView) {
    // Updated before each lookup so it names the view being searched; a break out of the labeled
    // block skips straight to the throw with that id.
    int id;
    missingId: {
      id = R.id.bannerImg;
      ImageView bannerImg = ViewBindings.findChildViewById(rootView, id);
      if (bannerImg == null) {
        break missingId;
      }

      id = R.id.libraryTitle;
      TextView libraryTitle = ViewBindings.findChildViewById(rootView, id);
      if (libraryTitle == null) {
        break missingId;
      }

      id = R.id.librarySubTitle;
      TextView librarySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (librarySubTitle == null) {
        break missingId;
      }

      id = R.id.listFragment;
      FragmentContainerView listFragment = ViewBindings.findChildViewById(rootView, id);
      if (listFragment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentLibraryBinding((LinearLayout) rootView, bannerImg, libraryTitle,
          librarySubTitle, listFragment);
    }
    // Because the lookups run in order, if both libraryTitle and listFragment were absent, the
    // message names libraryTitle, the earlier of the two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
