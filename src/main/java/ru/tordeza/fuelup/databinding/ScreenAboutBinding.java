/*
 * Binds the views of the screen_about layout, including an included toolbar, to typed fields.
 * inflate builds the view tree and hands its root to bind, which checks each required child id in
 * order, throws on the first missing one, and otherwise calls the private constructor. The toolbar
 * is stored as its own VCustomToolbarBinding, produced by binding the included view, rather than
 * as a plain View. The root is held both in the private rootView_ and the public rootView, which
 * are the same object.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView appVersionView;

  @NonNull
  public final TextView buttonPolicy;

  @NonNull
  public final LinearLayout content;

  /**
   * Built from the view found under the custom_toolbar id, so its contents come from that nested
   * binding.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final TextView offerButton;

  /**
   * Same object as rootView_, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  private ScreenAboutBinding(@NonNull ConstraintLayout rootView_, @NonNull TextView appVersionView,
      @NonNull TextView buttonPolicy, @NonNull LinearLayout content,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull TextView offerButton,
      @NonNull ConstraintLayout rootView, @NonNull View separator) {
    this.rootView_ = rootView_;
    this.appVersionView = appVersionView;
    this.buttonPolicy = buttonPolicy;
    this.content = content;
    this.customToolbar = customToolbar;
    this.offerButton = offerButton;
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ScreenAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root; attaching happens below, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.screen_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appVersionView;
      TextView appVersionView = ViewBindings.findChildViewById(rootView, id);
      if (appVersionView == null) {
        break missingId;
      }

      id = R.id.buttonPolicy;
      TextView buttonPolicy = ViewBindings.findChildViewById(rootView, id);
      if (buttonPolicy == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The id is custom_toolbar while the field is customToolbar; the layout must keep the
      // underscored id.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // If the nested bind throws, the exception leaves this method from here, before offerButton
      // and separator are checked.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.offerButton;
      TextView offerButton = ViewBindings.findChildViewById(rootView, id);
      if (offerButton == null) {
        break missingId;
      }

      // The cast comes before the separator lookup, so a root that is not a ConstraintLayout fails
      // here with a ClassCastException even when separator is present.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new ScreenAboutBinding((ConstraintLayout) rootView, appVersionView, buttonPolicy,
          content, binding_customToolbar, offerButton, rootView_, separator);
    }
    // id holds the last id tried; for example, with every view present except offerButton, the
    // message names offerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
