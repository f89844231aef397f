/*
 * Gives typed access to content_map's CoordinatorLayout root and twelve named views. Some are
 * text, image, frame, linear or plain views found directly; four are included layouts, each
 * wrapped in its own binding class. Both inflate overloads inflate the layout without attaching
 * it, add it to the parent when asked, and pass it to bind. bind fetches each view by id and stops
 * at the first absent one to throw NullPointerException with that id's resource name, so a
 * returned binding has every field set.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.tordeza.fuelup.R;

/**
 * Binding for content_map, the map screen inside screen_map's drawer. The station details panel is
 * a direct child of the CoordinatorLayout root, so it can carry a BottomSheetBehavior.
 */
public final class ContentMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView bonusesTv;

  /**
   * For an include, the binding stores the included layout's binding object rather than its root
   * view; that view is reached through the nested binding's getRoot.
   */
  @NonNull
  public final VMapBottomPanelBinding bottomPanel;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final VGeolocationInfoBinding geolocationInfo;

  @NonNull
  public final FrameLayout loaderLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final VMapStationDetailsBinding mapStationDetails;

  @NonNull
  public final ImageView mapZoomIn;

  @NonNull
  public final ImageView mapZoomOut;

  @NonNull
  public final VNewsOverlayPanelBinding newsOverlayPanel;

  @NonNull
  public final LinearLayout sberBonusesLayout;

  @NonNull
  public final View statusBar;

  private ContentMapBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView bonusesTv,
      @NonNull VMapBottomPanelBinding bottomPanel, @NonNull ImageView btnHome,
      @NonNull VGeolocationInfoBinding geolocationInfo, @NonNull FrameLayout loaderLayout,
      @NonNull FrameLayout mapContainer, @NonNull VMapStationDetailsBinding mapStationDetails,
      @NonNull ImageView mapZoomIn, @NonNull ImageView mapZoomOut,
      @NonNull VNewsOverlayPanelBinding newsOverlayPanel, @NonNull LinearLayout sberBonusesLayout,
      @NonNull View statusBar) {
    this.rootView = rootView;
    this.bonusesTv = bonusesTv;
    this.bottomPanel = bottomPanel;
    this.btnHome = btnHome;
    this.geolocationInfo = geolocationInfo;
    this.loaderLayout = loaderLayout;
    this.mapContainer = mapContainer;
    this.mapStationDetails = mapStationDetails;
    this.mapZoomIn = mapZoomIn;
    this.mapZoomOut = mapZoomOut;
    this.newsOverlayPanel = newsOverlayPanel;
    this.sberBonusesLayout = sberBonusesLayout;
    this.statusBar = statusBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name. id is overwritten before each one so that
      // the failure path at the end knows which view was absent.
      id = R.id.bonusesTv;
      TextView bonusesTv = ViewBindings.findChildViewById(rootView, id);
      if (bonusesTv == null) {
        break missingId;
      }

      id = R.id.bottomPanel;
      // An include is first found as a plain View by the include's id and then given to its own
      // binding class. That class does its own lookups and casts, so an error inside the included
      // layout surfaces from there.
      View bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }
      VMapBottomPanelBinding binding_bottomPanel = VMapBottomPanelBinding.bind(bottomPanel);

      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.geolocationInfo;
      View geolocationInfo = ViewBindings.findChildViewById(rootView, id);
      if (geolocationInfo == null) {
        break missingId;
      }
      VGeolocationInfoBinding binding_geolocationInfo = VGeolocationInfoBinding.bind(geolocationInfo);

      id = R.id.loaderLayout;
      FrameLayout loaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.mapStationDetails;
      View mapStationDetails = ViewBindings.findChildViewById(rootView, id);
      if (mapStationDetails == null) {
        break missingId;
      }
      // Any exception from VMapStationDetailsBinding.bind propagates unchanged, carrying that
      // class's message rather than this method's.
      VMapStationDetailsBinding binding_mapStationDetails = VMapStationDetailsBinding.bind(mapStationDetails);

      id = R.id.mapZoomIn;
      ImageView mapZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomIn == null) {
        break missingId;
      }

      id = R.id.mapZoomOut;
      ImageView mapZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (mapZoomOut == null) {
        break missingId;
      }

      id = R.id.newsOverlayPanel;
      View newsOverlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (newsOverlayPanel == null) {
        break missingId;
      }
      VNewsOverlayPanelBinding binding_newsOverlayPanel = VNewsOverlayPanelBinding.bind(newsOverlayPanel);

      id = R.id.sberBonusesLayout;
      LinearLayout sberBonusesLayout = ViewBindings.findChildViewById(rootView, id);
      if (sberBonusesLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all twelve lookups succeed. If
      // content_map's root were another type, this cast would throw ClassCastException.
      return new ContentMapBinding((CoordinatorLayout) rootView, bonusesTv, binding_bottomPanel,
          btnHome, binding_geolocationInfo, loaderLayout, mapContainer, binding_mapStationDetails,
          mapZoomIn, mapZoomOut, binding_newsOverlayPanel, sberBonusesLayout, statusBar);
    }
    // For example, if mapZoomIn is found but mapZoomOut is not, the break leaves id at
    // R.id.mapZoomOut and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
