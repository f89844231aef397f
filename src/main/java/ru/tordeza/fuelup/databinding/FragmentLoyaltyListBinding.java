/*
 * Wraps the view tree inflated from R.layout.fragment_loyalty_list in an object whose final fields
 * give typed access to every required child view, so callers avoid repeated id lookups. Callers
 * either use inflate, which inflates the layout and passes the root to bind, or call bind on a
 * root they already have. bind looks up each id beneath that root and hands the results to the
 * private constructor, or throws if any is absent. The object holds nothing but these references,
 * and getRoot returns the same ConstraintLayout that the public rootView field also holds.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tordeza.fuelup.R;

public final class FragmentLoyaltyListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the trailing underscore keeps it apart from the public rootView field,
   * which bind fills with the same object.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RecyclerView addedRecyclerView;

  @NonNull
  public final AppCompatTextView availableLoyaltyHintTextView;

  @NonNull
  public final RecyclerView availableRecyclerView;

  @NonNull
  public final ViewPager2 bannerCarousel;

  @NonNull
  public final AppCompatTextView btnChange;

  @NonNull
  public final AppCompatTextView btnDone;

  @NonNull
  public final AppCompatImageView btnLeft;

  /**
   * Declared as a plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView loyaltyEmptyImageView;

  @NonNull
  public final LinearLayout loyaltyEmptyLayout;

  @NonNull
  public final AppCompatTextView loyaltyEmptyTextView;

  @NonNull
  public final LinearLayout loyaltyListLoading;

  @NonNull
  public final ConstraintLayout recyclerContainer;

  @NonNull
  public final AppCompatImageView rightArrow;

  /**
   * Same object as rootView_, reachable publicly under this name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView sberBalance;

  @NonNull
  public final ConstraintLayout sberLoyalty;

  @NonNull
  public final View separator;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView titleBanner;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final FrameLayout toolbarButtonContainer;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so each
   * field is set to a real view.
   */
  private FragmentLoyaltyListBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RecyclerView addedRecyclerView,
      @NonNull AppCompatTextView availableLoyaltyHintTextView,
      @NonNull RecyclerView availableRecyclerView, @NonNull ViewPager2 bannerCarousel,
      @NonNull AppCompatTextView btnChange, @NonNull AppCompatTextView btnDone,
      @NonNull AppCompatImageView btnLeft, @NonNull View divider, @NonNull AppCompatImageView icon,
      @NonNull AppCompatImageView loyaltyEmptyImageView, @NonNull LinearLayout loyaltyEmptyLayout,
      @NonNull AppCompatTextView loyaltyEmptyTextView, @NonNull LinearLayout loyaltyListLoading,
      @NonNull ConstraintLayout recyclerContainer, @NonNull AppCompatImageView rightArrow,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView sberBalance,
      @NonNull ConstraintLayout sberLoyalty, @NonNull View separator,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView titleBanner, @NonNull ConstraintLayout toolbar,
      @NonNull FrameLayout toolbarButtonContainer) {
    this.rootView_ = rootView_;
    this.addedRecyclerView = addedRecyclerView;
    this.availableLoyaltyHintTextView = availableLoyaltyHintTextView;
    this.availableRecyclerView = availableRecyclerView;
    this.bannerCarousel = bannerCarousel;
    this.btnChange = btnChange;
    this.btnDone = btnDone;
    this.btnLeft = btnLeft;
    this.divider = divider;
    this.icon = icon;
    this.loyaltyEmptyImageView = loyaltyEmptyImageView;
    this.loyaltyEmptyLayout = loyaltyEmptyLayout;
    this.loyaltyEmptyTextView = loyaltyEmptyTextView;
    this.loyaltyListLoading = loyaltyListLoading;
    this.recyclerContainer = recyclerContainer;
    this.rightArrow = rightArrow;
    this.rootView = rootView;
    this.sberBalance = sberBalance;
    this.sberLoyalty = sberLoyalty;
    this.separator = separator;
    this.swipeContainer = swipeContainer;
    this.title = title;
    this.titleBanner = titleBanner;
    this.toolbar = toolbar;
    this.toolbarButtonContainer = toolbarButtonContainer;
  }

  /**
   * Satisfies ViewBinding with the layout root; this is the same instance as the public rootView
   * field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so layout params from the XML root are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentLoyaltyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and adds the root afterwards, so the view returned is the
    // layout root itself, which bind needs, while parent still supplies layout params. With
    // attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_loyalty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the required views in field order; the first lookup that returns null aborts the
   * whole binding with an exception, so either every reference is present or no object is made.
   */
  @NonNull
  public static FragmentLoyaltyListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Labelled block: break missingId skips the return and lands on the error path below, so one
    // throw serves all lookups.
    missingId: {
      id = R.id.addedRecyclerView;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type on assignment, so a view with this id but another class fails with
      // ClassCastException rather than reading as null.
      RecyclerView addedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (addedRecyclerView == null) {
        break missingId;
      }

      id = R.id.availableLoyaltyHintTextView;
      AppCompatTextView availableLoyaltyHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (availableLoyaltyHintTextView == null) {
        break missingId;
      }

      id = R.id.availableRecyclerView;
      RecyclerView availableRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (availableRecyclerView == null) {
        break missingId;
      }

      id = R.id.bannerCarousel;
      ViewPager2 bannerCarousel = ViewBindings.findChildViewById(rootView, id);
      if (bannerCarousel == null) {
        break missingId;
      }

      id = R.id.btnChange;
      AppCompatTextView btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loyaltyEmptyImageView;
      AppCompatImageView loyaltyEmptyImageView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmptyImageView == null) {
        break missingId;
      }

      id = R.id.loyaltyEmptyLayout;
      LinearLayout loyaltyEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmptyLayout == null) {
        break missingId;
      }

      id = R.id.loyaltyEmptyTextView;
      AppCompatTextView loyaltyEmptyTextView = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyEmptyTextView == null) {
        break missingId;
      }

      id = R.id.loyaltyListLoading;
      LinearLayout loyaltyListLoading = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyListLoading == null) {
        break missingId;
      }

      id = R.id.recyclerContainer;
      ConstraintLayout recyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (recyclerContainer == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      AppCompatImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The root is cast here, between lookups; a root that is not a ConstraintLayout throws
      // ClassCastException at this point, after the earlier lookups have already run.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.sberBalance;
      AppCompatTextView sberBalance = ViewBindings.findChildViewById(rootView, id);
      if (sberBalance == null) {
        break missingId;
      }

      id = R.id.sberLoyalty;
      ConstraintLayout sberLoyalty = ViewBindings.findChildViewById(rootView, id);
      if (sberLoyalty == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.swipeContainer;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBanner;
      AppCompatTextView titleBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleBanner == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarButtonContainer;
      FrameLayout toolbarButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarButtonContainer == null) {
        break missingId;
      }

      // The same root is cast again for rootView_, so both root fields point at one object.
      return new FragmentLoyaltyListBinding((ConstraintLayout) rootView, addedRecyclerView,
          availableLoyaltyHintTextView, availableRecyclerView, bannerCarousel, btnChange, btnDone,
          btnLeft, divider, icon, loyaltyEmptyImageView, loyaltyEmptyLayout, loyaltyEmptyTextView,
          loyaltyListLoading, recyclerContainer, rightArrow, rootView2, sberBalance, sberLoyalty,
          separator, swipeContainer, title, titleBanner, toolbar, toolbarButtonContainer);
    }
    // Turns the failing id into its full resource name for the message; for example, if btnDone is
    // absent, the block exits with id equal to R.id.btnDone and the text ends in that id's
    // package:id/btnDone name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
