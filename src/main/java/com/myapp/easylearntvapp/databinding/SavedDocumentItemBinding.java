/*
 * Binds the saved_document_item layout, a CardView root holding two TextViews, docDateTimeTV and
 * docSpeechTV. Both inflate overloads pass the inflated root to bind, which looks up the two
 * TextViews in order. It builds the binding only when both exist, and otherwise throws a
 * NullPointerException naming the first missing ID.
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

public final class SavedDocumentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the root card itself, the same object that getRoot returns.
   */
  @NonNull
  public final CardView cardItemDocument;

  @NonNull
  public final TextView docDateTimeTV;

  @NonNull
  public final TextView docSpeechTV;

  private SavedDocumentItemBinding(@NonNull CardView rootView, @NonNull CardView cardItemDocument,
      @NonNull TextView docDateTimeTV, @NonNull TextView docSpeechTV) {
    this.rootView = rootView;
    this.cardItemDocument = cardItemDocument;
    this.docDateTimeTV = docDateTimeTV;
    this.docSpeechTV = docSpeechTV;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching happens only through addView below, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.saved_document_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavedDocumentItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    CardView cardItemDocument = (CardView) rootView;

    // Left holding the ID of the lookup that failed, so with docDateTimeTV missing the message
    // names docDateTimeTV even if docSpeechTV is missing too.
    int id;
    missingId: {
      id = R.id.docDateTimeTV;
      TextView docDateTimeTV = ViewBindings.findChildViewById(rootView, id);
      if (docDateTimeTV == null) {
        break missingId;
      }

      id = R.id.docSpeechTV;
      TextView docSpeechTV = ViewBindings.findChildViewById(rootView, id);
      if (docSpeechTV == null) {
        break missingId;
      }

      return new SavedDocumentItemBinding((CardView) rootView, cardItemDocument, docDateTimeTV,
          docSpeechTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
