/*
 * Binds the item_video_course layout, a CardView root holding a required image view and a required
 * title text view. inflate builds the card and passes it to bind. bind looks up the image first
 * and then the title, and returns the holder only when both exist. Otherwise it throws a
 * NullPointerException with the resource name of the first missing ID.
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

public final class ItemVideoCourseBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView itemVideoImg;

    @NonNull
    public final TextView itemVideoTitleTv;

    private ItemVideoCourseBinding(@NonNull CardView rootView, @NonNull ImageView itemVideoImg,
            @NonNull TextView itemVideoTitleTv) {
        this.rootView = rootView;
        this.itemVideoImg = itemVideoImg;
        this.itemVideoTitleTv = itemVideoTitleTv;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemVideoCourseBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the card is left detached with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemVideoCourseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_course, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVideoCourseBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The resource IDs use underscores while the fields use camel case. Layout edits must
            // keep the names item_video_img and item_video_title_tv.
            id = R.id.item_video_img;
            ImageView itemVideoImg = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoImg == null) {
                break missingId;
            }

            id = R.id.item_video_title_tv;
            TextView itemVideoTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (itemVideoTitleTv == null) {
                break missingId;
            }

            return new ItemVideoCourseBinding((CardView) rootView, itemVideoImg, itemVideoTitleTv);
        }
        // If both children were missing, only item_video_img is reported, because the lookups stop
        // at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
