/*
 * Shows the fuel station map screen and acts as the Moxy view for MapScreenPresenter. The
 * presenter drives it through the MapScreenView callbacks, and taps on markers, buttons, the
 * drawer and banners are forwarded back to the presenter. Markers, camera moves and the user
 * position go through the injected dgisMapController. The markers map, the deferred station id and
 * lastSelectedMarker are shared between marker population, proposed-window requests and marker
 * taps. invoke(map) must run before markers can be shown, and onDestroyView releases the
 * controller and resets this shared state.
 */
package ru.tordeza.fuelup.ui.map.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.navigation.NavigationView
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.inject
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import ru.alneria.sdk.map.Map
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.addOnDrawerOpened
import ru.tordeza.fuelup.core.extension.formatWithSpaces
import ru.tordeza.fuelup.core.extension.getDrawableCompat
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.openSettings
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.subscribeViewForInsets
import ru.tordeza.fuelup.core.extension.toast
import ru.tordeza.fuelup.core.utils.FormatsUtils
import ru.tordeza.fuelup.core.utils.InitialMargins
import ru.tordeza.fuelup.core.utils.InitialPadding
import ru.tordeza.fuelup.core.utils.MapNavigationHandler
import ru.tordeza.fuelup.databinding.ScreenMapBinding
import ru.tordeza.fuelup.databinding.VNavigationLoyaltyViewItemBinding
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.news.NewsItemData
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.presentation.map.presenter.MapScreenPresenter
import ru.tordeza.fuelup.presentation.map.presenter.NotificationRedirectionHandler
import ru.tordeza.fuelup.presentation.map.view.MapScreenView
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseMapFragment
import ru.tordeza.fuelup.ui.spasibo.SpasiboDialogFragment
import ru.tordeza.fuelup.ui.widget.WidgetUtils
import java.util.ConcurrentModificationException

