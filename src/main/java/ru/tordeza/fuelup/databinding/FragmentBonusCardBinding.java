/*
 * Binds the fragment_bonus_card layout, whose root is a CoordinatorLayout, to typed references: a
 * code entry field, a company image and name, a card-info text, a card view, a result button in a
 * FrameLayout with its own progress bar, and an included toolbar. inflate turns the layout
 * resource into a view, and bind resolves each child by id in field order. The included toolbar is
 * converted into a ToolbarTemplateBinding before the instance is built. A missing child stops bind
 * with a NullPointerException that names the id.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentBonusCardBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is typed as CoordinatorLayout, so the cast in bind fails for a
   * root of any other type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonBonusCardResult;

  @NonNull
  public final CardView cardViewBonusCard;

  @NonNull
  public final FrameLayout containerBonusCardResultButton;

  @NonNull
  public final EditText editTextBonusCardCode;

  @NonNull
  public final ImageView imageBonusCardCompany;

  @NonNull
  public final ProgressBar progressBarBonusCardResultButton;

  @NonNull
  public final TextView textBonusCardCardInfo;

  @NonNull
  public final TextView textBonusCardCompanyName;

  /**
   * Not a view but a nested binding, built from the included toolbar view by
   * ToolbarTemplateBinding.bind.
   */
  @NonNull
  public final ToolbarTemplateBinding toolbarTemplate;

  private FragmentBonusCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonBonusCardResult, @NonNull CardView cardViewBonusCard,
      @NonNull FrameLayout containerBonusCardResultButton,
      @NonNull EditText editTextBonusCardCode, @NonNull ImageView imageBonusCardCompany,
      @NonNull ProgressBar progressBarBonusCardResultButton,
      @NonNull TextView textBonusCardCardInfo, @NonNull TextView textBonusCardCompanyName,
      @NonNull ToolbarTemplateBinding toolbarTemplate) {
    this.rootView = rootView;
    this.buttonBonusCardResult = buttonBonusCardResult;
    this.cardViewBonusCard = cardViewBonusCard;
    this.containerBonusCardResultButton = containerBonusCardResultButton;
    this.editTextBonusCardCode = editTextBonusCardCode;
    this.imageBonusCardCompany = imageBonusCardCompany;
    this.progressBarBonusCardResultButton = progressBarBonusCardResultButton;
    this.textBonusCardCardInfo = textBonusCardCardInfo;
    this.textBonusCardCompanyName = textBonusCardCompanyName;
    this.toolbarTemplate = toolbarTemplate;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBonusCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no parent-derived layout parameters and the
    // caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBonusCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the view is added below instead, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bonus_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBonusCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block is the single exit for failed lookups: every break jumps past the return
    // to the error code, carrying the last id written.
    missingId: {
      // Resource names use underscores, such as button_bonusCard_result, while the fields drop
      // them; the exception message reports the underscored resource name.
      id = R.id.button_bonusCard_result;
      Button buttonBonusCardResult = ViewBindings.findChildViewById(rootView, id);
      if (buttonBonusCardResult == null) {
        break missingId;
      }

      id = R.id.cardView_bonusCard;
      CardView cardViewBonusCard = ViewBindings.findChildViewById(rootView, id);
      if (cardViewBonusCard == null) {
        break missingId;
      }

      id = R.id.container_bonusCard_resultButton;
      FrameLayout containerBonusCardResultButton = ViewBindings.findChildViewById(rootView, id);
      if (containerBonusCardResultButton == null) {
        break missingId;
      }

      id = R.id.editText_bonusCard_code;
      EditText editTextBonusCardCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextBonusCardCode == null) {
        break missingId;
      }

      id = R.id.image_bonusCard_company;
      ImageView imageBonusCardCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageBonusCardCompany == null) {
        break missingId;
      }

      id = R.id.progressBar_bonusCard_resultButton;
      ProgressBar progressBarBonusCardResultButton = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBonusCardResultButton == null) {
        break missingId;
      }

      id = R.id.text_bonusCard_cardInfo;
      TextView textBonusCardCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (textBonusCardCardInfo == null) {
        break missingId;
      }

      id = R.id.text_bonusCard_companyName;
      TextView textBonusCardCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (textBonusCardCompanyName == null) {
        break missingId;
      }

      id = R.id.toolbar_template;
      View toolbarTemplate = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTemplate == null) {
        break missingId;
      }
      // The toolbar is checked last, so this nested bind runs only after every other child has
      // been found.
      ToolbarTemplateBinding binding_toolbarTemplate = ToolbarTemplateBinding.bind(toolbarTemplate);

      return new FragmentBonusCardBinding((CoordinatorLayout) rootView, buttonBonusCardResult,
          cardViewBonusCard, containerBonusCardResultButton, editTextBonusCardCode,
          imageBonusCardCompany, progressBarBonusCardResultButton, textBonusCardCardInfo,
          textBonusCardCompanyName, binding_toolbarTemplate);
    }
    // For example, a layout lacking text_bonusCard_companyName breaks with id set to that
    // resource, and the message ends with its full name of the form
    // package:id/text_bonusCard_companyName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
