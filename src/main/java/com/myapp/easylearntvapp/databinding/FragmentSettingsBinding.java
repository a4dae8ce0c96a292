/*
 * Gives typed access to the views of fragment_settings: a ScrollView root holding an apply Button
 * and nine TextViews. inflate creates the tree, attaching it to a parent only on request, and
 * hands it to bind. bind resolves every view by id in the order of its fields and returns the
 * binding only when all ten are present. Otherwise it throws a NullPointerException carrying the
 * resource name of the first id it could not find.
 */
package com.myapp.easylearntvapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.myapp.easylearntvapp.R;

/**
 * Binding for fragment_settings: the apply button, the ...Sp texts that open their pickers and
 * show the choice, and the labels of the board, language and standard pickers.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button applyBtn;

  @NonNull
  public final TextView boardSp;

  @NonNull
  public final TextView contentProviderSp;

  @NonNull
  public final TextView countrySp;

  @NonNull
  public final TextView languageSp;

  @NonNull
  public final TextView selectBoardTv;

  @NonNull
  public final TextView selectLanguageTv;

  @NonNull
  public final TextView selectStandardTv;

  @NonNull
  public final TextView standardSp;

  @NonNull
  public final TextView stateSp;

  /**
   * Only bind calls this, after every lookup has succeeded, so each final field holds a non-null
   * view.
   */
  private FragmentSettingsBinding(@NonNull ScrollView rootView, @NonNull Button applyBtn,
      @NonNull TextView boardSp, @NonNull TextView contentProviderSp, @NonNull TextView countrySp,
      @NonNull TextView languageSp, @NonNull TextView selectBoardTv,
      @NonNull TextView selectLanguageTv, @NonNull TextView selectStandardTv,
      @NonNull TextView standardSp, @NonNull TextView stateSp) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.boardSp = boardSp;
    this.contentProviderSp = contentProviderSp;
    this.countrySp = countrySp;
    this.languageSp = languageSp;
    this.selectBoardTv = selectBoardTv;
    this.selectLanguageTv = selectLanguageTv;
    this.selectStandardTv = selectStandardTv;
    this.standardSp = standardSp;
    this.stateSp = stateSp;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView yields the same attached tree, while bind still
    // receives the layout's own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Set before each of the ten lookups, so after a break it still holds the id that came back
    // null.
    int id;
    // Any missing view breaks out of this block to the throw below; reaching the return means all
    // ten were found.
    missingId: {
      id = R.id.applyBtn;
      // If a view with this id exists but is not a Button, the assignment from the generic lookup
      // throws ClassCastException instead of reporting the view as missing.
      Button applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.boardSp;
      TextView boardSp = ViewBindings.findChildViewById(rootView, id);
      if (boardSp == null) {
        break missingId;
      }

      id = R.id.contentProviderSp;
      TextView contentProviderSp = ViewBindings.findChildViewById(rootView, id);
      if (contentProviderSp == null) {
        break missingId;
      }

      id = R.id.countrySp;
      TextView countrySp = ViewBindings.findChildViewById(rootView, id);
      if (countrySp == null) {
        break missingId;
      }

      id = R.id.languageSp;
      TextView languageSp = ViewBindings.findChildViewById(rootView, id);
      if (languageSp == null) {
        break missingId;
      }

      id = R.id.selectBoardTv;
      TextView selectBoardTv = ViewBindings.findChildViewById(rootView, id);
      if (selectBoardTv == null) {
        break missingId;
      }

      id = R.id.selectLanguageTv;
      TextView selectLanguageTv = ViewBindings.findChildViewById(rootView, id);
      if (selectLanguageTv == null) {
        break missingId;
      }

      id = R.id.selectStandardTv;
      TextView selectStandardTv = ViewBindings.findChildViewById(rootView, id);
      if (selectStandardTv == null) {
        break missingId;
      }

      id = R.id.standardSp;
      TextView standardSp = ViewBindings.findChildViewById(rootView, id);
      if (standardSp == null) {
        break missingId;
      }

      id = R.id.stateSp;
      TextView stateSp = ViewBindings.findChildViewById(rootView, id);
      if (stateSp == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView.
      return new FragmentSettingsBinding((ScrollView) rootView, applyBtn, boardSp,
          contentProviderSp, countrySp, languageSp, selectBoardTv, selectLanguageTv,
          selectStandardTv, standardSp, stateSp);
    }
    // Lookups stop at the first miss. With both countrySp and stateSp absent, the message names
    // countrySp only, because stateSp is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
