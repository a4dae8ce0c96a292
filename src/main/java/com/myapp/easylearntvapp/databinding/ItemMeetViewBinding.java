/*
 * Binds the item_meet_view layout: a CardView root with one required TextView, meetItemTitle.
 * inflate creates the card and passes it to bind, which finds the title or throws a
 * NullPointerException naming its ID.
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

public final class ItemMeetViewBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView meetItemTitle;

    private ItemMeetViewBinding(@NonNull CardView rootView, @NonNull TextView meetItemTitle) {
        this.rootView = rootView;
        this.meetItemTitle = meetItemTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMeetViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMeetViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params to the inflater. attachToParent true
        // calls addView on it and so needs it non-null.
        View root = inflater.inflate(R.layout.item_meet_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMeetViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only one child is checked, so any failure here names meetItemTitle.
            id = R.id.meetItemTitle;
            TextView meetItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (meetItemTitle == null) {
                break missingId;
            }

            // The root must be a CardView for this cast to succeed. Otherwise a ClassCastException
            // is thrown.
            return new ItemMeetViewBinding((CardView) rootView, meetItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
