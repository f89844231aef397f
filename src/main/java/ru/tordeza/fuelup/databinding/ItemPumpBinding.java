/*
 * Wraps the item_pump card, with a lock icon and a number label, in typed fields. Inflation
 * delegates to bind. bind reuses the CardView root as cardView, resolves the two children in order
 * and throws on the first one missing.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemPumpBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView numberColumnTextView;

  private ItemPumpBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull ImageView lockIcon, @NonNull TextView numberColumnTextView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.lockIcon = lockIcon;
    this.numberColumnTextView = numberColumnTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPumpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only takes layout params from parent. The addView below attaches the view, so a
    // null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_pump, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPumpBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException first. cardView and rootView are the same object.
      CardView cardView = (CardView) rootView;

      id = R.id.lockIcon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      // Reached only when lockIcon was found. If both are missing, lockIcon is the ID reported.
      id = R.id.numberColumnTextView;
      TextView numberColumnTextView = ViewBindings.findChildViewById(rootView, id);
      if (numberColumnTextView == null) {
        break missingId;
      }

      return new ItemPumpBinding((CardView) rootView, cardView, lockIcon, numberColumnTextView);
    }
    // The break leaves id set to the failed lookup, so the message names lockIcon or
    // numberColumnTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
