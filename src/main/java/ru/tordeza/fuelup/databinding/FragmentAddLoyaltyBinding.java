/*
 * Binds the add-loyalty screen layout to typed fields: a toolbar with its title and back image, a
 * selector list, and three input groups for card, code and phone. Each group has a container, an
 * edit text, an underline view and a hint text. The phone group also has a country code view. A
 * caller gets an instance from an inflate method, which passes the new view to bind, or from bind
 * on an existing view. bind resolves the children by ID in a fixed order and constructs the object
 * only if all are present. The first missing ID ends the process with an exception naming it.
 * Apart from view references, the object keeps no state.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class FragmentAddLoyaltyBinding implements ViewBinding {
  /**
   * The root is stored under this name because the layout root's ID already claims the rootView
   * field name. getRoot returns this field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView addLoyaltyCardHintTextView;

  @NonNull
  public final AppCompatTextView addLoyaltyCodeHintTextView;

  @NonNull
  public final AppCompatTextView addLoyaltyPhoneHintTextView;

  /**
   * The Barrier is a ConstraintLayout helper that positions other views. It is bound like any
   * other child, so a layout without it still fails in bind.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final AppCompatImageView btnLeft;

  @NonNull
  public final AppCompatTextView buttonNext;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final AppCompatEditText cardInput;

  @NonNull
  public final View cardInputUnderline;

  @NonNull
  public final ConstraintLayout codeContainer;

  @NonNull
  public final AppCompatEditText codeInput;

  @NonNull
  public final View codeInputUnderline;

  @NonNull
  public final AppCompatTextView countryCode;

  @NonNull
  public final AppCompatTextView howWorksButton;

  @NonNull
  public final AppCompatTextView loyaltyHintText;

  @NonNull
  public final ConstraintLayout phoneContainer;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final View phoneInputUnderline;

  /**
   * This is the same object as root, since bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView selectorRecyclerView;

  @NonNull
  public final View separator;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  /**
   * Many parameters share a type, such as AppCompatTextView, View and ConstraintLayout. A call
   * with two same-typed arguments swapped still compiles and binds the wrong views, so the
   * argument order in bind must match this list exactly.
   */
  private FragmentAddLoyaltyBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatTextView addLoyaltyCardHintTextView,
      @NonNull AppCompatTextView addLoyaltyCodeHintTextView,
      @NonNull AppCompatTextView addLoyaltyPhoneHintTextView, @NonNull Barrier barrier,
      @NonNull AppCompatImageView btnLeft, @NonNull AppCompatTextView buttonNext,
      @NonNull ConstraintLayout cardContainer, @NonNull AppCompatEditText cardInput,
      @NonNull View cardInputUnderline, @NonNull ConstraintLayout codeContainer,
      @NonNull AppCompatEditText codeInput, @NonNull View codeInputUnderline,
      @NonNull AppCompatTextView countryCode, @NonNull AppCompatTextView howWorksButton,
      @NonNull AppCompatTextView loyaltyHintText, @NonNull ConstraintLayout phoneContainer,
      @NonNull AppCompatEditText phoneInput, @NonNull View phoneInputUnderline,
      @NonNull ConstraintLayout rootView, @NonNull RecyclerView selectorRecyclerView,
      @NonNull View separator, @NonNull ConstraintLayout toolbar,
      @NonNull AppCompatTextView toolbarTitle) {
    this.root = root;
    this.addLoyaltyCardHintTextView = addLoyaltyCardHintTextView;
    this.addLoyaltyCodeHintTextView = addLoyaltyCodeHintTextView;
    this.addLoyaltyPhoneHintTextView = addLoyaltyPhoneHintTextView;
    this.barrier = barrier;
    this.btnLeft = btnLeft;
    this.buttonNext = buttonNext;
    this.cardContainer = cardContainer;
    this.cardInput = cardInput;
    this.cardInputUnderline = cardInputUnderline;
    this.codeContainer = codeContainer;
    this.codeInput = codeInput;
    this.codeInputUnderline = codeInputUnderline;
    this.countryCode = countryCode;
    this.howWorksButton = howWorksButton;
    this.loyaltyHintText = loyaltyHintText;
    this.phoneContainer = phoneContainer;
    this.phoneInput = phoneInput;
    this.phoneInputUnderline = phoneInputUnderline;
    this.rootView = rootView;
    this.selectorRecyclerView = selectorRecyclerView;
    this.separator = separator;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This returns root, which is also the object held in rootView.
    return root;
  }

  @NonNull
  public static FragmentAddLoyaltyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's own layout parameters are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddLoyaltyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than the inflater, so passing true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_add_loyalty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddLoyaltyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and each sets id first. After a break, id identifies the first
    // missing view, and later views are not checked.
    missingId: {
      id = R.id.addLoyaltyCardHintTextView;
      AppCompatTextView addLoyaltyCardHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (addLoyaltyCardHintTextView == null) {
        break missingId;
      }

      id = R.id.addLoyaltyCodeHintTextView;
      AppCompatTextView addLoyaltyCodeHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (addLoyaltyCodeHintTextView == null) {
        break missingId;
      }

      id = R.id.addLoyaltyPhoneHintTextView;
      AppCompatTextView addLoyaltyPhoneHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (addLoyaltyPhoneHintTextView == null) {
        break missingId;
      }

      id = R.id.barrier;
      // The variable's declared type sets the expected class, so a view of another type under this
      // ID fails with a cast error rather than returning null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      AppCompatImageView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.buttonNext;
      AppCompatTextView buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      ConstraintLayout cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.cardInput;
      // The card, code and phone inputs are declared as AppCompatEditText, so the layout must use
      // that class or a subclass for each of them.
      AppCompatEditText cardInput = ViewBindings.findChildViewById(rootView, id);
      if (cardInput == null) {
        break missingId;
      }

      id = R.id.cardInputUnderline;
      View cardInputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (cardInputUnderline == null) {
        break missingId;
      }

      id = R.id.codeContainer;
      ConstraintLayout codeContainer = ViewBindings.findChildViewById(rootView, id);
      if (codeContainer == null) {
        break missingId;
      }

      id = R.id.codeInput;
      AppCompatEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.codeInputUnderline;
      View codeInputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (codeInputUnderline == null) {
        break missingId;
      }

      id = R.id.countryCode;
      // countryCode is the only phone-specific view beyond the group common to all three inputs,
      // so the phone group has one more required view than the card or code groups.
      AppCompatTextView countryCode = ViewBindings.findChildViewById(rootView, id);
      if (countryCode == null) {
        break missingId;
      }

      id = R.id.howWorksButton;
      AppCompatTextView howWorksButton = ViewBindings.findChildViewById(rootView, id);
      if (howWorksButton == null) {
        break missingId;
      }

      id = R.id.loyaltyHintText;
      AppCompatTextView loyaltyHintText = ViewBindings.findChildViewById(rootView, id);
      if (loyaltyHintText == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      ConstraintLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      AppCompatEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.phoneInputUnderline;
      View phoneInputUnderline = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputUnderline == null) {
        break missingId;
      }

      // A second local name is needed because the method parameter is already named rootView. The
      // cast throws ClassCastException if the root is not a ConstraintLayout, but only after the
      // first eighteen lookups have passed.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.selectorRecyclerView;
      // A RecyclerView is required even though it may be empty, since presence is all that bind
      // checks, not contents.
      RecyclerView selectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The root is cast again for the root argument, so root and rootView end up referring to the
      // same view.
      return new FragmentAddLoyaltyBinding((ConstraintLayout) rootView, addLoyaltyCardHintTextView,
          addLoyaltyCodeHintTextView, addLoyaltyPhoneHintTextView, barrier, btnLeft, buttonNext,
          cardContainer, cardInput, cardInputUnderline, codeContainer, codeInput, codeInputUnderline,
          countryCode, howWorksButton, loyaltyHintText, phoneContainer, phoneInput,
          phoneInputUnderline, rootView_, selectorRecyclerView, separator, toolbar, toolbarTitle);
    }
    // getResourceName converts the numeric ID into the resource name placed in the message. An ID
    // the resources do not know throws NotFoundException instead of the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
