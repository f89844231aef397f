/*
 * Binds the fragment_refueling_finished layout, whose root is a CoordinatorLayout. Two children
 * are included layouts: their root views are found by ID and wrapped in their own binding classes.
 * The customToolbar and details fields expose those bindings instead of raw views. The other
 * children, such as cards, a rating bar, an edit text, a constraint Group and several TextViews,
 * are found directly by ID, and mainLayout is the root itself. The inflate overloads inflate the
 * layout detached and pass it to bind, which reports the first missing ID by name.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentRefuelingFinishedBinding implements ViewBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This field is a nested binding, not a View. It is built by passing the view found under
   * R.id.custom_toolbar to VCustomToolbarBinding.bind.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final CardView dataCardView;

  /**
   * This field is a nested binding built by passing the view found under R.id.details to
   * PayhistoryDetailsBinding.bind. The views inside that included layout are reached through its
   * fields.
   */
  @NonNull
  public final PayhistoryDetailsBinding details;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final CardView helpCardView;

  @NonNull
  public final AppCompatImageView helpIcon;

  @NonNull
  public final TextView labelHelpTextView;

  @NonNull
  public final TextView labelReviewTextView;

  @NonNull
  public final TextView leaveReviewButton;

  /**
   * This field points at the root CoordinatorLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final FrameLayout progressHolder;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView readyButton;

  @NonNull
  public final CardView reviewCardView;

  @NonNull
  public final EditText reviewEditText;

  /**
   * A constraintlayout Group is not a container. It applies visibility and elevation changes to
   * the views whose IDs it references, and bind finds it by ID like any other child.
   */
  @NonNull
  public final Group reviewGroup;

  @NonNull
  public final TextView subtitleHelpTextView;

  @NonNull
  public final RelativeLayout thankReview;

  @NonNull
  public final TextView thankReviewButton;

  private FragmentRefuelingFinishedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull CardView dataCardView,
      @NonNull PayhistoryDetailsBinding details, @NonNull View dividerToolbar,
      @NonNull CardView helpCardView, @NonNull AppCompatImageView helpIcon,
      @NonNull TextView labelHelpTextView, @NonNull TextView labelReviewTextView,
      @NonNull TextView leaveReviewButton, @NonNull CoordinatorLayout mainLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull FrameLayout progressHolder,
      @NonNull RatingBar ratingBar, @NonNull TextView readyButton, @NonNull CardView reviewCardView,
      @NonNull EditText reviewEditText, @NonNull Group reviewGroup,
      @NonNull TextView subtitleHelpTextView, @NonNull RelativeLayout thankReview,
      @NonNull TextView thankReviewButton) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.dataCardView = dataCardView;
    this.details = details;
    this.dividerToolbar = dividerToolbar;
    this.helpCardView = helpCardView;
    this.helpIcon = helpIcon;
    this.labelHelpTextView = labelHelpTextView;
    this.labelReviewTextView = labelReviewTextView;
    this.leaveReviewButton = leaveReviewButton;
    this.mainLayout = mainLayout;
    this.nestedScrollView = nestedScrollView;
    this.progressHolder = progressHolder;
    this.ratingBar = ratingBar;
    this.readyButton = readyButton;
    this.reviewCardView = reviewCardView;
    this.reviewEditText = reviewEditText;
    this.reviewGroup = reviewGroup;
    this.subtitleHelpTextView = subtitleHelpTextView;
    this.thankReview = thankReview;
    this.thankReviewButton = thankReviewButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRefuelingFinishedBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, giving a detached root without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefuelingFinishedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with false so that it returns this layout's root rather than
    // the parent. bind needs that root to find the children, and attaching is done afterwards only
    // when requested.
    View root = inflater.inflate(R.layout.fragment_refueling_finished, parent, false);
    if (attachToParent) {
      // This line runs only when attachToParent is true, and it dereferences parent, so parent
      // must be non-null whenever attaching is requested.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRefuelingFinishedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Only the included view's presence is checked through the missingId path. If the nested
      // bind call that follows throws, that exception leaves this method directly, without the
      // resource-name message built below.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // The nested bind runs right after its lookup and before the later IDs are checked. Anything
      // it throws therefore surfaces before a missing later view would be reported.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.dataCardView;
      CardView dataCardView = ViewBindings.findChildViewById(rootView, id);
      if (dataCardView == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The details view is wrapped the same way as the toolbar, between the custom_toolbar and
      // dividerToolbar checks.
      PayhistoryDetailsBinding binding_details = PayhistoryDetailsBinding.bind(details);

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.helpCardView;
      CardView helpCardView = ViewBindings.findChildViewById(rootView, id);
      if (helpCardView == null) {
        break missingId;
      }

      id = R.id.helpIcon;
      AppCompatImageView helpIcon = ViewBindings.findChildViewById(rootView, id);
      if (helpIcon == null) {
        break missingId;
      }

      id = R.id.labelHelpTextView;
      TextView labelHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelHelpTextView == null) {
        break missingId;
      }

      id = R.id.labelReviewTextView;
      TextView labelReviewTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewTextView == null) {
        break missingId;
      }

      id = R.id.leaveReviewButton;
      TextView leaveReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveReviewButton == null) {
        break missingId;
      }

      // This cast has no lookup and no null check. A root that is not a CoordinatorLayout throws
      // ClassCastException here, after the lookups above and before those below.
      CoordinatorLayout mainLayout = (CoordinatorLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressHolder;
      FrameLayout progressHolder = ViewBindings.findChildViewById(rootView, id);
      if (progressHolder == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.readyButton;
      TextView readyButton = ViewBindings.findChildViewById(rootView, id);
      if (readyButton == null) {
        break missingId;
      }

      id = R.id.reviewCardView;
      CardView reviewCardView = ViewBindings.findChildViewById(rootView, id);
      if (reviewCardView == null) {
        break missingId;
      }

      id = R.id.reviewEditText;
      EditText reviewEditText = ViewBindings.findChildViewById(rootView, id);
      if (reviewEditText == null) {
        break missingId;
      }

      id = R.id.reviewGroup;
      Group reviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (reviewGroup == null) {
        break missingId;
      }

      id = R.id.subtitleHelpTextView;
      TextView subtitleHelpTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleHelpTextView == null) {
        break missingId;
      }

      id = R.id.thank_review;
      RelativeLayout thankReview = ViewBindings.findChildViewById(rootView, id);
      if (thankReview == null) {
        break missingId;
      }

      id = R.id.thankReviewButton;
      TextView thankReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (thankReviewButton == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field, so rootView and mainLayout hold one
      // object. The two nested bindings are passed in place of their raw views.
      return new FragmentRefuelingFinishedBinding((CoordinatorLayout) rootView,
          binding_customToolbar, dataCardView, binding_details, dividerToolbar, helpCardView,
          helpIcon, labelHelpTextView, labelReviewTextView, leaveReviewButton, mainLayout,
          nestedScrollView, progressHolder, ratingBar, readyButton, reviewCardView, reviewEditText,
          reviewGroup, subtitleHelpTextView, thankReview, thankReviewButton);
    }
    // id is the first ID whose search returned null. getResourceName gives the full form, e.g.
    // "ru.tordeza.fuelup:id/ratingBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
