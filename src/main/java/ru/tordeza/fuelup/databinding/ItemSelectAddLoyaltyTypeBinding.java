/*
 * Wraps the item_select_add_loyalty_type row, a ConstraintLayout with a selector image and text,
 * in AppCompat-typed fields. The inflate overloads delegate to bind. bind finds both children in
 * order and throws naming the first one it cannot find.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemSelectAddLoyaltyTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView selectorImageView;

  @NonNull
  public final AppCompatTextView selectorTextView;

  private ItemSelectAddLoyaltyTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView selectorImageView, @NonNull AppCompatTextView selectorTextView) {
    this.rootView = rootView;
    this.selectorImageView = selectorImageView;
    this.selectorTextView = selectorTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectAddLoyaltyTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectAddLoyaltyTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_select_add_loyalty_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectAddLoyaltyTypeBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.selectorImageView;
      // findChildViewById returns a generic type, so a view with this ID that is not an
      // AppCompatImageView throws ClassCastException on assignment rather than taking the break.
      AppCompatImageView selectorImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectorImageView == null) {
        break missingId;
      }

      id = R.id.selectorTextView;
      // Checked only after the image was found. When both are absent, selectorImageView is the one
      // named.
      AppCompatTextView selectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (selectorTextView == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens last, so a wrong root type surfaces only once both
      // children are present.
      return new ItemSelectAddLoyaltyTypeBinding((ConstraintLayout) rootView, selectorImageView,
          selectorTextView);
    }
    // id holds whichever lookup returned null last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
