/*
 * Binds the views of the screen_auth_phone layout, including the phone EditText and the texts
 * around it, to typed fields. inflate creates the view tree and calls bind. bind resolves each id
 * in order and throws a NullPointerException naming the first missing one. Only when all are found
 * does it call the private constructor, so the fields of a returned instance are non-null.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenAuthPhoneBinding implements ViewBinding {
  /**
   * The only reference to the root; getRoot returns it and there is no public root field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNextAuth;

  @NonNull
  public final FrameLayout buttonSber;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final TextView phoneHint;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView policiesText;

  /**
   * Private so instances come only from bind, once every lookup has succeeded.
   */
  private ScreenAuthPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNextAuth, @NonNull FrameLayout buttonSber, @NonNull CardView card,
      @NonNull TextView countryCode, @NonNull TextView phoneHint, @NonNull EditText phoneInput,
      @NonNull TextView policiesText) {
    this.rootView = rootView;
    this.buttonNextAuth = buttonNextAuth;
    this.buttonSber = buttonSber;
    this.card = card;
    this.countryCode = countryCode;
    this.phoneHint = phoneHint;
    this.phoneInput = phoneInput;
    this.policiesText = policiesText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenAuthPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAuthPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attachToParent is handled below and needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.screen_auth_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAuthPhoneBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.buttonNextAuth;
      Button buttonNextAuth = ViewBindings.findChildViewById(rootView, id);
      if (buttonNextAuth == null) {
        break missingId;
      }

      id = R.id.buttonSber;
      FrameLayout buttonSber = ViewBindings.findChildViewById(rootView, id);
      if (buttonSber == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.countryCode;
      TextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.phoneHint;
      TextView phoneHint = ViewBindings.findChildViewById(rootView, id);
      if (phoneHint == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      // The found view is typed as EditText at this assignment, so a view of another class under
      // phoneInput throws a ClassCastException here.
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The id is policies_text while the field is policiesText; the layout must keep the
      // underscored id.
      id = R.id.policies_text;
      TextView policiesText = ViewBindings.findChildViewById(rootView, id);
      if (policiesText == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // fails only once all children were found.
      return new ScreenAuthPhoneBinding((ConstraintLayout) rootView, buttonNextAuth, buttonSber,
          card, countryCode, phoneHint, phoneInput, policiesText);
    }
    // id holds the last id tried; for example, a layout that has both buttons but lacks card
    // yields a message naming card.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
