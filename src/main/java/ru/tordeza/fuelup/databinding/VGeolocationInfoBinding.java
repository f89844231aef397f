/*
 * Binds the v_geolocation_info layout: a ConstraintLayout root with a close image, a settings
 * text, a description, a globe image and a title. inflate builds the view and hands it to bind,
 * which finds the five children by id in order and builds the binding from them and the cast root.
 * If any child is missing, the search stops at it and a NullPointerException carries its resource
 * name.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VGeolocationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnGoToSettings;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView globeSphere;

  @NonNull
  public final TextView title;

  private VGeolocationInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView btnGoToSettings, @NonNull TextView description,
      @NonNull ImageView globeSphere, @NonNull TextView title) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnGoToSettings = btnGoToSettings;
    this.description = description;
    this.globeSphere = globeSphere;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VGeolocationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VGeolocationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind gets the ConstraintLayout root rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v_geolocation_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VGeolocationInfoBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnClose;
      // Each result is cast to a typed local, so a view with a matching id but another class
      // throws ClassCastException rather than the missing-view error.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnGoToSettings;
      TextView btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.globeSphere;
      ImageView globeSphere = ViewBindings.findChildViewById(rootView, id);
      if (globeSphere == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout shows up as ClassCastException at this point.
      return new VGeolocationInfoBinding((ConstraintLayout) rootView, btnClose, btnGoToSettings,
          description, globeSphere, title);
    }
    // Example: with btnClose present but btnGoToSettings absent, id still holds
    // R.id.btnGoToSettings, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
