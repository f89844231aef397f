/*
 * Wraps the view tree of the refueling-process fragment layout in one object whose final fields
 * point at its named child views, so callers reach them without repeated lookups. Callers get an
 * instance from inflate, which inflates the layout and delegates to bind, or from bind directly
 * when the tree already exists. bind looks up every required id in a fixed order, stops at the
 * first absent one and throws with its resource name. Only when all are present does it call the
 * private constructor, which stores each reference once. The custom_toolbar child is wrapped in
 * its own nested VCustomToolbarBinding.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;
import ru.tordeza.fuelup.ui.widget.CancelErrorInformation;

/**
 * Holds no mutable state: every field is final and assigned once in the constructor, so a binding
 * stays tied to the single view tree it was built from.
 */
public final class FragmentRefuelingProcessBinding implements ViewBinding {
  /**
   * The outermost CoordinatorLayout that bind receives and getRoot returns. It is distinct from
   * the public rootView field below, which is a ConstraintLayout child looked up by R.id.rootView.
   */
  @NonNull
  private final CoordinatorLayout rootView_;

  @NonNull
  public final TextView bonusesPayedLabelTextView;

  @NonNull
  public final TextView bonusesPayedValueTextView;

  @NonNull
  public final CancelErrorInformation cancelErrorInformation;

  @NonNull
  public final TextView costLabelTextView;

  @NonNull
  public final TextView costValueTextView;

  @NonNull
  public final View costsDivider;

