/*
 * Holds typed references to the views of the channel_card layout, so callers can reach them
 * without repeating id lookups. inflate creates R.layout.channel_card and hands its root to bind.
 * bind can also be called directly on a view that is already inflated. It finds each required
 * child by id and passes them all to the constructor. If a child is missing, bind throws a
 * NullPointerException naming that child's id, so bind never builds a binding with an absent view.
 * The root and layout fields refer to the same ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.purpleiptv.R;

public final class ChannelCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final View background;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  public ChannelCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ImageView logoImage,
      @NonNull ImageView thumbnailImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView durationText, @NonNull View divider,
      @NonNull View background) {
    this.root = rootView;
    this.layout = layout;
    this.logoImage = logoImage;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.divider = divider;
    this.background = background;
  }

  /**
   * Returns the ConstraintLayout passed as rootView, which is the inflated layout root when the
   * binding is built by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root the parent's layout
    // params without adding it; the root is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.channel_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root itself is cast and stored as layout, so a root that is not a ConstraintLayout
      // fails here with ClassCastException before any child is looked up.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.thumbnailImage;
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id constant is R.id.Background with a capital B, while the field and local are named
      // background.
      id = R.id.Background;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      return new ChannelCardBinding((ConstraintLayout) rootView, layout, logoImage, thumbnailImage,
          titleText, subtitleText, durationText, divider, background);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName renders it in package:type/entry form. For example, if logoImage and
    // thumbnailImage are found but titleText is not, the message reads "Missing required view with
    // ID: <package>:id/titleText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
