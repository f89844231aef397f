/*
 * Binds the fragment_pin layout, a ConstraintLayout root holding two ImageViews, two ImageButtons,
 * a GridLayout, a LinearLayout, four plain Views and three TextViews. Both inflate overloads
 * inflate the layout without attaching it and pass the result to bind. bind resolves every child
 * by ID in a fixed order and stops at the first one that is absent. The resulting instance exposes
 * the views as public final fields, and mainLayout and the private root field refer to the same
 * object.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentPinBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageButton btnBackspace;

  @NonNull
  public final ImageButton btnFingerprint;

  @NonNull
  public final GridLayout gridPin;

  @NonNull
  public final LinearLayout llPinIndicators;

  /**
   * This field is not looked up by ID: bind fills it with the root view itself, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  /**
   * The four pinDot fields are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View pinDot1;

  @NonNull
  public final View pinDot2;

  @NonNull
  public final View pinDot3;

  @NonNull
  public final View pinDot4;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRestore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final ImageView tvTitle;

  private FragmentPinBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageButton btnBackspace, @NonNull ImageButton btnFingerprint,
      @NonNull GridLayout gridPin, @NonNull LinearLayout llPinIndicators,
      @NonNull ConstraintLayout mainLayout, @NonNull View pinDot1, @NonNull View pinDot2,
      @NonNull View pinDot3, @NonNull View pinDot4, @NonNull TextView tvError,
      @NonNull TextView tvRestore, @NonNull TextView tvSubtitle, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.btnBackspace = btnBackspace;
    this.btnFingerprint = btnFingerprint;
    this.gridPin = gridPin;
    this.llPinIndicators = llPinIndicators;
    this.mainLayout = mainLayout;
    this.pinDot1 = pinDot1;
    this.pinDot2 = pinDot2;
    this.pinDot3 = pinDot3;
    this.pinDot4 = pinDot4;
    this.tvError = tvError;
    this.tvRestore = tvRestore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false. With true, it would return the parent rather than
    // the inflated layout, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.fragment_pin, parent, false);
    if (attachToParent) {
      // This line is reached only when attachToParent is true. The parent parameter is
      // dereferenced here, so it must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The IDs are checked in the order below. The first lookup that returns null ends the block
      // with id still set to that ID, and any views already found are discarded.
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnBackspace;
      ImageButton btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      id = R.id.btnFingerprint;
      ImageButton btnFingerprint = ViewBindings.findChildViewById(rootView, id);
      if (btnFingerprint == null) {
        break missingId;
      }

      id = R.id.gridPin;
      GridLayout gridPin = ViewBindings.findChildViewById(rootView, id);
      if (gridPin == null) {
        break missingId;
      }

      id = R.id.llPinIndicators;
      LinearLayout llPinIndicators = ViewBindings.findChildViewById(rootView, id);
      if (llPinIndicators == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so there is no null check. If the root is not a
      // ConstraintLayout, this throws ClassCastException before the pinDot and TextView lookups
      // run.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.pinDot1;
      View pinDot1 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot1 == null) {
        break missingId;
      }

      id = R.id.pinDot2;
      View pinDot2 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot2 == null) {
        break missingId;
      }

      id = R.id.pinDot3;
      View pinDot3 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot3 == null) {
        break missingId;
      }

      id = R.id.pinDot4;
      View pinDot4 = ViewBindings.findChildViewById(rootView, id);
      if (pinDot4 == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRestore;
      TextView tvRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvRestore == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      ImageView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and mainLayout hold one
      // object.
      return new FragmentPinBinding((ConstraintLayout) rootView, backButton, btnBackspace,
          btnFingerprint, gridPin, llPinIndicators, mainLayout, pinDot1, pinDot2, pinDot3, pinDot4,
          tvError, tvRestore, tvSubtitle, tvTitle);
    }
    // id still holds the ID whose lookup returned null. getResourceName yields the full form, e.g.
    // "ru.tordeza.fuelup:id/tvError".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
