/*
 * Binds the v_cancel_error_information layout, a FrameLayout root holding an action text view plus
 * email, message and phone text views. inflate creates the view and passes it to bind, which finds
 * each child by id in order and builds the binding, or throws a NullPointerException naming the
 * first id it cannot find. The root is stored twice, as the private root that getRoot returns and
 * as the public rootView field.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VCancelErrorInformationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView phone;

  /**
   * Same object as root; both are set from the one constructor argument.
   */
  @NonNull
  public final FrameLayout rootView;

  private VCancelErrorInformationBinding(@NonNull FrameLayout root, @NonNull TextView btnAction,
      @NonNull TextView email, @NonNull TextView messageTextView, @NonNull TextView phone) {
    this.root = root;
    this.btnAction = btnAction;
    this.email = email;
    this.messageTextView = messageTextView;
    this.phone = phone;
    this.rootView = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VCancelErrorInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCancelErrorInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind gets the FrameLayout root rather than the parent; a
    // true flag then needs a non-null parent.
    View root = inflater.inflate(R.layout.v_cancel_error_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCancelErrorInformationBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is only cast here, after all four lookups succeed, so a root that is not a
      // FrameLayout fails with ClassCastException at this point.
      return new VCancelErrorInformationBinding((FrameLayout) rootView, btnAction, email,
          messageTextView, phone);
    }
    // id holds the first absent id, and its full resource name goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
