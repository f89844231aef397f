/*
 * Wraps the map's bottom panel layout in an object whose final fields hold its views, so callers
 * reach them without repeated lookups. Either inflate overload inflates the layout and hands the
 * root to bind. bind finds each required child by id in a fixed order and builds the instance
 * through the private constructor. An instance is created only when all eight children are found;
 * otherwise bind throws, so every public field is non-null on any instance that exists.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VMapBottomPanelBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given root to FrameLayout, so the layout must have a
   * FrameLayout at its top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnFilters;

  @NonNull
  public final TextView btnGoToSettingsTwo;

  @NonNull
  public final ImageView btnLocation;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView globeSphere;

  @NonNull
  public final ConstraintLayout layoutGeo;

  @NonNull
  public final ConstraintLayout layoutNoGeo;

  private VMapBottomPanelBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnFilters,
      @NonNull TextView btnGoToSettingsTwo, @NonNull ImageView btnLocation,
      @NonNull ImageView btnSearch, @NonNull TextView description, @NonNull ImageView globeSphere,
      @NonNull ConstraintLayout layoutGeo, @NonNull ConstraintLayout layoutNoGeo) {
    this.rootView = rootView;
    this.btnFilters = btnFilters;
    this.btnGoToSettingsTwo = btnGoToSettingsTwo;
    this.btnLocation = btnLocation;
    this.btnSearch = btnSearch;
    this.description = description;
    this.globeSphere = globeSphere;
    this.layoutGeo = layoutGeo;
    this.layoutNoGeo = layoutNoGeo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMapBottomPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMapBottomPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params from the parent without
    // attaching. Attaching with addView then keeps root as the inflated layout, not the parent
    // that inflating with true would return. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.v_map_bottom_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMapBottomPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed check leaves the block with id still holding that view's id, so the code after the
    // block reports it. For example, if btnFilters is found but btnGoToSettingsTwo is not, the
    // message names btnGoToSettingsTwo and the later ids are never looked up.
    missingId: {
      id = R.id.btnFilters;
      ImageView btnFilters = ViewBindings.findChildViewById(rootView, id);
      if (btnFilters == null) {
        break missingId;
      }

      id = R.id.btnGoToSettingsTwo;
      TextView btnGoToSettingsTwo = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettingsTwo == null) {
        break missingId;
      }

      id = R.id.btn_location;
      ImageView btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.layoutGeo;
      ConstraintLayout layoutGeo = ViewBindings.findChildViewById(rootView, id);
      if (layoutGeo == null) {
        break missingId;
      }

      id = R.id.layoutNoGeo;
      ConstraintLayout layoutNoGeo = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoGeo == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new VMapBottomPanelBinding((FrameLayout) rootView, btnFilters, btnGoToSettingsTwo,
          btnLocation, btnSearch, description, globeSphere, layoutGeo, layoutNoGeo);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
