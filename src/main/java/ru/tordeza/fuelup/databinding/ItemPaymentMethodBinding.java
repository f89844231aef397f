/*
 * Wraps the item_payment_method row, a RelativeLayout root holding an icon container, a pay-system
 * image and a title, in typed fields. Callers inflate through either overload or bind an existing
 * view. bind looks up three children in a fixed order and builds the binding only when all three
 * exist.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout iconHolder;

  @NonNull
  public final ImageView paySystemImageView;

  @NonNull
  public final TextView titleTextView;

  private ItemPaymentMethodBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout iconHolder, @NonNull ImageView paySystemImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.iconHolder = iconHolder;
    this.paySystemImageView = paySystemImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below rather than the inflater, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentMethodBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    // The lookups run icon_holder, paySystemImageView, titleTextView and stop at the first null.
    // With both the image and the title missing, only paySystemImageView is named.
    missingId: {
      id = R.id.icon_holder;
      RelativeLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.paySystemImageView;
      ImageView paySystemImageView = ViewBindings.findChildViewById(rootView, id);
      if (paySystemImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed. A non-RelativeLayout root with
      // every child present throws ClassCastException here instead of the missing-view error.
      return new ItemPaymentMethodBinding((RelativeLayout) rootView, iconHolder, paySystemImageView,
          titleTextView);
    }
    // id keeps the value set just before the failed lookup, which is how the message names the
    // right view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
