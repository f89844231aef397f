/*
 * Binds the web page layout. inflate inflates fragment_web_page and passes the root to bind, which
 * looks up the close button, the nested toolbar, a divider, the WebView and the progress bar in
 * that order and throws on the first absent one. Only when all are found does the private
 * constructor store them in final fields.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentWebPageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final WebView pageContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same object as the private rootView_ that getRoot returns: bind casts its single root
   * parameter once for each, and no child is looked up under this name.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  private FragmentWebPageBinding(@NonNull CoordinatorLayout rootView_, @NonNull ImageView btnClose,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull View dividerToolbar,
      @NonNull WebView pageContainer, @NonNull ProgressBar progressBar,
      @NonNull CoordinatorLayout rootView) {
    this.rootView_ = rootView_;
    this.btnClose = btnClose;
    this.customToolbar = customToolbar;
    this.dividerToolbar = dividerToolbar;
    this.pageContainer = pageContainer;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView rather than by the inflater, so inflate always gets the layout
    // root back; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebPageBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before the remaining lookups run, so this nested bind executes even
      // when a later id such as pageContainer turns out missing.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.pageContainer;
      WebView pageContainer = ViewBindings.findChildViewById(rootView, id);
      if (pageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Both this local and the first constructor argument are casts of the same parameter; a root
      // that is not a CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout rootView_ = (CoordinatorLayout) rootView;

      return new FragmentWebPageBinding((CoordinatorLayout) rootView, btnClose, binding_customToolbar, dividerToolbar, pageContainer, progressBar, rootView_);
    }
    // Reached via break; the message names the first missing id in lookup order, for example one
    // ending in id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
