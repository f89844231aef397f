/*
 * Gives typed access to the activity_fragment_container layout, whose only bound view is its
 * FrameLayout root. Both inflate overloads end in bind, which casts the root to FrameLayout and
 * stores that one object in both rootView and rootLayout. A null root makes bind throw
 * NullPointerException, and a root of another type makes the cast throw ClassCastException.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tordeza.fuelup.R;

/**
 * Binding for activity_fragment_container, whose root is also exposed as rootLayout.
 */
public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootLayout;

  private ActivityFragmentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false because that call returns the inflated view
    // rather than the parent, and bind needs that view; it is added to the parent afterwards when
    // asked.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout rootLayout = (FrameLayout) rootView;

    return new ActivityFragmentContainerBinding((FrameLayout) rootView, rootLayout);
  }
}
