/*
 * Wires the views of the text-to-speech fragment layout to typed, final fields. Both inflate
 * overloads end in bind, which looks up every required child by id under the root in a fixed order
 * and builds the object only when all of them are found. The first absent id aborts with a
 * NullPointerException that names it. The fields never change after construction, so one binding
 * belongs to one inflated view tree.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

public final class FragmentTextToSpeechBinding implements ViewBinding {
  /**
   * The inflated layout root; it is the same object as textToSpeechLayout, since bind passes
   * rootView for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView destinationLanguageTv;

  @NonNull
  public final Guideline guideline13;

  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final Guideline guideline17;

  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView micImg;

  @NonNull
  public final TextView right1;

  @NonNull
  public final TextView right2;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final ImageView seeDocImg;

  @NonNull
  public final TextView sourceLanguageTv;

  @NonNull
  public final ImageView speakerImg;

  @NonNull
  public final EditText textEdt;

  /**
   * Not looked up by id: bind fills it with rootView itself cast to ConstraintLayout, so it
   * duplicates getRoot().
   */
  @NonNull
  public final ConstraintLayout textToSpeechLayout;

  @NonNull
  public final Button translateBtn;

  @NonNull
  public final TextView translatedTv;

  /**
   * Private, so an instance exists only after bind has found every view; the arguments are stored
   * as given with no further checks.
   */
  private FragmentTextToSpeechBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView destinationLanguageTv, @NonNull Guideline guideline13,
      @NonNull Guideline guideline15, @NonNull Guideline guideline16, @NonNull Guideline guideline17,
      @NonNull Guideline guideline18, @NonNull ImageView micImg, @NonNull TextView right1,
      @NonNull TextView right2, @NonNull Button saveBtn, @NonNull ImageView seeDocImg,
      @NonNull TextView sourceLanguageTv, @NonNull ImageView speakerImg, @NonNull EditText textEdt,
      @NonNull ConstraintLayout textToSpeechLayout, @NonNull Button translateBtn,
      @NonNull TextView translatedTv) {
    this.rootView = rootView;
    this.destinationLanguageTv = destinationLanguageTv;
    this.guideline13 = guideline13;
    this.guideline15 = guideline15;
    this.guideline16 = guideline16;
    this.guideline17 = guideline17;
    this.guideline18 = guideline18;
    this.micImg = micImg;
    this.right1 = right1;
    this.right2 = right2;
    this.saveBtn = saveBtn;
    this.seeDocImg = seeDocImg;
    this.sourceLanguageTv = sourceLanguageTv;
    this.speakerImg = speakerImg;
    this.textEdt = textEdt;
    this.textToSpeechLayout = textToSpeechLayout;
    this.translateBtn = translateBtn;
    this.translatedTv = translatedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextToSpeechBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach: a non-null parent only supplies layout params for
    // the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.fragment_text_to_speech, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws a
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any already-inflated view of this layout; the root must be a ConstraintLayout, or the
   * casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentTextToSpeechBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null and breaks
    // out of this block, id still names the missing view for the message below.
    missingId: {
      // Views are looked up in a fixed order and the first missing one stops the search, so only
      // one absent id is reported even if several are missing.
      id = R.id.destinationLanguageTv;
      TextView destinationLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (destinationLanguageTv == null) {
        break missingId;
      }

      id = R.id.guideline13;
      Guideline guideline13 = ViewBindings.findChildViewById(rootView, id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.guideline17;
      Guideline guideline17 = ViewBindings.findChildViewById(rootView, id);
      if (guideline17 == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.micImg;
      ImageView micImg = ViewBindings.findChildViewById(rootView, id);
      if (micImg == null) {
        break missingId;
      }

      id = R.id.right1;
      TextView right1 = ViewBindings.findChildViewById(rootView, id);
      if (right1 == null) {
        break missingId;
      }

      id = R.id.right2;
      TextView right2 = ViewBindings.findChildViewById(rootView, id);
      if (right2 == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.seeDocImg;
      ImageView seeDocImg = ViewBindings.findChildViewById(rootView, id);
      if (seeDocImg == null) {
        break missingId;
      }

      id = R.id.sourceLanguageTv;
      TextView sourceLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (sourceLanguageTv == null) {
        break missingId;
      }

      id = R.id.speakerImg;
      ImageView speakerImg = ViewBindings.findChildViewById(rootView, id);
      if (speakerImg == null) {
        break missingId;
      }

      id = R.id.textEdt;
      EditText textEdt = ViewBindings.findChildViewById(rootView, id);
      if (textEdt == null) {
        break missingId;
      }

      // The root is taken by casting rather than by id lookup, so no id is set and no null check
      // is needed at this step.
      ConstraintLayout textToSpeechLayout = (ConstraintLayout) rootView;

      id = R.id.translateBtn;
      Button translateBtn = ViewBindings.findChildViewById(rootView, id);
      if (translateBtn == null) {
        break missingId;
      }

      id = R.id.translatedTv;
      TextView translatedTv = ViewBindings.findChildViewById(rootView, id);
      if (translatedTv == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; rootView is cast a second time for the
      // root field.
      return new FragmentTextToSpeechBinding((ConstraintLayout) rootView, destinationLanguageTv,
          guideline13, guideline15, guideline16, guideline17, guideline18, micImg, right1, right2,
          saveBtn, seeDocImg, sourceLanguageTv, speakerImg, textEdt, textToSpeechLayout,
          translateBtn, translatedTv);
    }
    // For example, if textEdt is absent, id is R.id.textEdt and getResourceName gives the
    // package-qualified name ending in :id/textEdt, which the exception message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
