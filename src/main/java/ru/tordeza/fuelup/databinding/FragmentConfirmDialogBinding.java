/*
 * Binds the fragment_confirm_dialog layout to its ConstraintLayout root and six TextViews: a
 * title, a main message, two additional messages, and the positive and negative buttons. inflate
 * builds the view from the layout resource, and bind looks up each TextView by id in field order.
 * A new instance is returned only when all six are found; otherwise the first missing id is
 * reported in a NullPointerException.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalFirstMessageTextView;

  @NonNull
  public final TextView additionalSecondMessageTextView;

  @NonNull
  public final TextView messageTextView;

  /**
   * Declared as TextView, not Button, so the layout may use a TextView or any subclass of it under
   * this id.
   */
  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalFirstMessageTextView,
      @NonNull TextView additionalSecondMessageTextView, @NonNull TextView messageTextView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.additionalFirstMessageTextView = additionalFirstMessageTextView;
    this.additionalSecondMessageTextView = additionalSecondMessageTextView;
    this.messageTextView = messageTextView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the returned root has no parent-derived layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; with attachToParent true, parent must be non-null
    // for the addView below.
    View root = inflater.inflate(R.layout.fragment_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the lookup in progress so the code after the block knows which view was missing;
    // if two views are absent only the earlier one is reported, such as
    // additionalFirstMessageTextView over titleTextView.
    missingId: {
      id = R.id.additionalFirstMessageTextView;
      TextView additionalFirstMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalFirstMessageTextView == null) {
        break missingId;
      }

      id = R.id.additionalSecondMessageTextView;
      TextView additionalSecondMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (additionalSecondMessageTextView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast is the only check on the root's type and throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentConfirmDialogBinding((ConstraintLayout) rootView,
          additionalFirstMessageTextView, additionalSecondMessageTextView, messageTextView,
          negativeButton, positiveButton, titleTextView);
    }
    // getResourceName maps the failing id to its full name, so the text reads like Missing
    // required view with ID: package:id/positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
