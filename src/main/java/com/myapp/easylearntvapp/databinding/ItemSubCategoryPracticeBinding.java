/*
 * Binds the item_sub_category_practice layout: a CardView root, also exposed as
 * dreamSubCategoryPracticeCard, holding one required name text view. inflate creates the card and
 * hands it to bind. bind casts the root, looks up the text view, and throws if the text view is
 * absent.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemSubCategoryPracticeBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as rootView; both fields point at the root card.
     */
    @NonNull
    public final CardView dreamSubCategoryPracticeCard;

    @NonNull
    public final TextView itemSubCategoryPracticeNameTv;

    private ItemSubCategoryPracticeBinding(@NonNull CardView rootView,
            @NonNull CardView dreamSubCategoryPracticeCard,
            @NonNull TextView itemSubCategoryPracticeNameTv) {
        this.rootView = rootView;
        this.dreamSubCategoryPracticeCard = dreamSubCategoryPracticeCard;
        this.itemSubCategoryPracticeNameTv = itemSubCategoryPracticeNameTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubCategoryPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubCategoryPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params without attaching. The
        // optional addView below needs parent to be non-null.
        View root = inflater.inflate(R.layout.item_sub_category_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubCategoryPracticeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Taken from the root by cast, not found by ID, so it never triggers the missing-view
            // error. A root of another type throws a ClassCastException here instead.
            CardView dreamSubCategoryPracticeCard = (CardView) rootView;

            // This is the only lookup, so a break always means this ID is missing.
            id = R.id.itemSubCategoryPracticeNameTv;
            TextView itemSubCategoryPracticeNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSubCategoryPracticeNameTv == null) {
                break missingId;
            }

            return new ItemSubCategoryPracticeBinding((CardView) rootView,
                    dreamSubCategoryPracticeCard, itemSubCategoryPracticeNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
