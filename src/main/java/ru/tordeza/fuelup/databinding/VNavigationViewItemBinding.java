/*
 * Binds a layout whose whole content is one TextView. There are no children to look up, so the
 * binding holds only that root. inflate hands the inflated view to bind, which checks it and wraps
 * it.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tordeza.fuelup.R;

public final class VNavigationViewItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private VNavigationViewItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VNavigationViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VNavigationViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.v_navigation_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VNavigationViewItemBinding bind(@NonNull View rootView) {
    // With no child lookups that would fail first, a null root is caught here and reported with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a TextView.
    return new VNavigationViewItemBinding((TextView) rootView);
  }
}
