/*
 * Binds the item_sub_category layout, whose CardView root is held twice: privately as rootView,
 * returned by getRoot, and publicly as dreamSubCategoryCard. inflate builds the card and passes it
 * to bind, which requires an image view and a name text view inside it. The holder is returned
 * only when both are found. Otherwise a NullPointerException names the first missing ID.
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

public final class ItemSubCategoryBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Refers to the same CardView object as rootView, so changes made through either field affect
     * the one card.
     */
    @NonNull
    public final CardView dreamSubCategoryCard;

    @NonNull
    public final ImageView itemSubCategoryImg;

    @NonNull
    public final TextView itemSubCategoryNameTv;

    private ItemSubCategoryBinding(@NonNull CardView rootView,
            @NonNull CardView dreamSubCategoryCard, @NonNull ImageView itemSubCategoryImg,
            @NonNull TextView itemSubCategoryNameTv) {
        this.rootView = rootView;
        this.dreamSubCategoryCard = dreamSubCategoryCard;
        this.itemSubCategoryImg = itemSubCategoryImg;
        this.itemSubCategoryNameTv = itemSubCategoryNameTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSubCategoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.item_sub_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSubCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The card is the root itself, so it is taken by cast rather than by lookup and can
            // never be the missing view. This cast, and the one in the constructor call below,
            // throw a ClassCastException if the root is not a CardView.
            CardView dreamSubCategoryCard = (CardView) rootView;

            id = R.id.itemSubCategoryImg;
            ImageView itemSubCategoryImg = ViewBindings.findChildViewById(rootView, id);
            if (itemSubCategoryImg == null) {
                break missingId;
            }

            id = R.id.itemSubCategoryNameTv;
            TextView itemSubCategoryNameTv = ViewBindings.findChildViewById(rootView, id);
            if (itemSubCategoryNameTv == null) {
                break missingId;
            }

            return new ItemSubCategoryBinding((CardView) rootView, dreamSubCategoryCard,
                    itemSubCategoryImg, itemSubCategoryNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
