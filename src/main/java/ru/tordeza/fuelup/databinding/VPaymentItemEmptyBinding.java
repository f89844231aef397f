/*
 * Wraps the v_payment_item_empty layout, whose root is a single TextView, so the root and
 * addPaymentNewMethod are the same view.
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

public final class VPaymentItemEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView addPaymentNewMethod;

  private VPaymentItemEmptyBinding(@NonNull TextView rootView,
      @NonNull TextView addPaymentNewMethod) {
    this.rootView = rootView;
    this.addPaymentNewMethod = addPaymentNewMethod;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static VPaymentItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VPaymentItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.v_payment_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VPaymentItemEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no children to search: the cast requires rootView itself to be a TextView,
    // otherwise a ClassCastException is thrown.
    TextView addPaymentNewMethod = (TextView) rootView;

    return new VPaymentItemEmptyBinding((TextView) rootView, addPaymentNewMethod);
  }
}
