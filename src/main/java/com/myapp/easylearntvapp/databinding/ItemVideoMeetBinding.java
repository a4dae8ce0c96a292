/*
 * Wraps the item_video_meet layout, a CardView holding seven TextViews, in an object with a final
 * field for each view. Both inflate overloads end in bind, which checks that every child exists
 * before the private constructor runs. A missing child ends in a NullPointerException naming its
 * resource, and a root that is not a CardView fails the cast.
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

public final class ItemVideoMeetBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, since bind casts the root itself for this field instead of
   * looking up a child.
   */
  @NonNull
  public final CardView videoMeetCard;

  @NonNull
  public final TextView videoMeetDateTv;

  @NonNull
  public final TextView videoMeetEndTimeTv;

  @NonNull
  public final TextView videoMeetItemDate;

  @NonNull
  public final TextView videoMeetItemEndTime;

  @NonNull
  public final TextView videoMeetItemLectureName;

  @NonNull
  public final TextView videoMeetItemStartTime;

  @NonNull
  public final TextView videoMeetStartTimeTv;

  private ItemVideoMeetBinding(@NonNull CardView rootView, @NonNull CardView videoMeetCard,
      @NonNull TextView videoMeetDateTv, @NonNull TextView videoMeetEndTimeTv,
      @NonNull TextView videoMeetItemDate, @NonNull TextView videoMeetItemEndTime,
      @NonNull TextView videoMeetItemLectureName, @NonNull TextView videoMeetItemStartTime,
      @NonNull TextView videoMeetStartTimeTv) {
    this.rootView = rootView;
    this.videoMeetCard = videoMeetCard;
    this.videoMeetDateTv = videoMeetDateTv;
    this.videoMeetEndTimeTv = videoMeetEndTimeTv;
    this.videoMeetItemDate = videoMeetItemDate;
    this.videoMeetItemEndTime = videoMeetItemEndTime;
    this.videoMeetItemLectureName = videoMeetItemLectureName;
    this.videoMeetItemStartTime = videoMeetItemStartTime;
    this.videoMeetStartTimeTv = videoMeetStartTimeTv;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoMeetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoMeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view, and the parent only supplies layout
    // params for the root. Attaching happens below when asked, and with attachToParent true the
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_video_meet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoMeetBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    CardView videoMeetCard = (CardView) rootView;

    // Records the ID of the lookup being tried, so after a break it holds the first missing child.
    // Lookups run in the order below, so if both videoMeetDateTv and videoMeetStartTimeTv are
    // absent, only videoMeetDateTv is reported.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw.
    missingId: {
      id = R.id.videoMeetDateTv;
      TextView videoMeetDateTv = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetDateTv == null) {
        break missingId;
      }

      id = R.id.videoMeetEndTimeTv;
      TextView videoMeetEndTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetEndTimeTv == null) {
        break missingId;
      }

      id = R.id.videoMeetItemDate;
      TextView videoMeetItemDate = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetItemDate == null) {
        break missingId;
      }

      id = R.id.videoMeetItemEndTime;
      TextView videoMeetItemEndTime = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetItemEndTime == null) {
        break missingId;
      }

      id = R.id.videoMeetItemLectureName;
      TextView videoMeetItemLectureName = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetItemLectureName == null) {
        break missingId;
      }

      id = R.id.videoMeetItemStartTime;
      TextView videoMeetItemStartTime = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetItemStartTime == null) {
        break missingId;
      }

      id = R.id.videoMeetStartTimeTv;
      TextView videoMeetStartTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (videoMeetStartTimeTv == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view.
      return new ItemVideoMeetBinding((CardView) rootView, videoMeetCard, videoMeetDateTv,
          videoMeetEndTimeTv, videoMeetItemDate, videoMeetItemEndTime, videoMeetItemLectureName,
          videoMeetItemStartTime, videoMeetStartTimeTv);
    }
    // Turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
