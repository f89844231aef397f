/*
 * Gathers the confirm dialog layout's views into one object, with a typed field for each child, so
 * callers can use them without doing their own lookups. Both inflate overloads build the layout
 * and pass its root to bind. Callers can also call bind directly on a view that is already
 * inflated. bind finds the five TextViews below the root and only then calls the private
 * constructor, so every instance has all fields set. If any child is missing, bind throws instead
 * of returning a partly filled object.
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

public final class FragmentConfirmDialogNewBinding implements ViewBinding {
  /**
   * Holds the exact view that was passed to bind, and getRoot returns it. The type is
   * ConstraintLayout because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView additionalSecondMessageTextView;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView titleTextView;

  private FragmentConfirmDialogNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView additionalSecondMessageTextView, @NonNull TextView messageTextView,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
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
  public static FragmentConfirmDialogNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root. The
    // caller attaches the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfirmDialogNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it. Attaching always
    // happens separately below, so if attachToParent is true the parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_confirm_dialog_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfirmDialogNewBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id keeps the first one that is missing.
    int id;
    // Every failed lookup leaves this block with id still set to that child. For example, if
    // messageTextView is absent, negativeButton, positiveButton and titleTextView are never
    // searched.
    missingId: {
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

      // If the view given to bind is not a ConstraintLayout, this cast throws ClassCastException,
      // even when all five children were found.
      return new FragmentConfirmDialogNewBinding((ConstraintLayout) rootView,
          additionalSecondMessageTextView, messageTextView, negativeButton, positiveButton,
          titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message. If the
    // id is unknown to these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
