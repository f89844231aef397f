/*
 * Binds the news overlay panel: a FrameLayout root whose required children are a text view and a
 * ConstraintLayout holder. The inflate overloads pass the inflated root to bind. bind finds the
 * text view and then the holder by id, and builds the instance only if both are present; the first
 * missing one is named in the thrown exception.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VNewsOverlayPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView newsOverlayPanelText;

  @NonNull
  public final ConstraintLayout smallNewsContentHolder;

  private VNewsOverlayPanelBinding(@NonNull FrameLayout rootView,
      @NonNull TextView newsOverlayPanelText,
      @NonNull ConstraintLayout smallNewsContentHolder) {
    this.rootView = rootView;
    this.newsOverlayPanelText = newsOverlayPanelText;
    this.smallNewsContentHolder = smallNewsContentHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VNewsOverlayPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VNewsOverlayPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps root as the panel's FrameLayout while
    // taking layout params from the parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.v_news_overlay_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VNewsOverlayPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves the block with id holding that view's id. For example, if the text
    // view is present but the holder is not, the message names smallNewsContentHolder.
    missingId: {
      id = R.id.news_overlay_panel_text;
      TextView newsOverlayPanelText = ViewBindings.findChildViewById(rootView, id);
      if (newsOverlayPanelText == null) {
        break missingId;
      }

      id = R.id.smallNewsContentHolder;
      ConstraintLayout smallNewsContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (smallNewsContentHolder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the panel's root is not a FrameLayout.
      return new VNewsOverlayPanelBinding((FrameLayout) rootView, newsOverlayPanelText,
          smallNewsContentHolder);
    }
    // The numeric id becomes its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
