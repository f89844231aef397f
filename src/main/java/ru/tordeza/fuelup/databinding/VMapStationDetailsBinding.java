/*
 * Binds the station details layout, a LinearLayout root whose children are found by fifteen id
 * lookups, one of which is wrapped in a nested binding for an included empty-state layout. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up each child in the
 * order of its fields, binds the included part through VMapStationDetailsEmptyBinding.bind, and
 * only then calls the private constructor. A missing child stops the lookup and raises an
 * exception naming that id, so a constructed instance has every field non-null.
 */
package ru.tordeza.fuelup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

public final class VMapStationDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as mapStationDetails, since bind uses the root for
   * both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final FrameLayout btnsHolder;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A nested binding rather than a view: it wraps the included layout found under the contentEmpty
   * id, and its own fields reach that layout's children.
   */
  @NonNull
  public final VMapStationDetailsEmptyBinding contentEmpty;

  @NonNull
  public final View divider;

  @NonNull
  public final View dividerUnderContent;

  @NonNull
  public final TextView fuelTypesTitle;

  @NonNull
  public final AppCompatTextView isNotAllPaymentsAvailable;

  /**
   * Holds the root view itself rather than a child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout mapStationDetails;

  @NonNull
  public final TextView nextButton;

  @NonNull
  public final RecyclerView recyclerStationFuelTypes;

  @NonNull
  public final TextView stationAddressTv;

  @NonNull
  public final TextView stationInactiveDescription;

  @NonNull
  public final TextView stationNameTv;

  @NonNull
  public final TextView stockDescriptionTv;

  @NonNull
  public final ImageView topLine;

  private VMapStationDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull FrameLayout btnsHolder, @NonNull ConstraintLayout content,
      @NonNull VMapStationDetailsEmptyBinding contentEmpty, @NonNull View divider,
      @NonNull View dividerUnderContent, @NonNull TextView fuelTypesTitle,
      @NonNull AppCompatTextView isNotAllPaymentsAvailable,
      @NonNull LinearLayout mapStationDetails, @NonNull TextView nextButton,
      @NonNull RecyclerView recyclerStationFuelTypes, @NonNull TextView stationAddressTv,
      @NonNull TextView stationInactiveDescription, @NonNull TextView stationNameTv,
      @NonNull TextView stockDescriptionTv, @NonNull ImageView topLine) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnsHolder = btnsHolder;
    this.content = content;
    this.contentEmpty = contentEmpty;
    this.divider = divider;
    this.dividerUnderContent = dividerUnderContent;
    this.fuelTypesTitle = fuelTypesTitle;
    this.isNotAllPaymentsAvailable = isNotAllPaymentsAvailable;
    this.mapStationDetails = mapStationDetails;
    this.nextButton = nextButton;
    this.recyclerStationFuelTypes = recyclerStationFuelTypes;
    this.stationAddressTv = stationAddressTv;
    this.stationInactiveDescription = stationInactiveDescription;
    this.stationNameTv = stationNameTv;
    this.stockDescriptionTv = stockDescriptionTv;
    this.topLine = topLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VMapStationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VMapStationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params without attaching.
    // addView then attaches, and root stays the inflated LinearLayout. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.v_map_station_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VMapStationDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup leaves this block with id still set to the missing view's id. For
    // example, if btnClose and btnsHolder are found but content is not, the thrown message names
    // content and no later id is searched.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnsHolder;
      FrameLayout btnsHolder = ViewBindings.findChildViewById(rootView, id);
      if (btnsHolder == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentEmpty;
      // Looked up as a plain View because only the included layout's root is needed here; the next
      // line binds its children.
      View contentEmpty = ViewBindings.findChildViewById(rootView, id);
      if (contentEmpty == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups and throws its own exception if a child
      // of the empty layout is missing. An error there therefore surfaces before any later missing
      // id in this layout is checked.
      VMapStationDetailsEmptyBinding binding_contentEmpty = VMapStationDetailsEmptyBinding.bind(contentEmpty);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerUnderContent;
      View dividerUnderContent = ViewBindings.findChildViewById(rootView, id);
      if (dividerUnderContent == null) {
        break missingId;
      }

      id = R.id.fuelTypesTitle;
      TextView fuelTypesTitle = ViewBindings.findChildViewById(rootView, id);
      if (fuelTypesTitle == null) {
        break missingId;
      }

      id = R.id.isNotAllPaymentsAvailable;
      AppCompatTextView isNotAllPaymentsAvailable = ViewBindings.findChildViewById(rootView, id);
      if (isNotAllPaymentsAvailable == null) {
        break missingId;
      }

      // The root's own id is not searched for, because findChildViewById looks only among the
      // root's children. The root is taken by a direct cast instead, which throws
      // ClassCastException before the later lookups if the top view is not a LinearLayout.
      LinearLayout mapStationDetails = (LinearLayout) rootView;

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.recyclerStationFuelTypes;
      RecyclerView recyclerStationFuelTypes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerStationFuelTypes == null) {
        break missingId;
      }

      id = R.id.stationAddressTv;
      TextView stationAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (stationAddressTv == null) {
        break missingId;
      }

      id = R.id.stationInactiveDescription;
      TextView stationInactiveDescription = ViewBindings.findChildViewById(rootView, id);
      if (stationInactiveDescription == null) {
        break missingId;
      }

      id = R.id.stationNameTv;
      TextView stationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stationNameTv == null) {
        break missingId;
      }

      id = R.id.stockDescriptionTv;
      TextView stockDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (stockDescriptionTv == null) {
        break missingId;
      }

      id = R.id.topLine;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      // Reached only after every lookup and the nested bind succeeded. rootView is cast again
      // here, so mapStationDetails and rootView end up as the same object.
      return new VMapStationDetailsBinding((LinearLayout) rootView, btnClose, btnsHolder, content,
          binding_contentEmpty, divider, dividerUnderContent, fuelTypesTitle,
          isNotAllPaymentsAvailable, mapStationDetails, nextButton, recyclerStationFuelTypes,
          stationAddressTv, stationInactiveDescription, stationNameTv, stockDescriptionTv, topLine);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
