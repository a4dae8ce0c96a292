/*
 * Binds the item_mcq_exam layout under a ConstraintLayout root. It exposes a question text view, a
 * Guideline, an image view and ten option text views numbered 0 to 9. Both inflate overloads end
 * in bind, which looks up all thirteen children by ID, one after another. The holder is built only
 * when every lookup succeeds. The ten options are separate named fields, not an array, so code
 * that walks the options must name each one. A missing child stops the lookups and raises a
 * NullPointerException naming it.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class ItemMcqExamBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView examQuesTv;

    /**
     * Guideline is a ConstraintLayout helper used as a positioning line. It is still a required
     * child here, so a layout without it makes bind throw.
     */
    @NonNull
    public final Guideline guideline12;

    @NonNull
    public final ImageView opImg;

    /**
     * The ten option fields are declared as TextView, so only TextView methods are available on
     * them without a cast.
     */
    @NonNull
    public final TextView rbOption0;

    @NonNull
    public final TextView rbOption1;

    @NonNull
    public final TextView rbOption2;

    @NonNull
    public final TextView rbOption3;

    @NonNull
    public final TextView rbOption4;

    @NonNull
    public final TextView rbOption5;

    @NonNull
    public final TextView rbOption6;

    @NonNull
    public final TextView rbOption7;

    @NonNull
    public final TextView rbOption8;

    @NonNull
    public final TextView rbOption9;

    private ItemMcqExamBinding(@NonNull ConstraintLayout rootView, @NonNull TextView examQuesTv,
            @NonNull Guideline guideline12, @NonNull ImageView opImg, @NonNull TextView rbOption0,
            @NonNull TextView rbOption1, @NonNull TextView rbOption2, @NonNull TextView rbOption3,
            @NonNull TextView rbOption4, @NonNull TextView rbOption5, @NonNull TextView rbOption6,
            @NonNull TextView rbOption7, @NonNull TextView rbOption8, @NonNull TextView rbOption9) {
        this.rootView = rootView;
        this.examQuesTv = examQuesTv;
        this.guideline12 = guideline12;
        this.opImg = opImg;
        this.rbOption0 = rbOption0;
        this.rbOption1 = rbOption1;
        this.rbOption2 = rbOption2;
        this.rbOption3 = rbOption3;
        this.rbOption4 = rbOption4;
        this.rbOption5 = rbOption5;
        this.rbOption6 = rbOption6;
        this.rbOption7 = rbOption7;
        this.rbOption8 = rbOption8;
        this.rbOption9 = rbOption9;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMcqExamBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, which leaves the item detached and without container
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMcqExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater. The addView below does the attaching, and
        // it needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mcq_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMcqExamBinding bind(@NonNull View rootView) {
        int id;
        // Lookups stop at the first missing child. For instance, if rbOption5 is absent, id is
        // R.id.rbOption5 when the break runs. rbOption6 to rbOption9 are then never looked up, and
        // the message names rbOption5.
        missingId: {
            id = R.id.examQuesTv;
            TextView examQuesTv = ViewBindings.findChildViewById(rootView, id);
            if (examQuesTv == null) {
                break missingId;
            }

            id = R.id.guideline12;
            Guideline guideline12 = ViewBindings.findChildViewById(rootView, id);
            if (guideline12 == null) {
                break missingId;
            }

            id = R.id.opImg;
            ImageView opImg = ViewBindings.findChildViewById(rootView, id);
            if (opImg == null) {
                break missingId;
            }

            id = R.id.rbOption0;
            TextView rbOption0 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption0 == null) {
                break missingId;
            }

            id = R.id.rbOption1;
            TextView rbOption1 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption1 == null) {
                break missingId;
            }

            id = R.id.rbOption2;
            TextView rbOption2 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption2 == null) {
                break missingId;
            }

            id = R.id.rbOption3;
            TextView rbOption3 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption3 == null) {
                break missingId;
            }

            id = R.id.rbOption4;
            TextView rbOption4 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption4 == null) {
                break missingId;
            }

            id = R.id.rbOption5;
            TextView rbOption5 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption5 == null) {
                break missingId;
            }

            id = R.id.rbOption6;
            TextView rbOption6 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption6 == null) {
                break missingId;
            }

            id = R.id.rbOption7;
            TextView rbOption7 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption7 == null) {
                break missingId;
            }

            id = R.id.rbOption8;
            TextView rbOption8 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption8 == null) {
                break missingId;
            }

            id = R.id.rbOption9;
            TextView rbOption9 = ViewBindings.findChildViewById(rootView, id);
            if (rbOption9 == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null views. The root cast
            // throws a ClassCastException if the layout's root is not a ConstraintLayout.
            return new ItemMcqExamBinding((ConstraintLayout) rootView, examQuesTv, guideline12,
                    opImg, rbOption0, rbOption1, rbOption2, rbOption3, rbOption4, rbOption5,
                    rbOption6, rbOption7, rbOption8, rbOption9);
        }
        // The resolved resource name, not the raw integer, goes into the message, so it reads as a
        // layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
