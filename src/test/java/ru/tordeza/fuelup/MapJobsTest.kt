/*
 * Robolectric tests that drive the map screen as a person would: sign in, wait for the station
 * markers, then tap markers and clusters, search, set filters, use the drawer and the location.
 * The map is reached through the map controller held in the Koin container, and its drawn objects
 * are read back to check marker icons and clusters. Taps on the map are real touch events sent to
 * the map view after moving the camera, so the tap always lands in the middle of the view. Each
 * test opens the map through openMap first, and that call needs any location grant to come before
 * sign-in.
 */
package ru.tordeza.fuelup

import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.Image
import ru.alneria.sdk.map.MapObject
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.Zoom
import ru.tordeza.fuelup.ui.filters.FiltersFragment
import ru.tordeza.fuelup.ui.info.fragment.AboutFragment
import ru.tordeza.fuelup.ui.info.fragment.HelpFragment
import ru.tordeza.fuelup.ui.loyalty.list.fragment.LoyaltyListFragment
import ru.tordeza.fuelup.ui.map.fragment.DgisMapController
import ru.tordeza.fuelup.ui.map.fragment.MapScreenFragment
import ru.tordeza.fuelup.ui.mapsearch.fragment.MapSearchFragment
import ru.tordeza.fuelup.ui.orderparams.fragment.OrderParamsFragment
import ru.tordeza.fuelup.ui.payment_methods.bankcard.fragment.BankCardFragment
import ru.tordeza.fuelup.ui.paymenthistory.fragment.PaymentHistoryFragment
import ru.tordeza.fuelup.ui.settings.SettingsActivity

