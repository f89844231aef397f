/*
 * Gathers the three plain views of the filters loading-line layout, divider, left and right, under
 * their ConstraintLayout root. The inflate overloads build that layout and pass it to bind, which
 * finds each child and returns an instance only if all three exist.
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

public final class FragmentFiltersLoadingLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final View left;

  @NonNull
  public final View right;

  private FragmentFiltersLoadingLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View left, @NonNull View right) {
    this.rootView = rootView;
    this.divider = divider;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersLoadingLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container-based layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersLoadingLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the parent must not be null, because addView is called on it
    // after inflation.
    View root = inflater.inflate(R.layout.fragment_filters_loading_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersLoadingLineBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id keeps the first one that is missing.
    int id;
    // Lookups stop at the first failure, so if left is absent, right is never searched and the
    // message names left.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left;
      View left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      View right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the given view is not a ConstraintLayout, even
      // with all three children present.
      return new FragmentFiltersLoadingLineBinding((ConstraintLayout) rootView, divider, left,
          right);
    }
    // Builds the message from the package:type/name form of the remembered id. An id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
