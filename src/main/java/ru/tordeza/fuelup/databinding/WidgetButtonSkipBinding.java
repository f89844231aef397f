/*
 * Binds widget_button_skip, whose only view is a Button acting as both the root and buttonSkip;
 * bind does no search, only a cast.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ru.tordeza.fuelup.R;

public final class WidgetButtonSkipBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  @NonNull
  public final Button buttonSkip;

  private WidgetButtonSkipBinding(@NonNull Button rootView, @NonNull Button buttonSkip) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetButtonSkipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetButtonSkipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the button fitting layout params without attaching it;
    // addView attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.widget_button_skip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetButtonSkipBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must itself be a Button; any other view type fails this cast with a
    // ClassCastException.
    Button buttonSkip = (Button) rootView;

    return new WidgetButtonSkipBinding((Button) rootView, buttonSkip);
  }
}
