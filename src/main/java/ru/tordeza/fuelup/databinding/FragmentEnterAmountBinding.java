/*
 * Gathers the views of the enter-amount layout, including the amount field, the done button, a
 * progress bar with its holder and several labels, into one object with a typed field each. The
 * inflate overloads create the layout and pass its root to bind. bind can also wrap a view that is
 * already inflated. bind looks up nine children by id, takes the root itself for mainLayout, and
 * calls the private constructor only once every lookup has succeeded. Otherwise it throws an
 * exception naming the first missing child.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentEnterAmountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton buttonDone;

  @NonNull
  public final AppCompatEditText editTextAmount;

  @NonNull
  public final ConstraintLayout enterAmountLayout;

  @NonNull
  public final TextView labelTextView;

  /**
   * This is the root view itself, the same object as rootView, not a separate child inside it.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView minAmountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressHolder;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed only as View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View top;

  private FragmentEnterAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton buttonDone, @NonNull AppCompatEditText editTextAmount,
      @NonNull ConstraintLayout enterAmountLayout, @NonNull TextView labelTextView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView minAmountText,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressHolder,
      @NonNull TextView titleTextView, @NonNull View top) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.editTextAmount = editTextAmount;
    this.enterAmountLayout = enterAmountLayout;
    this.labelTextView = labelTextView;
    this.mainLayout = mainLayout;
    this.minAmountText = minAmountText;
    this.progressBar = progressBar;
    this.progressHolder = progressHolder;
    this.titleTextView = titleTextView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is a separate addView call, so
    // attachToParent true with a null parent fails there with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_enter_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterAmountBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id keeps the first one that is missing.
    int id;
    // Lookups run in field order, so a layout missing both editTextAmount and titleTextView
    // reports editTextAmount. The later children are not searched after the first break.
    missingId: {
      id = R.id.buttonDone;
      AppCompatButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.editTextAmount;
      AppCompatEditText editTextAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextAmount == null) {
        break missingId;
      }

      id = R.id.enterAmountLayout;
      ConstraintLayout enterAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterAmountLayout == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only below the view it
      // is given, so the root is taken by cast. The cast comes after the labelTextView check, so a
      // root that is not a ConstraintLayout throws ClassCastException here, before minAmountText
      // is looked up.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.minAmountText;
      TextView minAmountText = ViewBindings.findChildViewById(rootView, id);
      if (minAmountText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressHolder;
      FrameLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The first argument and mainLayout are the same object, so getRoot() and mainLayout always
      // refer to one view.
      return new FragmentEnterAmountBinding((ConstraintLayout) rootView, buttonDone, editTextAmount,
          enterAmountLayout, labelTextView, mainLayout, minAmountText, progressBar, progressHolder,
          titleTextView, top);
    }
    // The exception message carries the package:type/name form of the id left in place by the
    // break. getResourceName itself throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
