/*
 * Binds the fragment_progress_dialog layout, whose ConstraintLayout root contains two TextViews
 * and a ProgressBar. The inflate overloads inflate the layout detached and hand it to bind, which
 * resolves the three children by ID and fails on the first missing one. Two fields hold the root:
 * the private rootView_, returned by getRoot, and the public rootView.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentProgressDialogBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final TextView messageTextView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This is the same object as rootView_; bind passes the cast root in both constructor positions.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * bind's parameter is named rootView but lands in rootView_. Its local variable rootView_ lands
   * in the public rootView field. Both are the same cast root, so the crossed names change no
   * behavior.
   */
  private FragmentProgressDialogBinding(@NonNull ConstraintLayout rootView_,
      @NonNull TextView actionButton, @NonNull TextView messageTextView,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout rootView) {
    this.rootView_ = rootView_;
    this.actionButton = actionButton;
    this.messageTextView = messageTextView;
    this.progressBar = progressBar;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with false so it returns the layout's own root for bind. Attaching is
    // done separately, and only when asked.
    View root = inflater.inflate(R.layout.fragment_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.actionButton;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      TextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast has no lookup and no null check. A root that is not a ConstraintLayout throws
      // ClassCastException after the three lookups succeed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new FragmentProgressDialogBinding((ConstraintLayout) rootView, actionButton,
          messageTextView, progressBar, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
