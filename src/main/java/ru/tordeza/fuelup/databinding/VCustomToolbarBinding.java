/*
 * Binds the v_custom_toolbar layout: a ConstraintLayout root with back and right image buttons and
 * a title text. bind casts the root first, then finds the three children by id in order; if one is
 * missing, the labeled block exits and a NullPointerException names its id. inflate supplies the
 * freshly inflated root to bind.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * Кастомный тулбар
 */
public final class VCustomToolbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Points at the root view itself, not a child; it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout customToolbar;

  @NonNull
  public final ImageView toolbarBtnBack;

  @NonNull
  public final ImageView toolbarRightBtn;

  @NonNull
  public final TextView toolbarTitle;

  private VCustomToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout customToolbar, @NonNull ImageView toolbarBtnBack,
      @NonNull ImageView toolbarRightBtn, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.toolbarBtnBack = toolbarBtnBack;
    this.toolbarRightBtn = toolbarRightBtn;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VCustomToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VCustomToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives the ConstraintLayout rather than the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.v_custom_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VCustomToolbarBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // customToolbar is the root itself, and findChildViewById only searches below the root, so
      // it is cast instead of looked up; a root of another class throws ClassCastException before
      // any lookup runs.
      ConstraintLayout customToolbar = (ConstraintLayout) rootView;

      id = R.id.toolbarBtnBack;
      ImageView toolbarBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtnBack == null) {
        break missingId;
      }

      id = R.id.toolbarRightBtn;
      ImageView toolbarRightBtn = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRightBtn == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new VCustomToolbarBinding((ConstraintLayout) rootView, customToolbar, toolbarBtnBack, 
          toolbarRightBtn, toolbarTitle);
    }
    // id holds the last id tried, which is the missing one; getResourceName expands it to its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
