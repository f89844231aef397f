/*
 * Binds the empty-state layout of the station details panel, whose ConstraintLayout root holds six
 * required children. It can be inflated on its own. VMapStationDetailsBinding.bind also calls it,
 * passing in the included view found under the contentEmpty id. bind looks the six children up in
 * field order and creates the instance only when all are present; otherwise it throws an exception
 * naming the first missing id.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VMapStationDetailsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCloseEmpty;

  /**
   * Typed as a plain View, like the three fields after it, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View btnHolderEmpty;

  @NonNull
  public final View stationAddressEmpty;

  @NonNull
  public final View stationNameEmpty;

  @NonNull
  public final View stockDescriptionEmpty;

  @NonNull
  public final ImageView topLineEmpty;

  private VMapStationDetailsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCloseEmpty, @NonNull View btnHolderEmpty,
      @NonNull View stationAddressEmpty, @NonNull View stationNameEmpty,
      @NonNull View stockDescriptionEmpty, @NonNull ImageView topLineEmpty) {
    this.rootView = rootView;
    this.btnCloseEmpty = btnCloseEmpty;
    this.btnHolderEmpty = btnHolderEmpty;
    this.stationAddressEmpty = stationAddressEmpty;
    this.stationNameEmpty = stationNameEmpty;
    this.stockDescriptionEmpty = stockDescriptionEmpty;
    this.topLineEmpty = topLineEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMapStationDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMapStationDetailsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as this layout's ConstraintLayout
    // while still taking layout params from the parent. When attachToParent is true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.v_map_station_details_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMapStationDetailsEmptyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves the block with id holding that view's id. For example, a missing
    // topLineEmpty after five found children yields a message naming topLineEmpty.
    missingId: {
      id = R.id.btnCloseEmpty;
      ImageView btnCloseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseEmpty == null) {
        break missingId;
      }

      id = R.id.btnHolderEmpty;
      View btnHolderEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnHolderEmpty == null) {
        break missingId;
      }

      id = R.id.stationAddressEmpty;
      View stationAddressEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stationAddressEmpty == null) {
        break missingId;
      }

      id = R.id.stationNameEmpty;
      View stationNameEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stationNameEmpty == null) {
        break missingId;
      }

      id = R.id.stockDescriptionEmpty;
      View stockDescriptionEmpty = ViewBindings.findChildViewById(rootView, id);
      if (stockDescriptionEmpty == null) {
        break missingId;
      }

      id = R.id.topLineEmpty;
      ImageView topLineEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topLineEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, as with an
      // included view of another type.
      return new VMapStationDetailsEmptyBinding((ConstraintLayout) rootView, btnCloseEmpty,
          btnHolderEmpty, stationAddressEmpty, stationNameEmpty, stockDescriptionEmpty,
          topLineEmpty);
    }
    // The numeric id is turned into its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
