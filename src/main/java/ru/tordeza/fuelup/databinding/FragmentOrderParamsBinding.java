/*
 * Looks up and holds typed references to the views of the order-parameters screen layout, so
 * callers reach each child through a field instead of calling findViewById themselves. Control
 * enters through one of the two inflate methods or directly through bind. Both inflate methods
 * build the view tree and then hand its root to bind. bind resolves every required id under that
 * root in a fixed order, then passes the results to the private constructor, which only stores
 * them. Two included sub-layouts are wrapped in their own binding objects during that pass. The
 * first id that cannot be found ends the pass with an exception naming that id, so a binding
 * instance exists only when every lookup succeeded.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;
import ru.tordeza.fuelup.ui.widget.CancelErrorInformation;

/**
 * Immutable holder: every field is final and set once in the private constructor, and that
 * constructor is called only from bind, so no partially filled instance can be created from
 * outside.
 */
public final class FragmentOrderParamsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; typed CoordinatorLayout because bind casts the
   * root it receives to that class before storing it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatTextView bonusesString;

  @NonNull
  public final AppCompatTextView bonusesTitle;

  /**
   * Typed as the app's own widget class, so the layout must place that widget at this id; any
   * other view class there makes the typed assignment in bind fail with a ClassCastException.
   */
  @NonNull
  public final CancelErrorInformation cancelErrorInformation;

  /**
   * Stored exactly as found: no adapter, layout manager or listener is attached in this class, so
   * whoever uses the binding must set them up before items can show.
   */
  @NonNull
  public final RecyclerView columnRecyclerView;

  @NonNull
  public final TextView columnTitle;

  @NonNull
  public final TextView columnValue;

  /**
   * Holds a binding object built from the included view, not the included view itself, so its
   * children are reached through that binding's own fields rather than through lookups on this
   * root.
   */
  @NonNull
  public final VCustomToolbarBinding customToolbarOrderParams;

  /**
   * Bound from the resource id divider_1; the underscore is dropped in the field name, and
   * divider2 follows the same pattern with divider_2.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final FrameLayout fragmentOrderParamsFuelsLoading;

  @NonNull
  public final FrameLayout fragmentOrderParamsPumpsLoading;

  /**
   * Declared as plain View, so any view class placed at this id satisfies the lookup; the same
   * holds for fuelQuantityDisabler and the divider fields.
   */
  @NonNull
  public final View fuelChooserDisabler;

  @NonNull
  public final View fuelQuantityDisabler;

  @NonNull
  public final RecyclerView fuelRecyclerView;

  @NonNull
  public final TextView fuelTitle;

  @NonNull
  public final TextView fuelValue;

  @NonNull
  public final ConstraintLayout fullTankLayout;

  @NonNull
  public final LinearLayoutCompat fullTankLayoutInner;

  /**
   * A ConstraintLayout Group is a helper that draws nothing itself; visibility set on it is
   * applied to the views it references. That lets one call show or hide the whole set, and the
   * same applies to groupSelectFuel.
   */
  @NonNull
  public final Group groupCalculationMethod;

  @NonNull
  public final Group groupSelectFuel;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatImageView icCloseModeMessage;

  @NonNull
  public final AppCompatImageView icNotice;

  /**
   * Typed ImageView while its neighbours use AppCompatImageView; because AppCompatImageView
   * extends ImageView, either class at this id passes the assignment, whereas the neighbouring
   * fields accept only the AppCompat class or its subclasses.
   */
  @NonNull
  public final ImageView iconNotific;

  @NonNull
  public final AppCompatImageView iconPromo;

  @NonNull
  public final TextView labelCalculationMethodTextView;

  @NonNull
  public final TextView labelSelectColumnTextView;

  @NonNull
  public final TextView labelSelectFuelTextView;

  @NonNull
  public final LinearLayoutCompat layoutError;

  @NonNull
  public final LinearLayoutCompat layoutMessage;

  @NonNull
  public final LinearLayoutCompat layoutMessages;

  @NonNull
  public final ConstraintLayout layoutPostPay;

  @NonNull
  public final LinearLayoutCompat layoutPromo;

  @NonNull
  public final ConstraintLayout layoutSberSpasibo;

  @NonNull
  public final TextView litersTitle;

  @NonNull
  public final TextView litersValue;

  @NonNull
  public final AppCompatTextView litresFullTankRubles;

  @NonNull
  public final AppCompatTextView litresFullTankText;

  @NonNull
  public final ConstraintLayout litresLayout;

  @NonNull
  public final LinearLayoutCompat litresLayoutInner;

  @NonNull
  public final AppCompatTextView litresRubles;

  @NonNull
  public final AppCompatTextView litresText;

  /**
   * A separate ConstraintLayout found below the root; it is not the root itself, which is the
   * CoordinatorLayout kept in rootView.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView modeMessage;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed TextView rather than a button class; no click listener is set here, so any click
   * handling must be attached by the code that owns the binding.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final TextView noColumnHint;

  /**
   * Stored with whatever checked state the layout gives it; no change listener is registered in
   * this class.
   */
  @NonNull
  public final SwitchCompat payByBonusesSwitch;

  @NonNull
  public final ConstraintLayout rublesLayout;

  @NonNull
  public final LinearLayoutCompat rublesLayoutInner;

  @NonNull
  public final AppCompatTextView rublesLitres;

  @NonNull
  public final AppCompatTextView rublesOriginal;

  @NonNull
  public final AppCompatTextView rublesShouldPay;

  @NonNull
  public final AppCompatImageView secondMessageIcon;

  @NonNull
  public final LinearLayoutCompat secondMessageLayout;

  @NonNull
  public final AppCompatTextView secondMessageText;

  @NonNull
  public final AppCompatImageView spasiboLabel;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final AppCompatTextView textPromo;

  /**
   * Built from the view with id v_order_params_payment and stored as its own binding type, like
   * customToolbarOrderParams, so its inner views are reached through that object.
   */
  @NonNull
  public final VOrderParamsPaymentBinding vOrderParamsPayment;

  /**
   * Bound from the id v_quantity; as a RadioGroup it keeps at most one checked child button, and
   * nothing here selects one.
   */
  @NonNull
  public final RadioGroup vQuantity;

  /**
   * A ViewFlipper shows its first child until it is told otherwise; this class never changes the
   * displayed child.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final LinearLayoutCompat warningLayout;

  /**
   * Only bind calls this, and the argument order must match the parameter list exactly. Many
   * parameters share a type, such as the several TextView and AppCompatTextView ones, so swapping
   * two of them would still compile but wire the wrong view into a field.
   */
  private FragmentOrderParamsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatTextView bonusesString, @NonNull AppCompatTextView bonusesTitle,
      @NonNull CancelErrorInformation cancelErrorInformation,
      @NonNull RecyclerView columnRecyclerView, @NonNull TextView columnTitle,
      @NonNull TextView columnValue, @NonNull VCustomToolbarBinding customToolbarOrderParams,
      @NonNull View divider1, @NonNull View divider2, @NonNull View dividerToolbar,
      @NonNull FrameLayout fragmentOrderParamsFuelsLoading,
      @NonNull FrameLayout fragmentOrderParamsPumpsLoading, @NonNull View fuelChooserDisabler,
      @NonNull View fuelQuantityDisabler, @NonNull RecyclerView fuelRecyclerView,
      @NonNull TextView fuelTitle, @NonNull TextView fuelValue,
      @NonNull ConstraintLayout fullTankLayout, @NonNull LinearLayoutCompat fullTankLayoutInner,
      @NonNull Group groupCalculationMethod, @NonNull Group groupSelectFuel,
      @NonNull AppCompatImageView icClose, @NonNull AppCompatImageView icCloseModeMessage,
      @NonNull AppCompatImageView icNotice, @NonNull ImageView iconNotific,
      @NonNull AppCompatImageView iconPromo, @NonNull TextView labelCalculationMethodTextView,
      @NonNull TextView labelSelectColumnTextView, @NonNull TextView labelSelectFuelTextView,
      @NonNull LinearLayoutCompat layoutError, @NonNull LinearLayoutCompat layoutMessage,
      @NonNull LinearLayoutCompat layoutMessages, @NonNull ConstraintLayout layoutPostPay,
      @NonNull LinearLayoutCompat layoutPromo, @NonNull ConstraintLayout layoutSberSpasibo,
      @NonNull TextView litersTitle, @NonNull TextView litersValue,
      @NonNull AppCompatTextView litresFullTankRubles, @NonNull AppCompatTextView litresFullTankText,
      @NonNull ConstraintLayout litresLayout, @NonNull LinearLayoutCompat litresLayoutInner,
      @NonNull AppCompatTextView litresRubles, @NonNull AppCompatTextView litresText,
      @NonNull ConstraintLayout mainLayout, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView modeMessage, @NonNull NestedScrollView nestedScrollView,
      @NonNull TextView nextButton, @NonNull TextView noColumnHint,
      @NonNull SwitchCompat payByBonusesSwitch, @NonNull ConstraintLayout rublesLayout,
      @NonNull LinearLayoutCompat rublesLayoutInner, @NonNull AppCompatTextView rublesLitres,
      @NonNull AppCompatTextView rublesOriginal, @NonNull AppCompatTextView rublesShouldPay,
      @NonNull AppCompatImageView secondMessageIcon,
      @NonNull LinearLayoutCompat secondMessageLayout,
      @NonNull AppCompatTextView secondMessageText, @NonNull AppCompatImageView spasiboLabel,
      @NonNull TextView textMessage, @NonNull AppCompatTextView textPromo,
      @NonNull VOrderParamsPaymentBinding vOrderParamsPayment, @NonNull RadioGroup vQuantity,
      @NonNull ViewFlipper viewFlipper, @NonNull LinearLayoutCompat warningLayout) {
    // Assignments only, with no checks: non-null values are guaranteed because bind breaks out
    // before reaching the constructor whenever a lookup returns null.
    this.rootView = rootView;
    this.bonusesString = bonusesString;
    this.bonusesTitle = bonusesTitle;
    this.cancelErrorInformation = cancelErrorInformation;
    this.columnRecyclerView = columnRecyclerView;
    this.columnTitle = columnTitle;
    this.columnValue = columnValue;
    this.customToolbarOrderParams = customToolbarOrderParams;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.dividerToolbar = dividerToolbar;
    this.fragmentOrderParamsFuelsLoading = fragmentOrderParamsFuelsLoading;
    this.fragmentOrderParamsPumpsLoading = fragmentOrderParamsPumpsLoading;
    this.fuelChooserDisabler = fuelChooserDisabler;
    this.fuelQuantityDisabler = fuelQuantityDisabler;
    this.fuelRecyclerView = fuelRecyclerView;
    this.fuelTitle = fuelTitle;
    this.fuelValue = fuelValue;
    this.fullTankLayout = fullTankLayout;
    this.fullTankLayoutInner = fullTankLayoutInner;
    this.groupCalculationMethod = groupCalculationMethod;
    this.groupSelectFuel = groupSelectFuel;
    this.icClose = icClose;
    this.icCloseModeMessage = icCloseModeMessage;
    this.icNotice = icNotice;
    this.iconNotific = iconNotific;
    this.iconPromo = iconPromo;
    this.labelCalculationMethodTextView = labelCalculationMethodTextView;
    this.labelSelectColumnTextView = labelSelectColumnTextView;
    this.labelSelectFuelTextView = labelSelectFuelTextView;
    this.layoutError = layoutError;
    this.layoutMessage = layoutMessage;
    this.layoutMessages = layoutMessages;
    this.layoutPostPay = layoutPostPay;
    this.layoutPromo = layoutPromo;
    this.layoutSberSpasibo = layoutSberSpasibo;
    this.litersTitle = litersTitle;
    this.litersValue = litersValue;
    this.litresFullTankRubles = litresFullTankRubles;
    this.litresFullTankText = litresFullTankText;
    this.litresLayout = litresLayout;
    this.litresLayoutInner = litresLayoutInner;
    this.litresRubles = litresRubles;
    this.litresText = litresText;
    this.mainLayout = mainLayout;
    this.message = message;
    this.modeMessage = modeMessage;
    this.nestedScrollView = nestedScrollView;
    this.nextButton = nextButton;
    this.noColumnHint = noColumnHint;
    this.payByBonusesSwitch = payByBonusesSwitch;
    this.rublesLayout = rublesLayout;
    this.rublesLayoutInner = rublesLayoutInner;
    this.rublesLitres = rublesLitres;
    this.rublesOriginal = rublesOriginal;
    this.rublesShouldPay = rublesShouldPay;
    this.secondMessageIcon = secondMessageIcon;
    this.secondMessageLayout = secondMessageLayout;
    this.secondMessageText = secondMessageText;
    this.spasiboLabel = spasiboLabel;
    this.textMessage = textMessage;
    this.textPromo = textPromo;
    this.vOrderParamsPayment = vOrderParamsPayment;
    this.vQuantity = vQuantity;
    this.viewFlipper = viewFlipper;
    this.warningLayout = warningLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the same CoordinatorLayout instance on every call: the view originally passed to
    // bind, now cast to its concrete type.
    return rootView;
  }

  /**
   * Convenience form for when no parent is known; the resulting root is left unattached.
   */
  @NonNull
  public static FragmentOrderParamsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build layout params, so the
    // root's layout width and height attributes from the XML are not applied until the view is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, supplies the layout params for the inflated root. attachToParent
   * decides only whether the root is then added to that parent.
   */
  @NonNull
  public static FragmentOrderParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and adds the view in a separate step, so the returned
    // root is the inflated layout itself, not the parent. A true flag here would make inflate
    // return the parent instead.
    View root = inflater.inflate(R.layout.fragment_order_params, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating does not bypass the id checks: a layout lacking any required view makes this call
    // throw as well.
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it can be used by inflate or on a root created
   * elsewhere. It either returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentOrderParamsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup with its id.
    int id;
    // The labeled block serves as a single exit for failures: each break skips the rest of the
    // block, including the return. The code after the block therefore runs only when some lookup
    // came back null.
    missingId: {
      // id is assigned before every lookup so that, when a break happens, it still holds the id
      // that failed and can be named in the error message.
      id = R.id.bonusesString;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. Its generic result is cast at this assignment, so a view of the
      // wrong class raises ClassCastException here rather than a missing-view error.
      AppCompatTextView bonusesString = ViewBindings.findChildViewById(rootView, id);
      if (bonusesString == null) {
        break missingId;
      }

      id = R.id.bonusesTitle;
      AppCompatTextView bonusesTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesTitle == null) {
        break missingId;
      }

      id = R.id.cancelErrorInformation;
      CancelErrorInformation cancelErrorInformation = ViewBindings.findChildViewById(rootView, id);
      if (cancelErrorInformation == null) {
        break missingId;
      }

      id = R.id.columnRecyclerView;
      RecyclerView columnRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (columnRecyclerView == null) {
        break missingId;
      }

      id = R.id.columnTitle;
      TextView columnTitle = ViewBindings.findChildViewById(rootView, id);
      if (columnTitle == null) {
        break missingId;
      }

      id = R.id.columnValue;
      TextView columnValue = ViewBindings.findChildViewById(rootView, id);
      if (columnValue == null) {
        break missingId;
      }

      // The included toolbar is first found as a plain View, because its concrete class is not
      // needed here; it is then wrapped into its own binding.
      id = R.id.customToolbarOrderParams;
      View customToolbarOrderParams = ViewBindings.findChildViewById(rootView, id);
      if (customToolbarOrderParams == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, so only a view that was actually found is
      // handed to the nested bind.
      VCustomToolbarBinding binding_customToolbarOrderParams = VCustomToolbarBinding.bind(customToolbarOrderParams);

      // The resource name divider_1 differs from the field name divider1. If this view is present
      // but divider_2 is missing, the next block breaks with id set to divider_2, and that is the
      // name reported.
      id = R.id.divider_1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.fragmentOrderParamsFuelsLoading;
      FrameLayout fragmentOrderParamsFuelsLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderParamsFuelsLoading == null) {
        break missingId;
      }

      id = R.id.fragmentOrderParamsPumpsLoading;
      FrameLayout fragmentOrderParamsPumpsLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentOrderParamsPumpsLoading == null) {
        break missingId;
      }

      id = R.id.fuelChooserDisabler;
      View fuelChooserDisabler = ViewBindings.findChildViewById(rootView, id);
      if (fuelChooserDisabler == null) {
        break missingId;
      }

      id = R.id.fuelQuantityDisabler;
      View fuelQuantityDisabler = ViewBindings.findChildViewById(rootView, id);
      if (fuelQuantityDisabler == null) {
        break missingId;
      }

      id = R.id.fuelRecyclerView;
      RecyclerView fuelRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fuelRecyclerView == null) {
        break missingId;
      }

      id = R.id.fuelTitle;
      TextView fuelTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTitle == null) {
        break missingId;
      }

      id = R.id.fuelValue;
      TextView fuelValue = ViewBindings.findChildViewById(rootView, id);
      if (fuelValue == null) {
        break missingId;
      }

      id = R.id.fullTankLayout;
      ConstraintLayout fullTankLayout = ViewBindings.findChildViewById(rootView, id);
      if (fullTankLayout == null) {
        break missingId;
      }

      id = R.id.fullTankLayoutInner;
      LinearLayoutCompat fullTankLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (fullTankLayoutInner == null) {
        break missingId;
      }

      // A Group is looked up like any other view because it is itself a View inside the
      // ConstraintLayout, even though it draws nothing.
      id = R.id.groupCalculationMethod;
      Group groupCalculationMethod = ViewBindings.findChildViewById(rootView, id);
      if (groupCalculationMethod == null) {
        break missingId;
      }

      id = R.id.groupSelectFuel;
      Group groupSelectFuel = ViewBindings.findChildViewById(rootView, id);
      if (groupSelectFuel == null) {
        break missingId;
      }

      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icCloseModeMessage;
      AppCompatImageView icCloseModeMessage = ViewBindings.findChildViewById(rootView, id);
      if (icCloseModeMessage == null) {
        break missingId;
      }

      id = R.id.icNotice;
      AppCompatImageView icNotice = ViewBindings.findChildViewById(rootView, id);
      if (icNotice == null) {
        break missingId;
      }

      // Looked up with the broader ImageView type, matching the field declared above.
      id = R.id.iconNotific;
      ImageView iconNotific = ViewBindings.findChildViewById(rootView, id);
      if (iconNotific == null) {
        break missingId;
      }

      id = R.id.iconPromo;
      AppCompatImageView iconPromo = ViewBindings.findChildViewById(rootView, id);
      if (iconPromo == null) {
        break missingId;
      }

      id = R.id.labelCalculationMethodTextView;
      TextView labelCalculationMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelCalculationMethodTextView == null) {
        break missingId;
      }

      id = R.id.labelSelectColumnTextView;
      TextView labelSelectColumnTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectColumnTextView == null) {
        break missingId;
      }

      id = R.id.labelSelectFuelTextView;
      TextView labelSelectFuelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectFuelTextView == null) {
        break missingId;
      }

      id = R.id.layoutError;
      LinearLayoutCompat layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layoutMessage;
      LinearLayoutCompat layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      LinearLayoutCompat layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.layoutPostPay;
      ConstraintLayout layoutPostPay = ViewBindings.findChildViewById(rootView, id);
      if (layoutPostPay == null) {
        break missingId;
      }

      id = R.id.layoutPromo;
      LinearLayoutCompat layoutPromo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPromo == null) {
        break missingId;
      }

      id = R.id.layoutSberSpasibo;
      ConstraintLayout layoutSberSpasibo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSberSpasibo == null) {
        break missingId;
      }

      id = R.id.litersTitle;
      TextView litersTitle = ViewBindings.findChildViewById(rootView, id);
      if (litersTitle == null) {
        break missingId;
      }

      id = R.id.litersValue;
      TextView litersValue = ViewBindings.findChildViewById(rootView, id);
      if (litersValue == null) {
        break missingId;
      }

      id = R.id.litresFullTankRubles;
      AppCompatTextView litresFullTankRubles = ViewBindings.findChildViewById(rootView, id);
      if (litresFullTankRubles == null) {
        break missingId;
      }

      id = R.id.litresFullTankText;
      AppCompatTextView litresFullTankText = ViewBindings.findChildViewById(rootView, id);
      if (litresFullTankText == null) {
        break missingId;
      }

      id = R.id.litresLayout;
      ConstraintLayout litresLayout = ViewBindings.findChildViewById(rootView, id);
      if (litresLayout == null) {
        break missingId;
      }

      id = R.id.litresLayoutInner;
      LinearLayoutCompat litresLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (litresLayoutInner == null) {
        break missingId;
      }

      id = R.id.litresRubles;
      AppCompatTextView litresRubles = ViewBindings.findChildViewById(rootView, id);
      if (litresRubles == null) {
        break missingId;
      }

      id = R.id.litresText;
      AppCompatTextView litresText = ViewBindings.findChildViewById(rootView, id);
      if (litresText == null) {
        break missingId;
      }

      // This mainLayout is only one of the views below the root, and the root is never looked up
      // by id. Because the search starts at the root's children, a root with this id would not
      // match here.
      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.modeMessage;
      AppCompatTextView modeMessage = ViewBindings.findChildViewById(rootView, id);
      if (modeMessage == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.noColumnHint;
      TextView noColumnHint = ViewBindings.findChildViewById(rootView, id);
      if (noColumnHint == null) {
        break missingId;
      }

      id = R.id.payByBonusesSwitch;
      SwitchCompat payByBonusesSwitch = ViewBindings.findChildViewById(rootView, id);
      if (payByBonusesSwitch == null) {
        break missingId;
      }

      id = R.id.rublesLayout;
      ConstraintLayout rublesLayout = ViewBindings.findChildViewById(rootView, id);
      if (rublesLayout == null) {
        break missingId;
      }

      id = R.id.rublesLayoutInner;
      LinearLayoutCompat rublesLayoutInner = ViewBindings.findChildViewById(rootView, id);
      if (rublesLayoutInner == null) {
        break missingId;
      }

      id = R.id.rublesLitres;
      AppCompatTextView rublesLitres = ViewBindings.findChildViewById(rootView, id);
      if (rublesLitres == null) {
        break missingId;
      }

      id = R.id.rublesOriginal;
      AppCompatTextView rublesOriginal = ViewBindings.findChildViewById(rootView, id);
      if (rublesOriginal == null) {
        break missingId;
      }

      id = R.id.rublesShouldPay;
      AppCompatTextView rublesShouldPay = ViewBindings.findChildViewById(rootView, id);
      if (rublesShouldPay == null) {
        break missingId;
      }

      id = R.id.secondMessageIcon;
      AppCompatImageView secondMessageIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageIcon == null) {
        break missingId;
      }

      id = R.id.secondMessageLayout;
      LinearLayoutCompat secondMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageLayout == null) {
        break missingId;
      }

      id = R.id.secondMessageText;
      AppCompatTextView secondMessageText = ViewBindings.findChildViewById(rootView, id);
      if (secondMessageText == null) {
        break missingId;
      }

      id = R.id.spasiboLabel;
      AppCompatImageView spasiboLabel = ViewBindings.findChildViewById(rootView, id);
      if (spasiboLabel == null) {
        break missingId;
      }

      id = R.id.textMessage;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textPromo;
      AppCompatTextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      // Same pattern as the toolbar: the included payment view is fetched as a plain View and then
      // bound into VOrderParamsPaymentBinding before the remaining ids are checked.
      id = R.id.v_order_params_payment;
      View vOrderParamsPayment = ViewBindings.findChildViewById(rootView, id);
      if (vOrderParamsPayment == null) {
        break missingId;
      }
      VOrderParamsPaymentBinding binding_vOrderParamsPayment = VOrderParamsPaymentBinding.bind(vOrderParamsPayment);

      // The id is v_quantity, although the field and local variable are named vQuantity.
      id = R.id.v_quantity;
      RadioGroup vQuantity = ViewBindings.findChildViewById(rootView, id);
      if (vQuantity == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Last required id. Only when this lookup also succeeds does control reach the constructor
      // call below, without leaving the labeled block.
      id = R.id.warningLayout;
      LinearLayoutCompat warningLayout = ViewBindings.findChildViewById(rootView, id);
      if (warningLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // CoordinatorLayout fails with ClassCastException rather than a missing-view error. The two
      // nested binding objects are passed in place of their raw views.
      return new FragmentOrderParamsBinding((CoordinatorLayout) rootView, bonusesString,
          bonusesTitle, cancelErrorInformation, columnRecyclerView, columnTitle, columnValue,
          binding_customToolbarOrderParams, divider1, divider2, dividerToolbar,
          fragmentOrderParamsFuelsLoading, fragmentOrderParamsPumpsLoading, fuelChooserDisabler,
          fuelQuantityDisabler, fuelRecyclerView, fuelTitle, fuelValue, fullTankLayout,
          fullTankLayoutInner, groupCalculationMethod, groupSelectFuel, icClose, icCloseModeMessage,
          icNotice, iconNotific, iconPromo, labelCalculationMethodTextView,
          labelSelectColumnTextView, labelSelectFuelTextView, layoutError, layoutMessage,
          layoutMessages, layoutPostPay, layoutPromo, layoutSberSpasibo, litersTitle, litersValue,
          litresFullTankRubles, litresFullTankText, litresLayout, litresLayoutInner, litresRubles,
          litresText, mainLayout, message, modeMessage, nestedScrollView, nextButton, noColumnHint,
          payByBonusesSwitch, rublesLayout, rublesLayoutInner, rublesLitres, rublesOriginal,
          rublesShouldPay, secondMessageIcon, secondMessageLayout, secondMessageText, spasiboLabel,
          textMessage, textPromo, binding_vOrderParamsPayment, vQuantity, viewFlipper,
          warningLayout);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string, so a missing
    // divider_2 is reported by name with id in the type part. It throws
    // Resources.NotFoundException if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported by throwing, not by returning null, so callers never receive a
    // half-bound instance. The message is a fixed prefix followed by that resource name, which
    // lets the failing id be located without a debugger.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
