/*
 * Binds the item_library_view layout, whose one required child is the image view itemLibraryImg
 * under a ConstraintLayout root. inflate builds the layout and delegates to bind, which checks
 * that child and either returns the holder or throws.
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

public final class ItemLibraryViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemLibraryImg;

    private ItemLibraryViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemLibraryImg) {
        this.rootView = rootView;
        this.itemLibraryImg = itemLibraryImg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLibraryViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLibraryViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_library_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLibraryViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With only one lookup, a break from this block can only mean itemLibraryImg was
            // missing, so the message always names that ID.
            id = R.id.itemLibraryImg;
            ImageView itemLibraryImg = ViewBindings.findChildViewById(rootView, id);
            if (itemLibraryImg == null) {
                break missingId;
            }

            // The root is not looked up but cast, so a root of another type fails here with a
            // ClassCastException rather than the missing-view error.
            return new ItemLibraryViewBinding((ConstraintLayout) rootView, itemLibraryImg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
