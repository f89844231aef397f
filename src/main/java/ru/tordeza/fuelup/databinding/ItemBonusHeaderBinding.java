/*
 * Binds the item_bonus_header layout, whose root is a ConstraintLayout, to one required TextView.
 * The inflate overloads build the view tree from the layout and then call bind. bind looks the
 * header up beneath the root and either returns a binding that holds the root and that view, or
 * throws naming the missing ID.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemBonusHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textBonusListHeader;

  private ItemBonusHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textBonusListHeader) {
    this.rootView = rootView;
    this.textBonusListHeader = textBonusListHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBonusHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBonusHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout parameters without adding the view,
    // so the view is added once, in the explicit step below. If attachToParent is true, parent
    // must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_bonus_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBonusHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      id = R.id.text_bonusList_header;
      TextView textBonusListHeader = ViewBindings.findChildViewById(rootView, id);
      if (textBonusListHeader == null) {
        break missingId;
      }

      // Reached only when the lookup found the header. The cast requires the layout's root to be a
      // ConstraintLayout, and any other root type raises ClassCastException here.
      return new ItemBonusHeaderBinding((ConstraintLayout) rootView, textBonusListHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
