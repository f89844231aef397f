/*
 * Wraps the item_payhistory_progress layout, a FrameLayout holding a load-more ProgressBar, in
 * typed fields. The inflate overloads build the view tree and hand it to bind. bind finds the bar,
 * or throws naming its ID, and reuses the root itself as rootPayHistoryProgress.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemPayhistoryProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressPayHistoryLoadMore;

  @NonNull
  public final FrameLayout rootPayHistoryProgress;

  private ItemPayhistoryProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressPayHistoryLoadMore,
      @NonNull FrameLayout rootPayHistoryProgress) {
    this.rootView = rootView;
    this.progressPayHistoryLoadMore = progressPayHistoryLoadMore;
    this.rootPayHistoryProgress = rootPayHistoryProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayhistoryProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayhistoryProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout params here. Attaching is done by the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payhistory_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayhistoryProgressBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.progress_payHistory_loadMore;
      // This is the only child lookup, so the exception below can name only this ID.
      ProgressBar progressPayHistoryLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (progressPayHistoryLoadMore == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing bar is reported before a root of the wrong
      // type. rootView and rootPayHistoryProgress end up as the same FrameLayout.
      FrameLayout rootPayHistoryProgress = (FrameLayout) rootView;

      return new ItemPayhistoryProgressBinding((FrameLayout) rootView,
          progressPayHistoryLoadMore, rootPayHistoryProgress);
    }
    // getResourceName gives the package:type/entry form, so the message ends with the full name of
    // the missing progress bar ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