@RuntimePermissions
class MapScreenFragment : BaseMapFragment(), MapScreenView, BackButtonListener,
    NavigationView.OnNavigationItemSelectedListener, SpasiboDialogFragment.Listener {

    companion object {
        /**
         * onActivityResult acts only on results that carry this request code, and ignores every
         * other code.
         */
        const val REQUEST_CHECK_SETTINGS = 228
    }

    /**
     * Assigned by the bind method of the generated MapScreenFragment$$PresentersBinder, which
     * casts the provided presenter to MapScreenPresenter.
     */
    @InjectPresenter
    lateinit var presenter: MapScreenPresenter

    /**
     * Created in initViews and nulled in onDestroyView. Every use goes through a safe call, so
     * detail updates become no-ops once the view is gone.
     */
    private var stationDetailsView: StationDetailsView? = null

    /**
     * Camera position subscription opened in invoke. It is closed before each reconnect and in
     * onDestroyView, so at most one stays open.
     */
    private var positionChannel: AutoCloseable? = null

    /**
     * Station id to station. showGasStationMarkers clears and refills it, and showStationMarker
     * adds a station only when its id is absent. Whether it is empty decides if
     * showProposedInfoWindow shows details at once or defers them.
     */
    private val markers: HashMap<String, Station> = HashMap()

    /**
     * Resolved lazily from Koin on first access.
     */
    private val dgisMapController: DgisMapController by inject()

    /**
     * Holds a station requested while markers was still empty. It is replayed once after the next
     * marker population and then reset, and onDestroyView also resets it.
     */
    private var clusterIndependentStationId: String? = null
    private var clusterIndependentMarker: Station? = null
    /**
     * Station id taken from the userData of the last tapped marker. It is handed to addMarkers on
     * the next population and then cleared.
     */
    private var lastSelectedMarker: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
        root: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(root, savedInstanceState)

        // Must run before the stationDetailsView?.hide() call below, because initViews is what
        // creates stationDetailsView.
        initViews(binding)
        initNavDrawer()

        with(binding.contentMapNew) {
            with(dgisMapController) {
                setUiListeners(mapZoomIn, mapZoomOut)
            }
            initBottomPanel(root)
            stationDetailsView?.hide()

            // Asks for location permissions if they are missing. The outcome reaches one of the
            // annotated methods, and each of those calls initBottomPanel again. Until then the
            // panel keeps the granted layout set just above.
            setPermissionsGrantedWithPermissionCheck()

            geolocationInfo.btnGoToSettings.setOnClickListener {
                presenter.onBtnGoToSettingsClicked()
                hideGpsError()
            }

            statusBar.subscribeViewForInsets { insets: WindowInsetsCompat, padding: InitialPadding, _: InitialMargins ->
                binding.contentMapNew.statusBar.layoutParams =
                    binding.contentMapNew.statusBar.layoutParams.apply {
                        // Sets the bar height to the top system inset plus the initial top
                        // padding. For example, an inset of 24 px and a padding of 8 px give 32
                        // px.
                        height = insets.systemWindowInsetTop + padding.top
                    }
            }
        }
    }

    private fun initNavDrawer() {
        val navView = binding.navigationView
        navView.setNavigationItemSelectedListener(this)
        navView.setPaddingTop()

        val drawer = binding.drawerLayout
        binding.contentMapNew.btnHome.setOnClickListener {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START)
            } else {
                drawer.openDrawer(GravityCompat.START)
            }
        }
        drawer.addOnDrawerOpened {
            presenter.onDrawerOpened()
        }
        // Installs the loyalty action view with no balance. populateSberLoyalty later replaces it
        // once a balance is known.
        setBonuses(null)
    }

    override fun navigateSberLoyalty(response: SberSpasiboViewState) {
        // Maps the view state to a dialog state. A clientStatus of "FRAUDSTER" or
        // "PARTICIPATION_REFUSED" picks its own state, and any other status counts as active. Any
        // other view state returns without showing a dialog.
        val state = when (response) {
            is SberSpasiboViewState.LoggedInWithPhone ->
                SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_PHONE
            is SberSpasiboViewState.SberSpasiboActive ->
                when (response.promotion.clientStatus) {
                    "FRAUDSTER" ->
                        SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER
                    "PARTICIPATION_REFUSED" ->
                        SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_PARTICIPATION_REFUSED
                    else ->
                        SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO
                }
            is SberSpasiboViewState.SberSpasiboInactive ->
                SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_NO_SPASIBO
            else -> return
        }

        val fragment = SpasiboDialogFragment.newInstance(state)
        fragment.setListener(this)
        fragment.show(childFragmentManager, "SpasiboDialogFragment")
    }

    override fun populateSberLoyalty(response: SberSpasiboViewState) {
        // Captured by the click listener below. Each call rebinds the listener, so the dialog
        // always opens with the state from the latest call.
        var spasiboState: SpasiboDialogFragment.SberSpasiboState
        with(binding.contentMapNew) {
            when (response) {
                is SberSpasiboViewState.LoggedInWithPhone -> {
                    bonusesTv.text = getString(R.string.spasibo)
                    spasiboState = SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_PHONE
                }
                is SberSpasiboViewState.SberSpasiboActive -> {
                    // Only the "PARTICIPATION_REFUSED" branch leaves both the label and the drawer
                    // balance untouched.
                    when (response.promotion.clientStatus) {
                        "FRAUDSTER" -> {
                            setBonuses(response.promotion.balance.toInt())
                            bonusesTv.text =
                                response.promotion.balance.toInt().formatWithSpaces()
                            spasiboState =
                                SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER
                        }
                        "PARTICIPATION_REFUSED" -> {
                            spasiboState =
                                SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_PARTICIPATION_REFUSED
                        }
                        else -> {
                            setBonuses(response.promotion.balance.toInt())
                            bonusesTv.text =
                                response.promotion.balance.toInt().formatWithSpaces()
                            spasiboState =
                                SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO
                        }
                    }
                }
                is SberSpasiboViewState.SberSpasiboInactive -> {
                    bonusesTv.text = getString(R.string.spasibo)
                    spasiboState = SpasiboDialogFragment.SberSpasiboState.LOGGED_IN_BY_SBER_NO_SPASIBO
                }
            }
            // Replaces any earlier listener on the layout.
            sberBonusesLayout.setOnClickListener {
                val fragment = SpasiboDialogFragment.newInstance(spasiboState)
                fragment.setListener(this@MapScreenFragment)
                fragment.show(childFragmentManager, "SpasiboDialogFragment")
            }
        }
    }

    override fun updateSberSpasibo() {
        // Delegates to the presenter. onResume also calls this, so the state is refreshed on every
        // resume.
        presenter.updateSberSpasibo()
    }

    private fun setBonuses(bonuses: Int?) {
        val bonusMenu = binding.navigationView.menu.findItem(R.id.nav_loyalty)
        bonusMenu.icon
        // Inflates a new item view on each call and sets it as the action view of nav_loyalty,
        // replacing the previous one. When bonuses is null, the balance text is neither filled nor
        // shown.
        VNavigationLoyaltyViewItemBinding.inflate(layoutInflater).apply {
            title.text = getString(R.string.menu_loyalty)
            bonuses?.let {
                this.bonuses.text = it.formatWithSpaces()
                this.bonuses.show()
            }
        }.also { bonusMenu.actionView = it.root }
    }

    override fun showStationDetails(stationId: String, withAnimation: Boolean) {
        onMarkerInfoNeedShow(stationId, withAnimation)
    }

    private fun onMarkerInfoNeedShow(stationId: String, withAnimation: Boolean) {
        // A ConcurrentModificationException from the presenter is only printed, so that display
        // request is dropped.
        try {
            presenter.onMarkerInfoNeedShow(stationId, withAnimation)
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }
    }

    override fun showStationMarker(station: Station, withAnimation: Boolean) {
        // An entry already stored under the id wins over the passed station. The passed station is
        // stored only when the id is absent.
        var markerStation = station?.run { markers[id] }
        if (markerStation == null) {
            station?.run { markers[id] = this }
            markerStation = station?.run { markers[id] }
        }

        val map = mapView
        // Nothing happens while mapView is null. A station without a location moves the camera to
        // 0.0, 0.0.
        map?.getMapAsync {
            dgisMapController.moveCamera(
                markerStation?.location?.lat ?: 0.0,
                markerStation?.location?.lon ?: 0.0,
                withAnimation
            )
        }
    }

    override fun showEmptyStationDetails() {
        stationDetailsView?.showEmptyContent(true)
    }

    override fun hideStationDetails() {
        stationDetailsView?.hide()
    }

    override fun updateStationDetails(
        stationLocation: Station,
        stationId: String,
        fuelTypes: List<FuelType>,
        promo: String,
        isActive: Boolean,
        isAllPaymentMethodsAvailable: Boolean
    ) {
        stationDetailsView?.run {
            setHeaderDescription(stationLocation, isAllPaymentMethodsAvailable)
            updateFuelsType(stationId, fuelTypes)
            updatePromo(stationId, promo)
            updateActiveStatus(isActive)
            // Runs last, after header, fuel types, promo and status are filled.
            showEmptyContent(false)
        }
    }

    private fun hideStationDetailsBottomView() {
        stationDetailsView?.run {
            hide()
        }
    }

    override fun hideProposedInfoWindow(stationId: String) {
        // The stationId is not used here; whatever details are open get hidden.
        hideStationDetailsBottomView()
    }

    override fun hideNewsOverlayPanel() {
        val overlayPanel = binding.contentMapNew.newsOverlayPanel
        val overlayView = overlayPanel.smallNewsContentHolder
        overlayView.hide()
        // The payment banner may reuse this same holder through initTopBanner, so it is offered
        // only after the news is hidden.
        presenter.tryToShowPaymentMethodsBanner()
    }

    override fun showNewsOverlayPanel(itemData: NewsItemData) {
        val overlayPanel = binding.contentMapNew.newsOverlayPanel
        val overlayView = overlayPanel.smallNewsContentHolder
        val overlayTextView = overlayView.findViewById<TextView>(R.id.news_overlay_panel_text)
        overlayTextView.text = itemData.header

        val imageViewSize = overlayView.resources.getDimension(R.dimen.news_image_size)
        // getDimension returns pixels as a float, truncated here to an Int size. The target is
        // tied to overlayTextView through Glide.with, and the loaded image becomes the left
        // compound drawable.
        Glide.with(overlayTextView).load(itemData.image).override(imageViewSize.toInt()).into(object :
            CustomTarget<Drawable>() {
            override fun onResourceReady(
                resource: Drawable,
                transition: Transition<in Drawable>?
            ) {
                overlayTextView.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
            }

            // Leaves the current drawable in place when the load is cleared.
            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        overlayView.show()

        overlayView.setOnClickListener {
            presenter.onNewsOverlayPanelClicked(itemData)
        }
    }

    override fun initTopBanner(paymentMethodCount: Int) {
        val overlayPanel = binding.contentMapNew.newsOverlayPanel
        val overlayView = overlayPanel.smallNewsContentHolder
        // Any count above zero hides the shared holder. A count of zero or below shows the
        // add-card prompt instead.
        if (paymentMethodCount > 0) {
            overlayView.visibility = View.GONE
            return
        }
        val overlayTextView = overlayView.findViewById<TextView>(R.id.news_overlay_panel_text)
        overlayTextView.text = getString(R.string.add_card)
        overlayTextView.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().getDrawableCompat(R.drawable.bank_card_image_small), null, null, null
        )
        overlayView.show()
        // Replaces the news click listener, because both banners share this view.
        overlayView.setOnClickListener {
            presenter.addPaymentMethod()
        }
    }

    override fun updateNavDrawerInfo(phone: String, email: String) {
        // Uses the first header of the navigation view. Clicking it opens whatever the presenter
        // decides.
        val header = binding.navigationView.getHeaderView(0)

        header.setOnClickListener {
            presenter.onNavDrawerHeaderClicked()
        }

        val phoneNumber = header.findViewById<TextView>(R.id.phoneNumber)
        // TextUtils.isEmpty is true for both null and "". Either case blanks and hides the field.
        if (!TextUtils.isEmpty(phone)) {
            phoneNumber.text = FormatsUtils.formattedPhone(phone)
            phoneNumber.show()
        } else {
            phoneNumber.text = ""
            phoneNumber.hide(false)
        }

        val emailAdr = header.findViewById<TextView>(R.id.email)
        if (!TextUtils.isEmpty(email)) {
            emailAdr.text = email
            emailAdr.show()
        } else {
            emailAdr.text = ""
            emailAdr.hide(false)
        }
    }

    override fun showGasStationMarkers(gsLocations: List<Station>, firstPopulate: Boolean) {
        // Skipped while the fragment is not attached, because the map work below uses the binding
        // and the presenter.
        if (!isAdded) return
        mapView?.getMapAsync {
            with(dgisMapController) {
                // Draws the markers first, with the last tapped id, then clears both selection
                // fields so they apply to one population only.
                addMarkers(gsLocations, lastSelectedMarker)
                clusterIndependentMarker = null
                lastSelectedMarker = null
            }
            try {
                // The map is rebuilt before the deferred id is replayed, so the replay does not
                // find markers empty.
                clearCollection()
                for (station in gsLocations) {
                    markers[station.id] = station
                }
                clusterIndependentStationId?.let {
                    clusterIndependentStationId = null
                    showStationDetails(it, false)
                }
                binding.contentMapNew.loaderLayout.visibility = View.GONE

                // The cluster is created only on the first population. Its callback reports two
                // corners to updateBounds, the same two-element shape the camera subscription in
                // invoke sends.
                if (firstPopulate) {
                    dgisMapController.createCluster(markers, update = { left, right ->
                        presenter.updateBounds(
                            listOf(left, right)
                        )
                    })
                }

            } catch (e: Exception) {
                // Any exception in the steps above is printed and swallowed, and the steps after
                // it are skipped.
                e.printStackTrace()
            }
        }
    }

    /**
     * The clear runs while holding the fragment instance's monitor.
     */
    @Synchronized
    private fun clearCollection() {
        markers.clear()
    }

    override fun lockCameraRestore() {
        isManagerBlock = true
    }

    override fun openNavigationApp(latitude: Double, longitude: Double) {
        // If createGeoIntentChooser returns no intent, a toast is shown instead of starting an
        // activity.
        val navigationHandler =
            MapNavigationHandler(requireContext())
        val intent = navigationHandler.createGeoIntentChooser(latitude, longitude)
        if (intent != null) {
            startActivity(intent)
        } else {
            toast(getString(R.string.app_not_found))
        }
    }

    override fun showProposedInfoWindow(stationId: String) {
        // The request is ignored while a deferred id is already pending or while isGoogleMapReady
        // is false. For example: "A" arrives with markers empty and is stored. "B" arrives before
        // population and is dropped. After population, "A" is shown without animation.
        if (clusterIndependentStationId == null) {
            if (isGoogleMapReady) {
                if (markers.isEmpty()) {
                    clusterIndependentStationId = stationId
                } else {
                    showStationDetails(stationId, true)
                }
            }
        }
    }

    /**
     * Map-ready callback. It wires tap handling and the user position, subscribes to camera moves,
     * and only then tells the presenter the map is ready.
     */
    override fun invoke(map: Map) {
        super.invoke(map)
        mapView?.run {
            // A tap uses the marker's userData cast to String as the station id. It is remembered
            // for the next population and passed to the presenter directly, without the exception
            // catch in onMarkerInfoNeedShow.
            dgisMapController.initialize(this, onTap = {
                lastSelectedMarker = it.userData as String
                presenter.onMarkerInfoNeedShow(it.userData as String, true)
            })
            // The user position is drawn here only if permission is already held. Otherwise
            // setPermissionsGranted draws it after a grant.
            if (dgisMapController.checkSelfPermission()) {
                dgisMapController.displayUserPosition(this)
            }
        }

        // Report the visible area (south-west and north-east corners) on every camera move
        positionChannel?.close()
        positionChannel = map.camera.positionChannel.connect {
            val bounds = map.camera.visibleArea.bounds
            // Sent as [[swLat, swLon], [neLat, neLon]].
            presenter.updateBounds(listOf(listOf(bounds.southWestPoint.latitude.value, bounds.southWestPoint.longitude.value),
                listOf(bounds.northEastPoint.latitude.value, bounds.northEastPoint.longitude.value))
            )
        }
        presenter.onMapReady()
    }

    override fun moveCameraToUserLocation(location: Location) {
        dgisMapController.moveCameraToUserLocation(location.latitude, location.longitude)
    }

    override fun showGpsError() {
        binding.contentMapNew.geolocationInfo.root.show()
        // Showing the GPS error also hides any open station details.
        hideStationDetailsBottomView()
    }

    override fun hideGpsError() {
        binding.contentMapNew.geolocationInfo.root.hide()
    }

    override fun hideLoader() {
        binding.contentMapNew.loaderLayout.hide()
    }

    override fun toggleLocationUpdating(isUpdating: Boolean) {
    }

    /**
     * Binds nothing: the drawer listeners are bound once per view, in onViewCreated.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
    }

    override fun onStart() {
        super.onStart()
        // The permission check is repeated on every start, so a permission granted outside the app
        // is applied when the screen returns.
        presenter.onStart()
        dgisMapController.registerLocationSource()
        setPermissionsGrantedWithPermissionCheck()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        // Registered here and unregistered in onPause, so notifications are handled only while the
        // screen is resumed.
        localBroadcastManager.registerReceiver(messageReceiver, IntentFilter("notification_without_ui"))
        updateSberSpasibo()
    }

    override fun onPause() {
        localBroadcastManager.unregisterReceiver(messageReceiver)
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // Releases the controller and subscription and resets all marker state. A later
        // showProposedInfoWindow before repopulation is therefore deferred again.
        super.onDestroyView()
        mapView?.onDestroy(this)
        dgisMapController.release()
        positionChannel?.close()
        positionChannel = null
        stationDetailsView = null
        markers.clear()
        clusterIndependentStationId = null
        clusterIndependentMarker = null
        lastSelectedMarker = null
    }

    private fun initViews(binding: ScreenMapBinding) {
        with(binding.contentMapNew) {
            geolocationInfo.btnClose.setOnClickListener {
                hideGpsError()
            }
            // Forwards an address tap to navigation and a fueling start to the fueling screen,
            // both through the presenter.
            stationDetailsView = StationDetailsView(mapStationDetails.root, mapStationDetails, object : StationDetailsView.StationDetailsViewListeners {
                override fun onAddressClicked(stationId: String) {
                    presenter.openNavigationApp(stationId)
                }

                override fun onFuelingStarted(
                    station: Station,
                    type: String,
                    message: String
                ) {
                    presenter.openFuelingScreen(
                        station,
                        type,
                        message
                    )
                }
            })
        }
    }

    /**
     * Called again on each permission outcome, and each call rebinds the button listeners. With
     * permissionGranted false, it shows the no-geo layout and binds its settings button.
     */
    private fun initBottomPanel(
        root: View,
        permissionGranted: Boolean = true
    ) {
        with(root) {
            val searchBtn = findViewById<View>(R.id.btn_search)
            val locationBtn = findViewById<View>(R.id.btn_location)
            val filtersBtn = binding.contentMapNew.bottomPanel.btnFilters
            val layoutGeoVisible = findViewById<View>(R.id.layoutGeo)
            val layoutGeoGone = findViewById<View>(R.id.layoutNoGeo)
            val btnGoToSettings = findViewById<View>(R.id.btnGoToSettingsTwo)

            searchBtn.setOnClickListener {
                presenter.openSearchFragment()
            }

            locationBtn.setOnClickListener {
                // Moves the camera only if the controller has a location. Camera tracking is
                // enabled either way.
                dgisMapController.getLocation()?.let {
                    moveCameraToUserLocation(it)
                }
                presenter.enableCameraTracking(true)
            }

            filtersBtn.setOnClickListener {
                presenter.onBtnFiltersClicked()
            }

            if (!permissionGranted) {
                btnGoToSettings.setOnClickListener {
                    presenter.onBtnGoToSettingsClicked()
                }
                layoutGeoVisible.hide()
                layoutGeoGone.show()
            } else {
                layoutGeoVisible.show()
                layoutGeoGone.hide()
            }
        }
    }

    override fun updateFiltersIconState(isSelected: Boolean) {
        binding.contentMapNew.bottomPanel.btnFilters.isSelected = isSelected
    }

    @NeedsPermission(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    /**
     * Must stay non-private, because the PermissionsDispatcher generated code calls it. It
     * reinitialises the panel in its granted form and draws the user position.
     */
    fun setPermissionsGranted() {
        presenter.setPermissionsGranted()
        view?.let { initBottomPanel(it) }

        mapView?.run {
            dgisMapController.displayUserPosition(this)
        }
    }

    @OnPermissionDenied(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun onDeniedLocationPermission() {
        // Marks the denial in the presenter and switches the panel to its no-geo layout.
        presenter.deniedLocationPermission()
        view?.let { initBottomPanel(it, permissionGranted = false) }
    }

    @OnNeverAskAgain(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    fun onNeverUsedLocationPermission() {
        presenter.neverUsedLocationPermission()
        view?.let { initBottomPanel(it, permissionGranted = false) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the generated extension, which calls the matching annotated method.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                // A successful settings result is treated like a permission grant, and the user
                // position is drawn.
                Activity.RESULT_OK -> {
                    presenter.setPermissionsGranted()
                    mapView?.run {
                        dgisMapController.displayUserPosition(this)
                    }
                }
                // A cancelled settings result is reported to the presenter as a GPS error.
                Activity.RESULT_CANCELED -> presenter.onGpsPermissionError()
            }
        }
    }

    override fun openGpsSettings() {
        openSettings(this)
    }

    override fun openLocationSettings() {
        // Runs only while the fragment is attached to an activity.
        activity?.let {
            WidgetUtils.showLocationSettingsDisabledAlert(it, this)
        }
    }

    override fun onBackPressed(): Boolean {
        // Returns true only when it closed the drawer. Otherwise the caller handles back itself.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            return true
        }
        return false
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        presenter.onNavigationItemSelected(item.itemId)
        // The drawer closes after every item selection, and returning true marks the item as
        // selected.
        binding.drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }

    override fun openBusinessScreen() {
        presenter.openBrowser(getString(R.string.business_link))
    }

    private val localBroadcastManager: LocalBroadcastManager by lazy {
        // Created on first use in onResume, when the fragment is attached, so requireActivity
        // succeeds there.
        LocalBroadcastManager.getInstance(requireActivity())
    }

    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent is parsed into NotificationRedirectionHandler before the presenter reads
            // it, so this order must be kept.
            NotificationRedirectionHandler.parseDataFromIntent(intent)
            presenter.handleNotificationRedirectData()
        }
    }
}