/**
 * The qualifiers fix the screen size and density, so the map view has a definite size and the
 * middle point that tapAt touches is the same on every run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MapJobsTest : AppHost() {

    /**
     * A getter, so the controller is looked up on each use; the !! fails whenever the controller
     * holds no map yet, so use it only after the map screen has loaded.
     */
    private val map get() = GlobalContext.get().get<DgisMapController>().map!!

    /** What the map draws now: markers and clusters. */
    private fun rendered(): List<MapObject> {
        // Filled by the onResult callback: if that callback did not run before the return, the
        // function would give an empty list.
        var all = listOf<MapObject>()
        // Searching from the screen corner with an unbounded distance takes in every object the
        // map has drawn.
        map.getRenderedObjects(ScreenPoint(0f, 0f), ScreenDistance(Float.MAX_VALUE)).onResult { found -> all = found.map { it.item.item } }
        return all
    }

    /** The markers on the map (clusters opened): station id to its icon. */
    private fun markers(): Map<String, Int> {
        // The icon's drawable id is read from the Image's declared field resourceId by reflection,
        // so icons can be compared with R.drawable ids.
        val res = Image::class.java.getDeclaredField("resourceId").apply { isAccessible = true }
        // Clusters are opened into their markers, so each station counts once whether or not it is
        // grouped; a drawn object that is neither a cluster nor a Marker makes the cast throw, and
        // for a repeated station id associate keeps the last icon.
        return rendered().flatMap { if (it is SimpleClusterObject) it.objects else listOf(it as Marker) }
            .associate { it.userData as String to res.getInt(it.icon) }
    }

    /** Signs in and waits for the stations; [withLocation]: the person let the app use the location (the panel's search and filters show then). */
    private fun openMap(phone: String, withLocation: Boolean = false) {
        // Granted before sign-in, so the permission is already in place when the map screen first
        // opens.
        if (withLocation) grantLocation()
        signIn(phone)
        waitFor(MapScreenFragment::class.java)
        // Five is the number of stations every test here expects to see once the map has loaded.
        check(runUntil { markers().size == 5 }) { "markers: ${markers()}" }
    }

    /** Pans the map to [point] at [zoom] (a person's drag and pinch) and taps the middle of the map. */
    private fun tapAt(point: GeoPoint, zoom: Float) {
        // The camera is moved directly instead of by gestures; the short run lets the map redraw
        // before the touch.
        map.camera.move(CameraPosition(point, Zoom(zoom)))
        runFor(200)
        val view = view<ViewGroup>(R.id.mapContainer).getChildAt(0) as MapView
        // Down and up share one point in the middle of the view, 50 ms apart, which the map takes
        // as a tap on the point the camera was just moved to.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
        runFor(200)
    }

    /** Zooms the map in on the station at [lat], [lon] and taps its marker. */
    private fun tapStation(lat: Double, lon: Double) = tapAt(GeoPoint(lat, lon), 16f)

    /** Lets the screen draw a few frames (a drawer slides while it is drawn). */
    private fun frames(n: Int = 20) {
        // A 1×1 bitmap is enough to draw into: drawing the decor view moves animations such as the
        // drawer's slide, and 20 frames of 30 ms give about 600 ms of drawing.
        val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888))
        repeat(n) {
            current.window.decorView.draw(canvas)
            runFor(30)
        }
    }

    private fun pressBack() {
        // Calls the activity's back handling directly, then gives the fragment change 300 ms to
        // run.
        current.onBackPressed()
        runFor(300)
    }

    /**
     * Any state but hidden, collapsed or expanded, counts as the card being shown.
     */
    private fun cardShown() =
        BottomSheetBehavior.from(view<View>(R.id.mapStationDetails)).state != BottomSheetBehavior.STATE_HIDDEN

    /** Installs a navigation app that opens geo: links. */
    private fun installNavigationApp() {
        // Registers an activity with an ACTION_VIEW, DEFAULT-category filter for the geo scheme,
        // so a geo link resolves to an app; the test without this call checks the case where no
        // app is found.
        val component = ComponentName("ru.dublgis.dgismobile", "ru.dublgis.dgismobile.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(component)
        shadowOf(app.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
    }

    /** The route handed to a navigation app through the chooser. */
    private fun routeSentOut(): String? = sentOut.lastOrNull { it.action == Intent.ACTION_CHOOSER }
        ?.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.dataString

    /** Taps the row (the nearest clickable parent) that shows [text]. */
    private fun tapRow(text: String) {
        // On timeout the message lists every text on the screen.
        check(runUntil { viewWithText(text) != null }) { "no '$text' in ${texts(current)}" }
        // Walks up from the text view to the first parent with a click listener; first throws if
        // no view on that path is clickable.
        generateSequence(viewWithText(text)) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        runFor(300)
    }

    // ---- job 8: stations on the map ----

    @Test
    fun stationsOfTheVisibleAreaAreOnTheMapWithNewsAndTheAddCardBanner() {
        openMap("9161230001")
        // With no filters set, every station gets the blue icon.
        assertTrue(markers().values.all { it == R.drawable.ic_station_circle_blue })
        // The news and the add-card banner share the panel: whichever answer comes last is shown.
        val panel = view<TextView>(R.id.news_overlay_panel_text)
        // Either text passes, since the two answers can arrive in either order.
        assertTrue(runUntil { seen(panel) && panel.text.toString() in listOf("Оплата топлива прямо из машины", "Добавьте карту для оплаты топлива") })
    }

    @Test
    fun aUserWithoutCardsGetsTheAddCardBannerBackOnTheMap() {
        openMap("9161230015", withLocation = true)
        // One row for "Якиманка"; going back from the search returns to the map, where the
        // add-card banner has to come back.
        search("Якиманка", 1)
        pressBack()
        waitFor(MapScreenFragment::class.java)
        check(runUntil { view<TextView>(R.id.news_overlay_panel_text).text.toString() == "Добавьте карту для оплаты топлива" })
        assertTrue(seen(view(R.id.news_overlay_panel_text)))
    }

    @Test
    fun aClusterTapZoomsInOnItsStations() {
        openMap("9161230016")
        // Two zoom-outs make the stations close enough on screen to be grouped into a cluster.
        check(showsImage(view(R.id.mapZoomOut))) { "the zoom-out button shows nothing" }
        view<View>(R.id.mapZoomOut).performClick()
        view<View>(R.id.mapZoomOut).performClick()
        val zoom = map.camera.position.zoom.value
        val cluster = rendered().filterIsInstance<SimpleClusterObject>().first()
        val ids = cluster.objects.map { it.userData }
        // The tap lands on the average of the cluster members' coordinates at the current zoom,
        // which is where the cluster is drawn.
        tapAt(GeoPoint(cluster.objects.map { it.position.latitude.value }.average(), cluster.objects.map { it.position.longitude.value }.average()), zoom)
        assertTrue(map.camera.position.zoom.value > zoom)
        assertFalse(cardShown())
        // After the zoom-in, no cluster may still hold all the stations it held before, and no
        // station card opens.
        assertTrue(rendered().none { it is SimpleClusterObject && it.objects.map { m -> m.userData }.containsAll(ids) })
    }

    @Test
    fun myLocationMovesTheCameraToTheUser() {
        grantLocation()
        openMap("9161230003")
        val here = Location(LocationManager.GPS_PROVIDER).apply {
            // A GPS fix with a current time and elapsed-realtime stamp, handed to the shadow
            // LocationManager below.
            latitude = 55.7413; longitude = 37.656; accuracy = 10f; time = System.currentTimeMillis()
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        }
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(here)
        runFor(500)
        check(showsImage(view(R.id.btn_location))) { "the location button shows nothing" }
        view<View>(R.id.btn_location).performClick()
        // The camera has to reach exactly the simulated point, at zoom 13, and the location-off
        // panel must be gone.
        check(runUntil { map.camera.position.point == GeoPoint(55.7413, 37.656) }) { "camera at ${map.camera.position.point}" }
        assertEquals(13f, map.camera.position.zoom.value)
        assertNull(viewWithText("Геолокация выключена"))
    }

    @Test
    fun withoutLocationPermissionTheGeolocationPanelLeadsToTheSettings() {
        openMap("9161230004")
        // Without a grant, both location notices show on the map.
        assertTrue(texts(current).containsAll(listOf("Геолокация выключена", "Геолокация недоступна")))
        tap("Настройки")
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Для определения АЗС включите геолокацию", shadowOf(alert).message.toString())
        // The positive button of the alert has to launch the system location settings screen and
        // take the notice away.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runFor(200)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, sentOut.last().action)
        assertNull(viewWithText("Геолокация выключена"))
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        openMap("9161230005")
        // Each drawer item is opened from the menu button, its screen is awaited, and Back returns
        // to the map before the next item.
        listOf(
            "Способы оплаты" to BankCardFragment::class.java,
            "История заказов" to PaymentHistoryFragment::class.java,
            "Программы лояльности" to LoyaltyListFragment::class.java,
            "Помощь" to HelpFragment::class.java,
            "О приложении" to AboutFragment::class.java
        ).forEach { (item, screen) ->
            check(showsImage(view(R.id.btnHome))) { "the menu button shows nothing" }
            view<View>(R.id.btnHome).performClick()
            // Frames let the drawer slide open, so its rows can be found and tapped.
            frames()
            tapRow(item)
            waitFor(screen)
            pressBack()
            waitFor(MapScreenFragment::class.java)
        }
        check(showsImage(view(R.id.btnHome))) { "the menu button shows nothing" }
        view<View>(R.id.btnHome).performClick()
        frames()
        // "Для бизнеса" opens an outside link rather than a screen, so only an ACTION_VIEW intent
        // is checked.
        tapRow("Для бизнеса")
        check(runUntil { sentOut.any { it.action == Intent.ACTION_VIEW } }) { "sent out: $sentOut" }
        frames()
        check(showsImage(view(R.id.btnHome))) { "the menu button shows nothing" }
        view<View>(R.id.btnHome).performClick()
        frames()
        // The row showing the signed-in number 9161230005 opens the settings activity.
        tapRow("+ 7 (916) 123-00-05")
        check(runUntil { current is SettingsActivity })
    }

    // ---- job 9: station card and route ----

    @Test
    fun markerTapShowsTheStationCardAndTheAddressGivesTheRoute() {
        installNavigationApp()
        openMap("9161230006")
        // Zooming in to 16 on the station's coordinates makes its marker the object in the middle
        // of the view.
        tapStation(55.7352, 37.6127)
        check(runUntil { viewWithText("АИ-95 AI-95") != null }) { texts(current).toString() }
        assertTrue(cardShown())
        assertTrue(texts(current).containsAll(listOf("FuelUp Якиманка", "ул. Большая Якиманка, 32, Москва",
            "Скидка 1 ₽/л при оплате картой", "АИ-92 AI-92", "53.9 ₽", "ДТ Diesel", "68.9 ₽")))
        tap("ул. Большая Якиманка, 32, Москва")
        // The link lists longitude before latitude: the station at 55.7352, 37.6127 gives
        // "to/37.6127,55.7352".
        assertEquals("dgis://2gis.ru/routeSearch/to/37.6127,55.7352/go", routeSentOut())
    }

    @Test
    fun nextOpensTheOrderScreenWithTheStationName() {
        openMap("9161230007")
        tapStation(55.7622, 37.5878)
        // Tapping the station name opens the whole card, so the order button can be reached.
        tap("FuelUp Садовая") // the card opens whole
        tap("Заправиться")
        waitFor(OrderParamsFragment::class.java)
        // The last OrderParamsFragment is the one just opened; its arguments carry the station
        // name under NAME_GAS_STATION.
        val order = (current as FragmentActivity).supportFragmentManager.fragments.last { it is OrderParamsFragment }
        assertEquals("FuelUp Садовая", order.requireArguments().getString("NAME_GAS_STATION"))
    }

    @Test
    fun anInactiveStationTakesNoOrders() {
        openMap("9161230008")
        tapStation(55.757, 37.633)
        // An inactive station's card shows the notice and has no order button.
        check(runUntil { viewWithText("АЗС временно не принимает заказы") != null }) { texts(current).toString() }
        assertNull(viewWithText("Заправиться"))
    }

    @Test
    fun withoutANavigationAppTheAddressSaysSo() {
        openMap("9161230009")
        tapStation(55.7352, 37.6127)
        tap("ул. Большая Якиманка, 32, Москва")
        // No navigation app is installed here, so the address shows a toast and no chooser intent
        // is sent out.
        assertEquals("Не найдено приложение для открытия", ShadowToast.getTextOfLatestToast())
        assertNull(routeSentOut())
    }

    @Test
    fun aFixWithin55mOfAnActiveStationOpensItsCard() {
        grantLocation()
        openMap("9161230017")
        assertFalse(cardShown())
        // The fix alone, with no tap, has to open the card of the station at these coordinates.
        fixAt(55.7666, 37.6030)
        check(runUntil { cardShown() && viewWithText("FuelUp Тверская") != null }) { texts(current).toString() }
    }

    @Test
    fun aFixAfterALocationErrorStillOpensTheCardOfANearStation() {
        grantLocation()
        openMap("9161230018")
        // No fix within the location services' 10 s interval: they report the location unavailable.
        runFor(11_000)
        // The same fix as in the test above, so the card has to open after the location services
        // have reported the location unavailable.
        fixAt(55.7666, 37.6030)
        check(runUntil { cardShown() && viewWithText("FuelUp Тверская") != null }) { texts(current).toString() }
    }

    // ---- job 10: search ----

    private val rows get() = view<RecyclerView>(R.id.recyclerSearchStations).adapter!!.itemCount

    /** Opens the search, waits for its first list (every station), types [text] and waits for [count] rows. */
    private fun search(text: String, count: Int) {
        check(showsImage(view(R.id.btn_search))) { "the search button shows nothing" }
        view<View>(R.id.btn_search).performClick()
        waitFor(MapSearchFragment::class.java)
        // Before any text is typed, the search lists all five stations.
        check(runUntil { rows == 5 })
        // append adds to whatever the field holds, which is empty on a freshly opened search.
        view<EditText>(R.id.searchField).append(text)
        check(runUntil { rows == count }) { "rows: $rows" }
        runFor(200)
    }

    @Test
    fun aSearchRowShowsItsStationOnTheMap() {
        openMap("9161230010", withLocation = true)
        search("Якиманка", 1)
        tapRow("FuelUp Якиманка")
        waitFor(MapScreenFragment::class.java)
        // Tapping the row returns to the map with that station's card open and the camera on its
        // coordinates.
        check(runUntil { viewWithText("АИ-95 AI-95") != null && cardShown() }) { texts(current).toString() }
        assertEquals(GeoPoint(55.7352, 37.6127), map.camera.position.point)
    }

    @Test
    fun theRouteIconOfASearchRowGivesTheRoute() {
        installNavigationApp()
        openMap("9161230011", withLocation = true)
        search("Таганка", 1)
        // The route icon of the single "Таганка" row; its link gives 37.656,55.7413, longitude
        // first.
        view<View>(R.id.routeDistance).performClick()
        check(runUntil { routeSentOut() != null })
        assertEquals("dgis://2gis.ru/routeSearch/to/37.656,55.7413/go", routeSentOut())
    }

    @Test
    fun aSearchWithNoMatchListsNothing() {
        openMap("9161230012", withLocation = true)
        search("Мурманск", 0)
        // Zero rows is the expected result, and no station name may be left on the screen.
        assertNull(viewWithText("FuelUp Якиманка"))
    }

    // ---- job 11: filters and the default full tank ----

    private fun switchedOn(label: String) =
        generateSequence(viewWithText(label)) { it.parent as? View }.first { it.hasOnClickListeners() }.isSelected

    @Test
    fun filtersAndTheFullTankAreSavedAndTheMapMarksTheStationsThatMatch() {
        openMap("9161230013", withLocation = true)
        check(showsImage(view(R.id.btnFilters))) { "the filters button shows nothing" }
        view<View>(R.id.btnFilters).performClick()
        waitFor(FiltersFragment::class.java)
        // After these two taps only "Газ" is selected, as the check after reopening the filters
        // shows.
        tapRow("Бензин")
        tapRow("Дизель")
        type(R.id.valueCapacityEditText, "45")
        tapRow("Всегда полный бак")
        check(showsImage(view(R.id.btnClose))) { "the close button shows nothing" }
        view<View>(R.id.btnClose).performClick()
        waitFor(MapScreenFragment::class.java)
        // With the filters applied, st-001 turns gray and only st-004 keeps the blue icon of a
        // matching station.
        check(runUntil { markers()["st-001"] == R.drawable.ic_station_circle_gray }) { "markers: ${markers()}" }
        assertEquals(listOf("st-004"), markers().filterValues { it == R.drawable.ic_station_circle_blue }.keys.toList())

        check(showsImage(view(R.id.btnFilters))) { "the filters button shows nothing" }
        view<View>(R.id.btnFilters).performClick()
        waitFor(FiltersFragment::class.java)
        check(runUntil { viewWithText("Газ") != null })
        // Reopening the filters shows the saved state: fuel choices in the order petrol, diesel,
        // gas, all, with the 45 litres and the full-tank switch kept.
        assertEquals(listOf(false, false, true, false), listOf("Бензин", "Дизель", "Газ", "Все").map(::switchedOn))
        assertEquals("45", view<TextView>(R.id.valueCapacityEditText).text.toString())
        assertTrue(switchedOn("Всегда полный бак"))
    }

    @Test
    fun aTankUnderTwoLitresIsRaisedToTwo() {
        openMap("9161230014", withLocation = true)
        check(showsImage(view(R.id.btnFilters))) { "the filters button shows nothing" }
        view<View>(R.id.btnFilters).performClick()
        waitFor(FiltersFragment::class.java)
        type(R.id.valueCapacityEditText, "1")
        // Done ends the input, and that is when the value under two is raised: "1" becomes "2".
        view<TextView>(R.id.valueCapacityEditText).onEditorAction(EditorInfo.IME_ACTION_DONE)
        check(runUntil { view<TextView>(R.id.valueCapacityEditText).text.toString() == "2" }) { view<TextView>(R.id.valueCapacityEditText).text }
    }
}
