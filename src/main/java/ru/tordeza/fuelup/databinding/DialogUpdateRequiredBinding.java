/*
 * Binds the views of the update-required dialog layout to typed fields, giving callers the close
 * and update buttons, the button row and the text view. Either inflate method creates the layout
 * and passes it to bind, or bind can be called on a view inflated elsewhere. bind resolves each
 * required child by ID in order and constructs the object only when all are present. Otherwise it
 * throws a NullPointerException carrying the name of the first missing ID. Apart from these
 * references, the object keeps no state.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * Field IDs and types match the update-available dialog except for the two buttons, so code
 * handling both dialogs cannot share one binding type.
 */
public final class DialogUpdateRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCloseApp;

  @NonNull
  public final AppCompatTextView buttonUpdateApp1;

  /**
   * This is the root view itself, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutDialogButtons;

  @NonNull
  public final AppCompatTextView textViewDialogNotAllowed;

  private DialogUpdateRequiredBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonCloseApp, @NonNull AppCompatTextView buttonUpdateApp1,
      @NonNull LinearLayout content, @NonNull LinearLayout layoutDialogButtons,
      @NonNull AppCompatTextView textViewDialogNotAllowed) {
    this.rootView = rootView;
    this.buttonCloseApp = buttonCloseApp;
    this.buttonUpdateApp1 = buttonUpdateApp1;
    this.content = content;
    this.layoutDialogButtons = layoutDialogButtons;
    this.textViewDialogNotAllowed = textViewDialogNotAllowed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; attaching happens through addView instead. A
    // true flag with a null parent therefore throws at addView.
    View root = inflater.inflate(R.layout.dialog_update_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateRequiredBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so breaking out of this block leaves id pointing at the missing
    // view for the error below.
    missingId: {
      id = R.id.buttonCloseApp;
      AppCompatTextView buttonCloseApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseApp == null) {
        break missingId;
      }

      id = R.id.buttonUpdateApp1;
      AppCompatTextView buttonUpdateApp1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateApp1 == null) {
        break missingId;
      }

      // The root is reused for content instead of being looked up. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.layoutDialogButtons;
      LinearLayout layoutDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogButtons == null) {
        break missingId;
      }

      id = R.id.textViewDialogNotAllowed;
      AppCompatTextView textViewDialogNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogNotAllowed == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field that getRoot returns.
      return new DialogUpdateRequiredBinding((LinearLayout) rootView, buttonCloseApp,
          buttonUpdateApp1, content, layoutDialogButtons, textViewDialogNotAllowed);
    }
    // The ID is converted to its resource name so the message identifies the view that the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