  /**
   * Holds the nested binding built from the view with id custom_toolbar, not the view itself; that
   * view is reached through customToolbar.getRoot().
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final ConstraintLayout dataLayout;

  @NonNull
  public final TextView discountedPriceTextView;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final TextView fuelColumnNumberTextView;

  @NonNull
  public final TextView fuelTextView;

  @NonNull
  public final TextView fullPriceLabelTextView;

  @NonNull
  public final TextView fullPriceValueTextView;

  @NonNull
  public final AppCompatImageView iconMessage;

  @NonNull
  public final TextView labelFuelColumnNumberTextView;

  @NonNull
  public final TextView labelFuelTypeTextView;

  @NonNull
  public final TextView labelLitersTextView;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final TextView litersTextView;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ConstraintLayout pricesHolder;

  @NonNull
  public final ImageView refuelingProgressImageView;

  /**
   * A ConstraintLayout found inside the tree under R.id.rootView. In bind it travels in a local
   * named rootView_, while the bind parameter named rootView becomes the private rootView_ field,
   * so the two names swap between bind and this class.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView rublesPayedLabelTextView;

  @NonNull
  public final TextView rublesPayedValueTextView;

  @NonNull
  public final ImageView spasiboLabel;

  @NonNull
  public final RelativeLayout statusDescription;

  @NonNull
  public final TextView statusRefuelingDescriptionTextView;

  @NonNull
  public final TextView statusRefuelingTextView;

  @NonNull
  public final AppCompatTextView textMessage;

  @NonNull
  public final TextView totalQuantity;

  /**
   * Arguments are positional and many share the type TextView, so swapping two of them still
   * compiles and silently binds the wrong view. The parameter order here, the field list above and
   * the argument list at the end of bind must change together.
   */
  private FragmentRefuelingProcessBinding(@NonNull CoordinatorLayout rootView_,
      @NonNull TextView bonusesPayedLabelTextView, @NonNull TextView bonusesPayedValueTextView,
      @NonNull CancelErrorInformation cancelErrorInformation, @NonNull TextView costLabelTextView,
      @NonNull TextView costValueTextView, @NonNull View costsDivider,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull ConstraintLayout dataLayout,
      @NonNull TextView discountedPriceTextView, @NonNull View dividerToolbar,
      @NonNull TextView fuelColumnNumberTextView, @NonNull TextView fuelTextView,
      @NonNull TextView fullPriceLabelTextView, @NonNull TextView fullPriceValueTextView,
      @NonNull AppCompatImageView iconMessage, @NonNull TextView labelFuelColumnNumberTextView,
      @NonNull TextView labelFuelTypeTextView, @NonNull TextView labelLitersTextView,
      @NonNull LinearLayoutCompat layoutMessage, @NonNull TextView litersTextView,
      @NonNull TextView priceTextView, @NonNull ConstraintLayout pricesHolder,
      @NonNull ImageView refuelingProgressImageView, @NonNull ConstraintLayout rootView,
      @NonNull TextView rublesPayedLabelTextView, @NonNull TextView rublesPayedValueTextView,
      @NonNull ImageView spasiboLabel, @NonNull RelativeLayout statusDescription,
      @NonNull TextView statusRefuelingDescriptionTextView,
      @NonNull TextView statusRefuelingTextView, @NonNull AppCompatTextView textMessage,
      @NonNull TextView totalQuantity) {
    this.rootView_ = rootView_;
    this.bonusesPayedLabelTextView = bonusesPayedLabelTextView;
    this.bonusesPayedValueTextView = bonusesPayedValueTextView;
    this.cancelErrorInformation = cancelErrorInformation;
    this.costLabelTextView = costLabelTextView;
    this.costValueTextView = costValueTextView;
    this.costsDivider = costsDivider;
    this.customToolbar = customToolbar;
    this.dataLayout = dataLayout;
    this.discountedPriceTextView = discountedPriceTextView;
    this.dividerToolbar = dividerToolbar;
    this.fuelColumnNumberTextView = fuelColumnNumberTextView;
    this.fuelTextView = fuelTextView;
    this.fullPriceLabelTextView = fullPriceLabelTextView;
    this.fullPriceValueTextView = fullPriceValueTextView;
    this.iconMessage = iconMessage;
    this.labelFuelColumnNumberTextView = labelFuelColumnNumberTextView;
    this.labelFuelTypeTextView = labelFuelTypeTextView;
    this.labelLitersTextView = labelLitersTextView;
    this.layoutMessage = layoutMessage;
    this.litersTextView = litersTextView;
    this.priceTextView = priceTextView;
    this.pricesHolder = pricesHolder;
    this.refuelingProgressImageView = refuelingProgressImageView;
    this.rootView = rootView;
    this.rublesPayedLabelTextView = rublesPayedLabelTextView;
    this.rublesPayedValueTextView = rublesPayedValueTextView;
    this.spasiboLabel = spasiboLabel;
    this.statusDescription = statusDescription;
    this.statusRefuelingDescriptionTextView = statusRefuelingDescriptionTextView;
    this.statusRefuelingTextView = statusRefuelingTextView;
    this.textMessage = textMessage;
    this.totalQuantity = totalQuantity;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView_;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no container to build layout
   * parameters against; the three-argument form takes a parent when one is known.
   */
  @NonNull
  public static FragmentRefuelingProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRefuelingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root, while
    // attaching is forced off here and done by addView below. This way inflate returns the layout
    // root itself, ready for bind, rather than the parent. attachToParent true needs a non-null
    // parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_refueling_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If attachToParent was true, the root is already in parent by the time bind runs, including
    // when bind throws for a missing view.
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a CoordinatorLayout with all the ids below
   * among its descendants. Each findChildViewById result is cast to the declared local type on
   * assignment, so a view of another class under a matching id fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public static FragmentRefuelingProcessBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so a missing one is reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return at its end and falling
    // through to the throw after it. Nothing past a failure is looked up, so only the first
    // missing id in this order is reported.
    missingId: {
      id = R.id.bonusesPayedLabelTextView;
      TextView bonusesPayedLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesPayedLabelTextView == null) {
        break missingId;
      }

      id = R.id.bonusesPayedValueTextView;
      TextView bonusesPayedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesPayedValueTextView == null) {
        break missingId;
      }

      id = R.id.cancelErrorInformation;
      CancelErrorInformation cancelErrorInformation = ViewBindings.findChildViewById(rootView, id);
      if (cancelErrorInformation == null) {
        break missingId;
      }

      id = R.id.costLabelTextView;
      TextView costLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (costLabelTextView == null) {
        break missingId;
      }

      id = R.id.costValueTextView;
      TextView costValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (costValueTextView == null) {
        break missingId;
      }

      id = R.id.costsDivider;
      View costsDivider = ViewBindings.findChildViewById(rootView, id);
      if (costsDivider == null) {
        break missingId;
      }

      // Looked up as a plain View and only then handed to VCustomToolbarBinding.bind, so the
      // nested binding is built only once the toolbar view is known to exist. The layout id uses
      // an underscore while the field is customToolbar.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.dataLayout;
      ConstraintLayout dataLayout = ViewBindings.findChildViewById(rootView, id);
      if (dataLayout == null) {
        break missingId;
      }

