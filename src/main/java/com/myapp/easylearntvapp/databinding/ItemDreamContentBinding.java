/*
 * Binds the dream-content item layout, a ConstraintLayout root holding one image view. inflate
 * creates the tree, attaches it to the parent only on request, and passes it to bind. bind finds
 * the image by id or throws a NullPointerException naming that id.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemDreamContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemDreamImg;

  private ItemDreamContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemDreamImg) {
    this.rootView = rootView;
    this.itemDreamImg = itemDreamImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDreamContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDreamContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params only; attaching is done separately and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_dream_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDreamContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup, so a missing itemDreamImg is the only failure that reaches the exception
      // message.
      id = R.id.itemDreamImg;
      ImageView itemDreamImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDreamImg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the image is
      // found.
      return new ItemDreamContentBinding((ConstraintLayout) rootView, itemDreamImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
