/*
 * Holds direct references to the six required children of the item_exam_row layout, plus its
 * LinearLayout root. The children are a start button, an icon and four text views. The inflate
 * methods create the layout and pass the root to bind. bind looks up each child by ID in a fixed
 * order and builds the holder only once all six are found. Callers keep the returned object and
 * use its public fields, and getRoot gives the view to place in a container.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemExamRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnStartTest;

    @NonNull
    public final ImageView ivExamIcon;

    @NonNull
    public final TextView tvExamTitleItem;

    @NonNull
    public final TextView tvQuestions;

    @NonNull
    public final TextView tvSrNo;

    @NonNull
    public final TextView tvTime;

    private ItemExamRowBinding(@NonNull LinearLayout rootView, @NonNull Button btnStartTest,
            @NonNull ImageView ivExamIcon, @NonNull TextView tvExamTitleItem,
            @NonNull TextView tvQuestions, @NonNull TextView tvSrNo, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.btnStartTest = btnStartTest;
        this.ivExamIcon = ivExamIcon;
        this.tvExamTitleItem = tvExamTitleItem;
        this.tvQuestions = tvQuestions;
        this.tvSrNo = tvSrNo;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemExamRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemExamRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent when one is given, but the view is attached only through
        // the explicit addView. A null parent with attachToParent true is therefore not allowed.
        View root = inflater.inflate(R.layout.item_exam_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemExamRowBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order below. For example, if tv_questions is missing, id still holds
        // R.id.tv_questions when the break runs. The exception then names that ID, and tv_sr_no
        // and tv_time are never checked.
        missingId: {
            id = R.id.btn_start_test;
            Button btnStartTest = ViewBindings.findChildViewById(rootView, id);
            if (btnStartTest == null) {
                break missingId;
            }

            id = R.id.iv_exam_icon;
            ImageView ivExamIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivExamIcon == null) {
                break missingId;
            }

            id = R.id.tv_exam_title_item;
            TextView tvExamTitleItem = ViewBindings.findChildViewById(rootView, id);
            if (tvExamTitleItem == null) {
                break missingId;
            }

            id = R.id.tv_questions;
            TextView tvQuestions = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestions == null) {
                break missingId;
            }

            id = R.id.tv_sr_no;
            TextView tvSrNo = ViewBindings.findChildViewById(rootView, id);
            if (tvSrNo == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout. Otherwise a
            // ClassCastException is thrown here, after every child was found.
            return new ItemExamRowBinding((LinearLayout) rootView, btnStartTest, ivExamIcon,
                    tvExamTitleItem, tvQuestions, tvSrNo, tvTime);
        }
        // getResourceName turns the numeric ID into its full package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
