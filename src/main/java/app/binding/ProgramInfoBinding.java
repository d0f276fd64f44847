/*
 * Holds the four text views of the program_info layout as typed fields. inflate builds
 * R.layout.program_info and passes the root to bind, which looks up the four text views by id in
 * order. bind constructs the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing one. The root and layout fields hold the same
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.purpleiptv.R;

public final class ProgramInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ProgramInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
      @NonNull TextView fourthText) {
    this.root = rootView;
    this.layout = layout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProgramInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and so no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root the parent's layout params; the
    // root is attached only in the addView step, and only when asked.
    View root = inflater.inflate(R.layout.program_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // The root itself is cast as layout, so a root that is not a ConstraintLayout throws
      // ClassCastException before any lookup.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The first three ids are capitalized (FirstText, SecondText, ThirdText) while the fourth is
      // fourthText; the fields use lower-case names throughout.
      id = R.id.FirstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.SecondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.ThirdText;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourthText;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new ProgramInfoBinding((ConstraintLayout) rootView, layout, firstText, secondText,
          thirdText, fourthText);
    }
    // id still holds the lookup that failed; for example, R.id.ThirdText if the first two were
    // found, which getResourceName renders as <package>:id/ThirdText in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
