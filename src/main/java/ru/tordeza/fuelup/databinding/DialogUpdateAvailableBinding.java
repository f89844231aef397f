/*
 * Binds the views of the update-available dialog layout to typed fields, so callers reach its
 * buttons and text without doing their own lookups. A caller either inflates the layout through
 * one of the inflate methods, which passes the new view on to bind, or hands an already inflated
 * view straight to bind. bind checks the required children by ID in a fixed order and builds the
 * object only when every one is found. Otherwise it throws, naming the first ID that was missing.
 * An instance holds only view references and no other state.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * an object exists.
 */
public final class DialogUpdateAvailableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonSkip;

  @NonNull
  public final AppCompatTextView buttonUpdateApp2;

  /**
   * This refers to the same object as rootView, because the layout root itself carries this ID.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout layoutDialogButtons;

  @NonNull
  public final AppCompatTextView textViewDialogNotAllowed;

  private DialogUpdateAvailableBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonSkip, @NonNull AppCompatTextView buttonUpdateApp2,
      @NonNull LinearLayout content, @NonNull LinearLayout layoutDialogButtons,
      @NonNull AppCompatTextView textViewDialogNotAllowed) {
    this.rootView = rootView;
    this.buttonSkip = buttonSkip;
    this.buttonUpdateApp2 = buttonUpdateApp2;
    this.content = content;
    this.layoutDialogButtons = layoutDialogButtons;
    this.textViewDialogNotAllowed = textViewDialogNotAllowed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateAvailableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are resolved against it, but attaching
    // is always done separately by addView below. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.dialog_update_available, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateAvailableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the ID of the view
    // that was absent. Only that first missing view is reported.
    missingId: {
      id = R.id.buttonSkip;
      AppCompatTextView buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttonUpdateApp2;
      AppCompatTextView buttonUpdateApp2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateApp2 == null) {
        break missingId;
      }

      // The root is the content view, so it is cast here rather than searched for. A root that is
      // not a LinearLayout fails with ClassCastException, but only after both button lookups have
      // passed.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.layoutDialogButtons;
      LinearLayout layoutDialogButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutDialogButtons == null) {
        break missingId;
      }

      id = R.id.textViewDialogNotAllowed;
      AppCompatTextView textViewDialogNotAllowed = ViewBindings.findChildViewById(rootView, id);
      if (textViewDialogNotAllowed == null) {
        break missingId;
      }

      return new DialogUpdateAvailableBinding((LinearLayout) rootView, buttonSkip, buttonUpdateApp2,
          content, layoutDialogButtons, textViewDialogNotAllowed);
    }
    // getResourceName turns the numeric ID into its resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
