/*
 * Wraps the item_station row, a ConstraintLayout holding a station image, a route-distance label,
 * an address and a name, in typed fields. Both inflate overloads end in bind. bind resolves the
 * four children in a fixed order and builds the binding only if all are present. On the first
 * missing child it throws with that child's resource name.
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

public final class ItemStationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageItemGasStation;

  @NonNull
  public final TextView routeDistance;

  @NonNull
  public final TextView textItemGasStationAddress;

  @NonNull
  public final TextView textItemGasStationName;

  private ItemStationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageItemGasStation, @NonNull TextView routeDistance,
      @NonNull TextView textItemGasStationAddress, @NonNull TextView textItemGasStationName) {
    this.rootView = rootView;
    this.imageItemGasStation = imageItemGasStation;
    this.routeDistance = routeDistance;
    this.textItemGasStationAddress = textItemGasStationAddress;
    this.textItemGasStationName = textItemGasStationName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching. The addView below does the attaching, which fails
    // when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStationBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // Each break jumps past the return to the throw, leaving id at the ID just searched.
    missingId: {
      id = R.id.imageItemGasStation;
      ImageView imageItemGasStation = ViewBindings.findChildViewById(rootView, id);
      if (imageItemGasStation == null) {
        break missingId;
      }

      id = R.id.routeDistance;
      TextView routeDistance = ViewBindings.findChildViewById(rootView, id);
      if (routeDistance == null) {
        break missingId;
      }

      // The resource IDs use underscores while the fields are camelCase. Renaming a view in the
      // layout changes this R.id name, not the field name.
      id = R.id.text_item_gasStationAddress;
      TextView textItemGasStationAddress = ViewBindings.findChildViewById(rootView, id);
      if (textItemGasStationAddress == null) {
        break missingId;
      }

      id = R.id.text_item_gasStationName;
      TextView textItemGasStationName = ViewBindings.findChildViewById(rootView, id);
      if (textItemGasStationName == null) {
        break missingId;
      }

      // The cast runs only after all four lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-view error.
      return new ItemStationBinding((ConstraintLayout) rootView, imageItemGasStation, routeDistance,
          textItemGasStationAddress, textItemGasStationName);
    }
    // If routeDistance is absent, id equals R.id.routeDistance and the message ends with the name
    // id/routeDistance after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
