/*
 * Binds a ConstraintLayout item with two required text views, bonuses and title. inflate passes
 * the inflated root to bind, which finds both by id, bonuses first. If either is absent, bind
 * throws an exception naming the first one missing; otherwise it returns an instance whose fields
 * never change.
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

public final class VNavigationLoyaltyViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonuses;

  @NonNull
  public final TextView title;

  private VNavigationLoyaltyViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonuses, @NonNull TextView title) {
    this.rootView = rootView;
    this.bonuses = bonuses;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VNavigationLoyaltyViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VNavigationLoyaltyViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView gives root the parent's layout params while
    // keeping it as the item's own root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.v_navigation_loyalty_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VNavigationLoyaltyViewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If bonuses is found and title is not, id still holds R.id.title when the block is left, so
    // the message names title.
    missingId: {
      id = R.id.bonuses;
      TextView bonuses = ViewBindings.findChildViewById(rootView, id);
      if (bonuses == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the item's root is not a ConstraintLayout.
      return new VNavigationLoyaltyViewItemBinding((ConstraintLayout) rootView, bonuses, title);
    }
    // Resolves the id to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