      id = R.id.discountedPriceTextView;
      TextView discountedPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountedPriceTextView == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.fuelColumnNumberTextView;
      TextView fuelColumnNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (fuelColumnNumberTextView == null) {
        break missingId;
      }

      id = R.id.fuelTextView;
      TextView fuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fuelTextView == null) {
        break missingId;
      }

      id = R.id.fullPriceLabelTextView;
      TextView fullPriceLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceLabelTextView == null) {
        break missingId;
      }

      id = R.id.fullPriceValueTextView;
      TextView fullPriceValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (fullPriceValueTextView == null) {
        break missingId;
      }

      id = R.id.iconMessage;
      AppCompatImageView iconMessage = ViewBindings.findChildViewById(rootView, id);
      if (iconMessage == null) {
        break missingId;
      }

      id = R.id.labelFuelColumnNumberTextView;
      TextView labelFuelColumnNumberTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelFuelColumnNumberTextView == null) {
        break missingId;
      }

      id = R.id.labelFuelTypeTextView;
      TextView labelFuelTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelFuelTypeTextView == null) {
        break missingId;
      }

      id = R.id.labelLitersTextView;
      TextView labelLitersTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelLitersTextView == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayoutCompat layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.litersTextView;
      TextView litersTextView = ViewBindings.findChildViewById(rootView, id);
      if (litersTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.pricesHolder;
      ConstraintLayout pricesHolder = ViewBindings.findChildViewById(rootView, id);
      if (pricesHolder == null) {
        break missingId;
      }

      id = R.id.refuelingProgressImageView;
      ImageView refuelingProgressImageView = ViewBindings.findChildViewById(rootView, id);
      if (refuelingProgressImageView == null) {
        break missingId;
      }

      // This local receives the ConstraintLayout child with id rootView; the name rootView is
      // already taken by the method parameter, which is the CoordinatorLayout root.
      id = R.id.rootView;
      ConstraintLayout rootView_ = ViewBindings.findChildViewById(rootView, id);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.rublesPayedLabelTextView;
      TextView rublesPayedLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rublesPayedLabelTextView == null) {
        break missingId;
      }

      id = R.id.rublesPayedValueTextView;
      TextView rublesPayedValueTextView = ViewBindings.findChildViewById(rootView, id);
      if (rublesPayedValueTextView == null) {
        break missingId;
      }

      id = R.id.spasiboLabel;
      ImageView spasiboLabel = ViewBindings.findChildViewById(rootView, id);
      if (spasiboLabel == null) {
        break missingId;
      }

      id = R.id.statusDescription;
      RelativeLayout statusDescription = ViewBindings.findChildViewById(rootView, id);
      if (statusDescription == null) {
        break missingId;
      }

      id = R.id.statusRefuelingDescriptionTextView;
      TextView statusRefuelingDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusRefuelingDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.statusRefuelingTextView;
      TextView statusRefuelingTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusRefuelingTextView == null) {
        break missingId;
      }

      id = R.id.textMessage;
      AppCompatTextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.totalQuantity;
      TextView totalQuantity = ViewBindings.findChildViewById(rootView, id);
      if (totalQuantity == null) {
        break missingId;
      }

      // The cast of the root to CoordinatorLayout happens only here, after every lookup succeeded,
      // so a root of another class throws ClassCastException instead of the missing-view error.
      // The parameter rootView goes first, into the private root slot, and the local rootView_
      // fills the slot of the public rootView field.
      return new FragmentRefuelingProcessBinding((CoordinatorLayout) rootView,
          bonusesPayedLabelTextView, bonusesPayedValueTextView, cancelErrorInformation,
          costLabelTextView, costValueTextView, costsDivider, binding_customToolbar, dataLayout,
          discountedPriceTextView, dividerToolbar, fuelColumnNumberTextView, fuelTextView,
          fullPriceLabelTextView, fullPriceValueTextView, iconMessage,
          labelFuelColumnNumberTextView, labelFuelTypeTextView, labelLitersTextView, layoutMessage,
          litersTextView, priceTextView, pricesHolder, refuelingProgressImageView, rootView_,
          rublesPayedLabelTextView, rublesPayedValueTextView, spasiboLabel, statusDescription,
          statusRefuelingDescriptionTextView, statusRefuelingTextView, textMessage, totalQuantity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing totalQuantity gives a message ending in
    // id/totalQuantity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
