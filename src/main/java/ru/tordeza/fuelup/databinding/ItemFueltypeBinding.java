/*
 * Binds the item_fueltype layout's ConstraintLayout root to two required text views. The inflate
 * overloads feed the inflated root into bind. bind returns a binding only when both views are
 * found, and otherwise it throws naming the first one that is absent.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemFueltypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textFuelTypeName;

  @NonNull
  public final TextView textFuelTypePrice;

  private ItemFueltypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textFuelTypeName, @NonNull TextView textFuelTypePrice) {
    this.rootView = rootView;
    this.textFuelTypeName = textFuelTypeName;
    this.textFuelTypePrice = textFuelTypePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFueltypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFueltypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot defers attaching to the explicit addView, which runs only
    // when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fueltype, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFueltypeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The name view is checked first, so if both text views are absent the exception names
      // text_fuelType_name, not text_fuelType_price.
      id = R.id.text_fuelType_name;
      TextView textFuelTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textFuelTypeName == null) {
        break missingId;
      }

      id = R.id.text_fuelType_price;
      TextView textFuelTypePrice = ViewBindings.findChildViewById(rootView, id);
      if (textFuelTypePrice == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ItemFueltypeBinding((ConstraintLayout) rootView, textFuelTypeName,
          textFuelTypePrice);
    }
    // Converts the int ID left in id into its package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
