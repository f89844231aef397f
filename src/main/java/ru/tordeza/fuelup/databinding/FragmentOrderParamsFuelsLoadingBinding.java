/*
 * Binds R.layout.fragment_order_params_fuels_loading, whose ConstraintLayout root must contain a
 * child with id top. inflate passes the inflated root to bind, which looks that view up and wraps
 * the root and top in this object.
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

public final class FragmentOrderParamsFuelsLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View top;

  private FragmentOrderParamsFuelsLoadingBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentOrderParamsFuelsLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderParamsFuelsLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching and then added to parent by hand, so bind always gets
    // the layout root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_order_params_fuels_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderParamsFuelsLoadingBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly instead of using a labelled block; a
    // missing top throws NullPointerException carrying the full resource name of R.id.top.
    View top = ViewBindings.findChildViewById(rootView, R.id.top);
    if (top == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top)));
    }
    // Casting the root throws ClassCastException if it is not a ConstraintLayout, and that check
    // happens only after top has been found.
    return new FragmentOrderParamsFuelsLoadingBinding((ConstraintLayout) rootView, top);
  }
}
