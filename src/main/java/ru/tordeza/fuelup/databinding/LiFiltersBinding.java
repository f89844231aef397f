/*
 * Wraps the li_filters row, a RelativeLayout with a Switch and a label, in typed fields. Inflation
 * hands the new view to bind. bind looks up the switch, then the label, and throws naming the
 * first one absent.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class LiFiltersBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Switch filterSwitch;

  @NonNull
  public final TextView itemLabel;

  private LiFiltersBinding(@NonNull RelativeLayout rootView, @NonNull Switch filterSwitch,
      @NonNull TextView itemLabel) {
    this.rootView = rootView;
    this.filterSwitch = filterSwitch;
    this.itemLabel = itemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not the inflater, so a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.li_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiFiltersBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.filterSwitch;
      // A view with this ID of another class throws ClassCastException on assignment, since the
      // lookup result is cast to Switch.
      Switch filterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (filterSwitch == null) {
        break missingId;
      }

      id = R.id.itemLabel;
      TextView itemLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast is done only after both lookups succeed.
      return new LiFiltersBinding((RelativeLayout) rootView, filterSwitch, itemLabel);
    }
    // When both views are missing, id still holds R.id.filterSwitch because that lookup breaks
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
