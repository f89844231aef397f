/*
 * Binds the v_full_tank_settings layout: a ConstraintLayout root holding a RelativeLayout, a
 * Switch, label texts and an EditText for the capacity value. inflate creates the root and passes
 * it to bind, which fetches each child by id in a fixed order and returns a binding once every one
 * is found. A missing id stops the search and becomes a NullPointerException with that id's
 * resource name. mainLayout is the root itself, not a child, and all fields are final, so a
 * binding stays tied to the views it was built with.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VFullTankSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout fullTankSwitchHolder;

  @NonNull
  public final Switch fullTankSwitcher;

  @NonNull
  public final TextView itemLabel;

  @NonNull
  public final TextView labelTankCapacityTextView;

  /**
   * Same object as rootView and getRoot, assigned from the cast root in bind.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final EditText valueCapacityEditText;

  /**
   * Arguments follow the root and then the alphabetical order of the fields; bind passes them in
   * that order, and swapping the same-typed TextViews would compile but mix up the references.
   */
  private VFullTankSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout fullTankSwitchHolder, @NonNull Switch fullTankSwitcher,
      @NonNull TextView itemLabel, @NonNull TextView labelTankCapacityTextView,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView textView,
      @NonNull EditText valueCapacityEditText) {
    this.rootView = rootView;
    this.fullTankSwitchHolder = fullTankSwitchHolder;
    this.fullTankSwitcher = fullTankSwitcher;
    this.itemLabel = itemLabel;
    this.labelTankCapacityTextView = labelTankCapacityTextView;
    this.mainLayout = mainLayout;
    this.textView = textView;
    this.valueCapacityEditText = valueCapacityEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VFullTankSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VFullTankSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives the layout's own root; with attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(R.layout.v_full_tank_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VFullTankSettingsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.fullTankSwitchHolder;
      // Lookups run in the order below, so if both the holder and the switch were absent only the
      // holder's id would be reported.
      RelativeLayout fullTankSwitchHolder = ViewBindings.findChildViewById(rootView, id);
      if (fullTankSwitchHolder == null) {
        break missingId;
      }

      id = R.id.fullTankSwitcher;
      // The result is cast to the local's type, so a view with this id that is not a Switch throws
      // ClassCastException instead of reporting a missing id.
      Switch fullTankSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (fullTankSwitcher == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      id = R.id.labelTankCapacityTextView;
      TextView labelTankCapacityTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTankCapacityTextView == null) {
        break missingId;
      }

      // mainLayout is the root, which findChildViewById does not search, so it is cast; a root
      // other than a ConstraintLayout throws ClassCastException here, after the first four lookups
      // succeeded.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.valueCapacityEditText;
      EditText valueCapacityEditText = ViewBindings.findChildViewById(rootView, id);
      if (valueCapacityEditText == null) {
        break missingId;
      }

      return new VFullTankSettingsBinding((ConstraintLayout) rootView, fullTankSwitchHolder,
          fullTankSwitcher, itemLabel, labelTankCapacityTextView, mainLayout, textView,
          valueCapacityEditText);
    }
    // id is the lookup that failed, which is the first missing one, since each failure breaks out
    // at once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
