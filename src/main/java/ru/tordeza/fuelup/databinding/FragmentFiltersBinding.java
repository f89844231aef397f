/*
 * Gathers the filters screen's views into one object: header, all-items switch, list, loading
 * area, progress bar, title and a full-tank settings container. The nested layout1 section is
 * exposed as its own binding object, not as a plain view. The inflate overloads build the layout
 * and pass its root to bind. bind looks up the children one by one and builds the nested binding
 * from the layout1 view. It casts the root for both root fields and throws an exception naming the
 * first child it cannot find.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentFiltersBinding implements ViewBinding {
  /**
   * Returned by getRoot. It carries a trailing underscore because the public field rootView below
   * also exists, and the constructor sets both to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView allItemLabel;

  @NonNull
  public final Switch allItemsFilterSwitcher;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final View divider;

  @NonNull
  public final RelativeLayout filterHeaderHolder;

  @NonNull
  public final LinearLayout filterLoading;

  @NonNull
  public final RecyclerView filtersRecyclerView;

  @NonNull
  public final FrameLayout fullTankSettingsContainer;

  /**
   * A binding object, not a view. Its own views are reached through its fields, and it was built
   * with the layout1 view as its root.
   */
  @NonNull
  public final VFullTankSettingsBinding layout1;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as rootView_, so getRoot() == rootView holds for every instance built by bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView title;

  private FragmentFiltersBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView allItemLabel, @NonNull Switch allItemsFilterSwitcher,
      @NonNull ImageView btnClose, @NonNull View divider,
      @NonNull RelativeLayout filterHeaderHolder, @NonNull LinearLayout filterLoading,
      @NonNull RecyclerView filtersRecyclerView, @NonNull FrameLayout fullTankSettingsContainer,
      @NonNull VFullTankSettingsBinding layout1, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout rootView, @NonNull TextView title) {
    this.rootView_ = rootView_;
    this.allItemLabel = allItemLabel;
    this.allItemsFilterSwitcher = allItemsFilterSwitcher;
    this.btnClose = btnClose;
    this.divider = divider;
    this.filterHeaderHolder = filterHeaderHolder;
    this.filterLoading = filterLoading;
    this.filtersRecyclerView = filtersRecyclerView;
    this.fullTankSettingsContainer = fullTankSettingsContainer;
    this.layout1 = layout1;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. When attachToParent is true, addView
    // needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBinding bind(@NonNull View rootView) {
    // Looks up each child in turn; id keeps the first one that is missing.
    int id;
    // The order below fixes which id is reported when several are missing. For example, without
    // both btnClose and title, the message names btnClose.
    missingId: {
      id = R.id.allItemLabel;
      TextView allItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (allItemLabel == null) {
        break missingId;
      }

      id = R.id.allItemsFilterSwitcher;
      Switch allItemsFilterSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (allItemsFilterSwitcher == null) {
        break missingId;
      }

      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.filterHeaderHolder;
      RelativeLayout filterHeaderHolder = ViewBindings.findChildViewById(rootView, id);
      if (filterHeaderHolder == null) {
        break missingId;
      }

      id = R.id.filterLoading;
      LinearLayout filterLoading = ViewBindings.findChildViewById(rootView, id);
      if (filterLoading == null) {
        break missingId;
      }

      id = R.id.filtersRecyclerView;
      RecyclerView filtersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filtersRecyclerView == null) {
        break missingId;
      }

      id = R.id.full_tank_settings_container;
      FrameLayout fullTankSettingsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fullTankSettingsContainer == null) {
        break missingId;
      }

      // layout1 is first found as a plain View, so if it is absent the message names layout1
      // before any nested lookup runs.
      id = R.id.layout1;
      View layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }
      // The nested binding gets the layout1 view, not the screen root, as its root. Any failure
      // inside its own bind comes from that call, not from this block's break.
      VFullTankSettingsBinding binding_layout1 = VFullTankSettingsBinding.bind(layout1);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only below rootView. A root
      // that is not a ConstraintLayout throws ClassCastException here, after layout1 has already
      // been bound.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView_ and once as rootLayout, so both
      // root fields always match.
      return new FragmentFiltersBinding((ConstraintLayout) rootView, allItemLabel,
          allItemsFilterSwitcher, btnClose, divider, filterHeaderHolder, filterLoading,
          filtersRecyclerView, fullTankSettingsContainer, binding_layout1, progressBar, rootLayout,
          title);
    }
    // The id left over from the break becomes its package:type/name text. For an id unknown to
    // these resources, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
