/*
 * Wraps the item_dream_sub_content layout in an object whose public fields hold its image child
 * and title child. The inflate methods build the view tree and pass its root to bind. bind finds
 * each child by ID and stores it, with the ConstraintLayout root, in final fields, so callers read
 * the fields instead of searching again. If a required child can't be found, bind throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemDreamSubContentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView itemSubCategoryContentImg;

    @NonNull
    public final TextView itemSubCategoryContentTitleTv;

    private ItemDreamSubContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView itemSubCategoryContentImg,
            @NonNull TextView itemSubCategoryContentTitleTv) {
        this.rootView = rootView;
        this.itemSubCategoryContentImg = itemSubCategoryContentImg;
        this.itemSubCategoryContentTitleTv = itemSubCategoryContentTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDreamSubContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDreamSubContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params. Attaching is
        // done by hand below, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.item_dream_sub_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDreamSubContentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before the check. Breaking out of this labeled block
        // therefore leaves id naming the first child not found, and the code after the block puts
        // that ID into the exception message.
        missingId: {
            id = R.id.itemSubCategoryContentImg;
            ImageView itemSubCategoryContentImg = ViewBindings.findChildViewById(rootView, id);
            if (itemSubCategoryContentImg == null) {
                break missingId;
            }

            id = R.id.itemSubCategoryContentTitleTv;
            TextView itemSubCategoryContentTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSubCategoryContentTitleTv == null) {
                break missingId;
            }

            return new ItemDreamSubContentBinding((ConstraintLayout) rootView, itemSubCategoryContentImg,
                    itemSubCategoryContentTitleTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
