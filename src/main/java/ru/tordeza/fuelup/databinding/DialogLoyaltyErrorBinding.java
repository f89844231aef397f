/*
 * Gives typed access to dialog_loyalty_error: a LinearLayout root with a header, a message and one
 * action button, all AppCompatTextViews. inflate inflates the layout without attaching it, adds it
 * to the parent when attachToParent is true, and binds the inflated root. bind looks up the three
 * views in turn and either returns a binding holding all of them or throws NullPointerException
 * naming the first id it could not find.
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
 * Binding for dialog_loyalty_error, the layout shared by the alert, loyalty and help dialogs.
 */
public final class DialogLoyaltyErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDialogFirstAction;

  @NonNull
  public final AppCompatTextView textViewDialogHeader;

  @NonNull
  public final AppCompatTextView textViewDialogMessage;

  private DialogLoyaltyErrorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonDialogFirstAction,
      @NonNull AppCompatTextView textViewDialogHeader,
      @NonNull AppCompatTextView textViewDialogMessage) {
    this.rootView = rootView;
    this.buttonDialogFirstAction = buttonDialogFirstAction;
    this.textViewDialogHeader = textViewDialogHeader;
    this.textViewDialogMessage = textViewDialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoyaltyErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_loyalty_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyaltyErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it identifies the view that was
      // missing.
      id = R.id.buttonDialogFirstAction;
      AppCompatTextView buttonDialogFirstAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonDialogFirstAction == null) {
        break missingId;
      }

      id = R.id.textViewDialogHeader;
      AppCompatTextView textViewDialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogHeader == null) {
        break missingId;
      }

      id = R.id.textViewDialogMessage;
      AppCompatTextView textViewDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all three children were found; a root of
      // another type throws ClassCastException.
      return new DialogLoyaltyErrorBinding((LinearLayout) rootView, buttonDialogFirstAction,
          textViewDialogHeader, textViewDialogMessage);
    }
    // For example, a layout lacking textViewDialogMessage passes the first two checks and arrives
    // here with id equal to R.id.textViewDialogMessage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
