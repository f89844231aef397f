/*
 * Binds the item_loyalty layout, which has a ConstraintLayout root, to eight required views: a
 * Barrier, three AppCompat images, a FrameLayout holder and three AppCompat text views. Both
 * inflate overloads end in bind. bind checks each ID in a fixed order and refuses to build the
 * binding if any is absent. The finished object holds fixed references and no other state.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ItemLoyaltyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views. It is bound like the rest,
   * and bind fails if the layout has no view under R.id.barrier.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView buttonRemoveLoyalty;

  @NonNull
  public final AppCompatImageView iconArrowRight;

  /**
   * Typed as FrameLayout here, so the view found under R.id.iconHolder must be a FrameLayout or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout iconHolder;

  @NonNull
  public final AppCompatTextView loyaltyBonusCountTextView;

  @NonNull
  public final AppCompatTextView loyaltyDescriptionTextView;

  @NonNull
  public final AppCompatImageView loyaltyIconImageView;

  @NonNull
  public final AppCompatTextView loyaltyTitleTextView;

  /**
   * Private, so every instance is built by bind after all eight lookups return non-null views.
   */
  private ItemLoyaltyBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView buttonRemoveLoyalty,
      @NonNull AppCompatImageView iconArrowRight, @NonNull FrameLayout iconHolder,
      @NonNull AppCompatTextView loyaltyBonusCountTextView,
      @NonNull AppCompatTextView loyaltyDescriptionTextView,
      @NonNull AppCompatImageView loyaltyIconImageView,
      @NonNull AppCompatTextView loyaltyTitleTextView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.buttonRemoveLoyalty = buttonRemoveLoyalty;
    this.iconArrowRight = iconArrowRight;
    this.iconHolder = iconHolder;
    this.loyaltyBonusCountTextView = loyaltyBonusCountTextView;
    this.loyaltyDescriptionTextView = loyaltyDescriptionTextView;
    this.loyaltyIconImageView = loyaltyIconImageView;
    this.loyaltyTitleTextView = loyaltyTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, and the explicit addView below adds it only
    // when asked. A null parent together with attachToParent set to true throws from that call.
    View root = inflater.inflate(R.layout.item_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoyaltyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its ID left in id.
    int id;
    missingId: {
      // The IDs are checked in this order, and the first null ends the block. For example, if
      // barrier and buttonRemoveLoyalty are found but iconArrowRight is not, the message names
      // iconArrowRight.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.buttonRemoveLoyalty;
      // The result is assigned to AppCompatImageView, so a view of a plain ImageView class under
      // this ID would raise ClassCastException rather than the missing-view exception.
      AppCompatImageView buttonRemoveLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (buttonRemoveLoyalty == null) {
        break missingId;
      }

      id = R.id.iconArrowRight;
      AppCompatImageView iconArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (iconArrowRight == null) {
        break missingId;
      }

      id = R.id.iconHolder;
      FrameLayout iconHolder = ViewBindings.findChildViewById(rootView, id);
      if (iconHolder == null) {
        break missingId;
      }

      id = R.id.loyaltyBonusCountTextView;
      AppCompatTextView loyaltyBonusCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyBonusCountTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyDescriptionTextView;
      AppCompatTextView loyaltyDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyIconImageView;
      AppCompatImageView loyaltyIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyIconImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyTitleTextView;
      AppCompatTextView loyaltyTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyTitleTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException for any other root.
      return new ItemLoyaltyBinding((ConstraintLayout) rootView, barrier, buttonRemoveLoyalty,
          iconArrowRight, iconHolder, loyaltyBonusCountTextView, loyaltyDescriptionTextView,
          loyaltyIconImageView, loyaltyTitleTextView);
    }
    // Only one ID is reported even if several views are missing, because the block is left at the
    // first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
