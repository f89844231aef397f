/*
 * Binds the screen_help layout to typed fields: six row layouts with their separators, six chevron
 * images, an overall separator, and an included toolbar held as its own VCustomToolbarBinding.
 * inflate inflates the layout and hands the root to bind, which looks up each required id in order
 * and throws on the first missing one. Only when all are found does it build the instance through
 * the private constructor, so every field of a returned binding is non-null. The root
 * ConstraintLayout is stored twice, privately for getRoot and publicly as rootView, and both point
 * at the same object.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class ScreenHelpBinding implements ViewBinding {
  /**
   * Same object as the public rootView field; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final RelativeLayout agreementLayout;

  @NonNull
  public final View agreementSeparator;

  /**
   * chevron1 to chevron6 are separate ids, each checked on its own, so the layout must contain all
   * six.
   */
  @NonNull
  public final ImageView chevron1;

  @NonNull
  public final ImageView chevron2;

  @NonNull
  public final ImageView chevron3;

  @NonNull
  public final ImageView chevron4;

  @NonNull
  public final ImageView chevron5;

  @NonNull
  public final ImageView chevron6;

  /**
   * Holds the result of binding the view found under custom_toolbar, not the raw view.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbar;

  @NonNull
  public final RelativeLayout faqLayout;

  @NonNull
  public final View faqSeparator;

  @NonNull
  public final RelativeLayout reportProblemLayout;

  @NonNull
  public final View reportProblemSeparator;

  /**
   * Set from the same cast root as rootView_, so comparing the two with == gives true.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout sugLayout;

  @NonNull
  public final View sugSeparator;

  @NonNull
  public final RelativeLayout supportLayout;

  @NonNull
  public final View supportSeparator;

  @NonNull
  public final RelativeLayout tutorialLayout;

  @NonNull
  public final View tutorialSeparator;

  /**
   * Private; bind has already found every argument non-null, and the two ConstraintLayout
   * parameters receive the same object.
   */
  private ScreenHelpBinding(@NonNull ConstraintLayout rootView_,
      @NonNull RelativeLayout agreementLayout, @NonNull View agreementSeparator,
      @NonNull ImageView chevron1, @NonNull ImageView chevron2, @NonNull ImageView chevron3,
      @NonNull ImageView chevron4, @NonNull ImageView chevron5, @NonNull ImageView chevron6,
      @NonNull VCustomToolbarBinding customToolbar, @NonNull RelativeLayout faqLayout,
      @NonNull View faqSeparator, @NonNull RelativeLayout reportProblemLayout,
      @NonNull View reportProblemSeparator, @NonNull ConstraintLayout rootView,
      @NonNull View separator, @NonNull RelativeLayout sugLayout, @NonNull View sugSeparator,
      @NonNull RelativeLayout supportLayout, @NonNull View supportSeparator,
      @NonNull RelativeLayout tutorialLayout, @NonNull View tutorialSeparator) {
    this.rootView_ = rootView_;
    this.agreementLayout = agreementLayout;
    this.agreementSeparator = agreementSeparator;
    this.chevron1 = chevron1;
    this.chevron2 = chevron2;
    this.chevron3 = chevron3;
    this.chevron4 = chevron4;
    this.chevron5 = chevron5;
    this.chevron6 = chevron6;
    this.customToolbar = customToolbar;
    this.faqLayout = faqLayout;
    this.faqSeparator = faqSeparator;
    this.reportProblemLayout = reportProblemLayout;
    this.reportProblemSeparator = reportProblemSeparator;
    this.rootView = rootView;
    this.separator = separator;
    this.sugLayout = sugLayout;
    this.sugSeparator = sugSeparator;
    this.supportLayout = supportLayout;
    this.supportSeparator = supportSeparator;
    this.tutorialLayout = tutorialLayout;
    this.tutorialSeparator = tutorialSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ScreenHelpBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the root's layout
    // attributes get no parent to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not forwarded; the inflater uses parent only for layout params, and the
    // root is attached below when asked.
    View root = inflater.inflate(R.layout.screen_help, parent, false);
    // A true attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view containing the required ids, such as one inflated elsewhere; the root must be
   * a ConstraintLayout for the casts below.
   */
  @NonNull
  public static ScreenHelpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id naming the missing view, so the single throw after the
    // block covers all twenty lookups.
    missingId: {
      id = R.id.agreementLayout;
      RelativeLayout agreementLayout = ViewBindings.findChildViewById(rootView, id);
      if (agreementLayout == null) {
        break missingId;
      }

      id = R.id.agreementSeparator;
      View agreementSeparator = ViewBindings.findChildViewById(rootView, id);
      if (agreementSeparator == null) {
        break missingId;
      }

      id = R.id.chevron1;
      ImageView chevron1 = ViewBindings.findChildViewById(rootView, id);
      if (chevron1 == null) {
        break missingId;
      }

      id = R.id.chevron2;
      ImageView chevron2 = ViewBindings.findChildViewById(rootView, id);
      if (chevron2 == null) {
        break missingId;
      }

      id = R.id.chevron3;
      ImageView chevron3 = ViewBindings.findChildViewById(rootView, id);
      if (chevron3 == null) {
        break missingId;
      }

      id = R.id.chevron4;
      ImageView chevron4 = ViewBindings.findChildViewById(rootView, id);
      if (chevron4 == null) {
        break missingId;
      }

      id = R.id.chevron5;
      ImageView chevron5 = ViewBindings.findChildViewById(rootView, id);
      if (chevron5 == null) {
        break missingId;
      }

      id = R.id.chevron6;
      ImageView chevron6 = ViewBindings.findChildViewById(rootView, id);
      if (chevron6 == null) {
        break missingId;
      }

      // The id is custom_toolbar while the field is customToolbar; the layout must keep the
      // underscored id.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves bind directly, before the remaining
      // eleven lookups from faqLayout on.
      VCustomToolbarBinding binding_customToolbar = VCustomToolbarBinding.bind(customToolbar);

      id = R.id.faqLayout;
      RelativeLayout faqLayout = ViewBindings.findChildViewById(rootView, id);
      if (faqLayout == null) {
        break missingId;
      }

      id = R.id.faqSeparator;
      View faqSeparator = ViewBindings.findChildViewById(rootView, id);
      if (faqSeparator == null) {
        break missingId;
      }

      id = R.id.reportProblemLayout;
      RelativeLayout reportProblemLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemLayout == null) {
        break missingId;
      }

      id = R.id.reportProblemSeparator;
      View reportProblemSeparator = ViewBindings.findChildViewById(rootView, id);
      if (reportProblemSeparator == null) {
        break missingId;
      }

      // The cast sits between the reportProblemSeparator and separator checks, so a root that is
      // not a ConstraintLayout fails with a ClassCastException here even when the later children
      // exist.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sugLayout;
      RelativeLayout sugLayout = ViewBindings.findChildViewById(rootView, id);
      if (sugLayout == null) {
        break missingId;
      }

      id = R.id.sugSeparator;
      View sugSeparator = ViewBindings.findChildViewById(rootView, id);
      if (sugSeparator == null) {
        break missingId;
      }

      id = R.id.supportLayout;
      RelativeLayout supportLayout = ViewBindings.findChildViewById(rootView, id);
      if (supportLayout == null) {
        break missingId;
      }

      id = R.id.supportSeparator;
      View supportSeparator = ViewBindings.findChildViewById(rootView, id);
      if (supportSeparator == null) {
        break missingId;
      }

      id = R.id.tutorialLayout;
      RelativeLayout tutorialLayout = ViewBindings.findChildViewById(rootView, id);
      if (tutorialLayout == null) {
        break missingId;
      }

      id = R.id.tutorialSeparator;
      View tutorialSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tutorialSeparator == null) {
        break missingId;
      }

      // rootView and rootView_ are the same object and fill both root fields. The argument order
      // must match the constructor's parameter list, where many neighbouring parameters share a
      // type and a swap would still compile.
      return new ScreenHelpBinding((ConstraintLayout) rootView, agreementLayout, agreementSeparator,
          chevron1, chevron2, chevron3, chevron4, chevron5, chevron6, binding_customToolbar,
          faqLayout, faqSeparator, reportProblemLayout, reportProblemSeparator, rootView_, separator,
          sugLayout, sugSeparator, supportLayout, supportSeparator, tutorialLayout,
          tutorialSeparator);
    }
    // id still holds the last id tried, so the message names the first missing view, e.g. "Missing
    // required view with ID: ru.tordeza.fuelup:id/chevron3".
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so a layout that loses one of these ids fails at bind time instead of leaving a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
