/*
 * Binds the item_payhistory_header layout, whose root is a RelativeLayout, to four required text
 * views. The inflate overloads create the views and pass the root to bind. bind looks up each view
 * in order and builds the binding only when all four are found. Otherwise it throws, naming the
 * first missing ID.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemPayhistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView costTv;

  @NonNull
  public final TextView dateDescriptionTv;

  /**
   * Looked up as a TextView, so the view under R.id.slashView must be a TextView or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final TextView slashView;

  @NonNull
  public final TextView volumeTv;

  /**
   * Private, so each instance comes from bind with all four text views already checked as
   * non-null.
   */
  private ItemPayhistoryHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView costTv, @NonNull TextView dateDescriptionTv, @NonNull TextView slashView,
      @NonNull TextView volumeTv) {
    this.rootView = rootView;
    this.costTv = costTv;
    this.dateDescriptionTv = dateDescriptionTv;
    this.slashView = slashView;
    this.volumeTv = volumeTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPayhistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPayhistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without adding the view. The explicit addView
    // then attaches it only when attachToParent is true, and a null parent fails there.
    View root = inflater.inflate(R.layout.item_payhistory_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPayhistoryHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The lookup order fixes which ID the error names. For example, if costTv is present but
      // dateDescriptionTv is absent, the break leaves id at R.id.dateDescriptionTv, and slashView
      // and volumeTv are never checked.
      id = R.id.costTv;
      TextView costTv = ViewBindings.findChildViewById(rootView, id);
      if (costTv == null) {
        break missingId;
      }

      id = R.id.dateDescriptionTv;
      TextView dateDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (dateDescriptionTv == null) {
        break missingId;
      }

      id = R.id.slashView;
      TextView slashView = ViewBindings.findChildViewById(rootView, id);
      if (slashView == null) {
        break missingId;
      }

      id = R.id.volumeTv;
      TextView volumeTv = ViewBindings.findChildViewById(rootView, id);
      if (volumeTv == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast requires the layout's root to be a
      // RelativeLayout and throws ClassCastException otherwise.
      return new ItemPayhistoryHeaderBinding((RelativeLayout) rootView, costTv, dateDescriptionTv,
          slashView, volumeTv);
    }
    // Turns the int ID of the first missing view into its full package:id/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
