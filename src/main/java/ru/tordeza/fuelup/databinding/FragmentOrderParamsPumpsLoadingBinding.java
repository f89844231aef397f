/*
 * Binds R.layout.fragment_order_params_pumps_loading, a ConstraintLayout root that must hold a
 * view with id top. Callers inflate through inflate or pass an existing root to bind, and the
 * returned object exposes top and the root.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentOrderParamsPumpsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View top;

  private FragmentOrderParamsPumpsLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View top) {
    this.rootView = rootView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderParamsPumpsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderParamsPumpsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView after inflation, so the value passed to bind is the layout root
    // rather than parent; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_order_params_pumps_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderParamsPumpsLoadingBinding bind(@NonNull View rootView) {
    // Only one lookup is needed, so the null check throws straight away; the message names
    // R.id.top by its full resource name.
    View top = ViewBindings.findChildViewById(rootView, R.id.top);
    if (top == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top)));
    }
    // The cast to ConstraintLayout runs after the lookup, so a wrong root type with top present
    // surfaces as ClassCastException rather than NullPointerException.
    return new FragmentOrderParamsPumpsLoadingBinding((ConstraintLayout) rootView, top);
  }
}
