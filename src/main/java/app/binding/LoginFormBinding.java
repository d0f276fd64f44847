/*
 * Gives typed access to the title, subtitle, two text inputs, their two input layouts and the
 * error text of the login_form layout. inflate builds R.layout.login_form and passes its root to
 * bind. bind finds each child by id in a fixed order and builds the binding only if all seven are
 * present. Otherwise it throws a NullPointerException naming the first missing id. The root and
 * layout fields are the same ConstraintLayout. The username and password inputs live in the fields
 * edtPCSetPwd and edtPCSetConfirmPwd respectively.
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
import com.google.android.material.textfield.TextInputLayout;
import com.alletec.player.presentation.customviews.views.CustomTextInputEditText;

public final class LoginFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * Holds the view found under R.id.passwordInput.
   */
  @NonNull
  public final CustomTextInputEditText edtPCSetConfirmPwd;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextInputLayout usernameLayout;

  /**
   * Holds the view found under R.id.usernameInput.
   */
  @NonNull
  public final CustomTextInputEditText edtPCSetPwd;

  /**
   * The argument order (title, subtitle, username input, password input, username layout, password
   * layout, error) differs from the field declaration order; bind passes them in this order.
   */
  public LoginFormBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull CustomTextInputEditText usernameInput,
      @NonNull CustomTextInputEditText passwordInput, @NonNull TextInputLayout usernameLayout,
      @NonNull TextInputLayout passwordLayout, @NonNull TextView errorText) {
    this.root = rootView;
    this.layout = layout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.edtPCSetPwd = usernameInput;
    this.edtPCSetConfirmPwd = passwordInput;
    this.usernameLayout = usernameLayout;
    this.passwordLayout = passwordLayout;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root the parent's layout params
    // without adding it; addView then attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.login_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFormBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Casts the root itself as layout, so a root of any other class throws ClassCastException
      // before the lookups.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.loginTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.loginSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.usernameInput;
      CustomTextInputEditText usernameInput = ViewBindings.findChildViewById(rootView, id);
      if (usernameInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      CustomTextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      // The layout ids are R.id.UsernameLayout and R.id.PasswordLayout with capital initials,
      // unlike the input ids above.
      id = R.id.UsernameLayout;
      TextInputLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (usernameLayout == null) {
        break missingId;
      }

      id = R.id.PasswordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new LoginFormBinding((ConstraintLayout) rootView, layout, titleText, subtitleText,
          usernameInput, passwordInput, usernameLayout, passwordLayout, errorText);
    }
    // Reached only through a break, so id is the first id whose lookup failed. For example, if
    // usernameInput is absent, the later ids are never checked and the message names
    // usernameInput's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
