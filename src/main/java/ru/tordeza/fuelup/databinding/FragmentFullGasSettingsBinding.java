/*
 * Gathers the full-tank settings screen's views into one object: close button, dividers, full-tank
 * switch and its holder, labels, tank capacity input, save button and a progress bar with its
 * holder. The inflate overloads create the layout and pass its root to bind. bind makes fifteen
 * lookups by id and takes the root itself for mainLayout. Only when all succeed does it call the
 * private constructor, so every instance has all sixteen public fields set. A missing child makes
 * bind throw an exception naming it, and no object is returned.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentFullGasSettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object that bind received and later also stored in
   * mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final RelativeLayout fullTankSwitchHolder;

  @NonNull
  public final Switch fullTankSwitcher;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView labelHelpTextView;

  @NonNull
  public final TextView labelTankCapacityTextView;

  /**
   * This is the root view itself, not a child, so it equals getRoot() for every instance.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressHolder;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final EditText valueCapacityEditText;

  /**
   * Private, so instances come only from bind, which guarantees no argument is null.
   */
  private FragmentFullGasSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull View divider, @NonNull View divider1,
      @NonNull View divider2, @NonNull RelativeLayout fullTankSwitchHolder,
      @NonNull Switch fullTankSwitcher, @NonNull TextView itemLabel,
      @NonNull TextView labelHelpTextView, @NonNull TextView labelTankCapacityTextView,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressHolder, @NonNull TextView saveButton, @NonNull TextView textView,
      @NonNull TextView titleTextView, @NonNull EditText valueCapacityEditText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.divider = divider;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.fullTankSwitchHolder = fullTankSwitchHolder;
    this.fullTankSwitcher = fullTankSwitcher;
    this.itemLabel = itemLabel;
    this.labelHelpTextView = labelHelpTextView;
    this.labelTankCapacityTextView = labelTankCapacityTextView;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.progressHolder = progressHolder;
    this.saveButton = saveButton;
    this.textView = textView;
    this.titleTextView = titleTextView;
    this.valueCapacityEditText = valueCapacityEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFullGasSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params have no container to apply to
    // until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFullGasSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens through addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_full_gas_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFullGasSettingsBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id keeps the first one that is missing.
    int id;
    // Of the fifteen lookups, the first to fail decides the message. For example, a layout lacking
    // both divider2 and saveButton reports divider2, because the block is left before saveButton
    // is searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.fullTankSwitchHolder;
      RelativeLayout fullTankSwitchHolder = ViewBindings.findChildViewById(rootView, id);
      if (fullTankSwitchHolder == null) {
        break missingId;
      }

      id = R.id.fullTankSwitcher;
      Switch fullTankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (fullTankSwitcher == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.labelHelpTextView;
      TextView labelHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelHelpTextView == null) {
        break missingId;
      }

      id = R.id.labelTankCapacityTextView;
      TextView labelTankCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTankCapacityTextView == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which searches only below rootView, so it
      // is cast instead. This cast runs after labelTankCapacityTextView is found, so a root of
      // another type throws ClassCastException here, before progressBar is looked up.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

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

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.valueCapacityEditText;
      EditText valueCapacityEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueCapacityEditText == null) {
        break missingId;
      }

      // The root is passed as both the first argument and mainLayout, so the two fields always
      // hold the same view.
      return new FragmentFullGasSettingsBinding((ConstraintLayout) rootView, btnClose, divider,
          divider1, divider2, fullTankSwitchHolder, fullTankSwitcher, itemLabel, labelHelpTextView,
          labelTankCapacityTextView, mainLayout, progressBar, progressHolder, saveButton, textView,
          titleTextView, valueCapacityEditText);
    }
    // The id left by the break is turned into its package:type/name text for the message. If the
    // id is unknown to these resources, getResourceName throws Resources.NotFoundException before
    // the NullPointerException can be built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
