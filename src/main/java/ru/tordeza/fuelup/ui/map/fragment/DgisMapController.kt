package ru.tordeza.fuelup.ui.map.fragment

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import android.widget.ImageView
import androidx.core.content.ContextCompat
import ru.alneria.sdk.Context
import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.GeoPoint
import ru.alneria.sdk.geometry.ComplexGeometry
import ru.alneria.sdk.geometry.GeoPointWithElevation
import ru.alneria.sdk.geometry.PointGeometry
import ru.alneria.sdk.map.BearingSource
import ru.alneria.sdk.map.CameraAnimationType
import ru.alneria.sdk.map.CameraPosition
import ru.alneria.sdk.map.LogicalPixel
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.MapObject
import ru.alneria.sdk.map.MapObjectManager
import ru.alneria.sdk.map.MapView
import ru.alneria.sdk.map.Marker
import ru.alneria.sdk.map.MarkerOptions
import ru.alneria.sdk.map.MyLocationControllerSettings
import ru.alneria.sdk.map.MyLocationMapObjectSource
import ru.alneria.sdk.map.Padding
import ru.alneria.sdk.map.ScreenDistance
import ru.alneria.sdk.map.ScreenPoint
import ru.alneria.sdk.map.SimpleClusterObject
import ru.alneria.sdk.map.TouchEventsObserver
import ru.alneria.sdk.map.Zoom
import ru.alneria.sdk.map.calcPosition
import ru.alneria.sdk.map.imageFromResource
import ru.alneria.sdk.positioning.DefaultLocationSource
import ru.alneria.sdk.positioning.registerPlatformLocationSource
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.model.entity.station.Station
import timber.log.Timber

/**
 * DgisMapController — обёртка над 2GIS Map SDK. Включает:
 * - Инициализация карты и обработка тапов по маркерам и кластерам
 * - Маркеры станций с разными рисунками в зависимости от выбора и совпадения
 * - Управление камерой
 * - Отображение локации пользователя (через DefaultLocationSource)
 * - Корректное освобождение ресурсов
 */
class DgisMapController(
    val sdkContext: Context,
    private val context: android.content.Context,
    private val clusterRenderer: CustomClusterRenderer,
    private val locationSource: DefaultLocationSource
) {
    /** Доступ к Map объекту карты. Возвращает null до инициализации. */
    var map: Map? = null
        /**
         * Set only inside the getMapAsync callback and cleared by release(), so every caller has
         * to handle null.
         */
        private set

    private var mapObjectManager: MapObjectManager? = null
    private var locationObjectSource: MyLocationMapObjectSource? = null

    /**
     * Публичный доступ к MapObjectManager для расширенных операций (кластеризация, кастомные объекты).
     * Внимание: прямое использование нарушает инкапсуляцию — применяйте только при крайней необходимости.
     */
    val objectManager: MapObjectManager? get() = mapObjectManager

    /**
     * API для получения текущей локации. Возвращает lastLocation из DefaultLocationSource.
     */
    fun getLocation(): Location? {
        return locationSource.lastLocation
    }

    /**
     * Инициализирует карту и настраивает обработчик тапов.
     */
    fun initialize(mapView: MapView, onTap: (MapObject) -> Unit) {
        // The map arrives asynchronously. Until this callback runs, mapObjectManager stays null
        // and addMarkers returns without adding anything.
        mapView.getMapAsync { map ->
            this.map = map
            setupMap()

            // Обработчик нажатий на карту
            mapView.setTouchEventsObserver(object : TouchEventsObserver {
                override fun onTap(point: ScreenPoint) {
                    super.onTap(point)
                    // Получаем объекты в точке нажатия
                    val filter = map.getRenderedObjects(point, ScreenDistance(5f))

                    filter.onResult { renderedObjects ->
                        // Обрабатывается только первый объект в точке нажатия
                        when (val tappedObject = renderedObjects.firstOrNull()?.item?.item) {
                            is SimpleClusterObject -> {
                                // An empty cluster would hand calcPosition an empty geometry, so
                                // it is only logged.
                                if (tappedObject.objects.isEmpty()) {
                                    Timber.w("SimpleClusterObject with empty item.objects encountered.")
                                } else {
                                    moveToPosition(tappedObject)
                                }
                            }
                            is Marker -> {
                                // The icon is switched before the callback runs. A previously
                                // tapped marker keeps its selected icon until addMarkers redraws
                                // the whole set.
                                tappedObject.icon = imageFromResource(sdkContext, R.drawable.ic_station_marker_selected_blue)
                                onTap.invoke(tappedObject)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Создаёт менеджер объектов карты с кластеризацией.
     */
    private fun setupMap() {
        // Does nothing if the map is not set yet, leaving mapObjectManager null.
        map?.let { m ->
            mapObjectManager = MapObjectManager.withClustering(
                m,
                LogicalPixel(80f),    // 80px размер кластера — ориентир для группировки
                Zoom(15f),             // выше — кластеры не показываются
                clusterRenderer
            )
        }
    }

    /**
     * Устанавливает слушатели на UI кнопки (zoom in/out).
     */
    fun setUiListeners(zoomInButton: ImageView, zoomOutButton: ImageView, onCameraMoveFinished: (() -> Unit)? = null) {

        zoomInButton.setOnClickListener {
            map?.camera?.let { cam ->
                val newZoom = Zoom(cam.position.zoom.value + 1f)
                // Each tap changes the zoom by one level from the current value. copy keeps the
                // point, tilt and bearing unchanged.
                cam.move(cam.position.copy(zoom = newZoom))
            }
        }

        zoomOutButton.setOnClickListener {
            map?.camera?.let { cam ->
                val newZoom = Zoom(cam.position.zoom.value - 1f)
                cam.move(cam.position.copy(zoom = newZoom))
            }
        }
    }

    /**
     * Заменяет маркеры на карте маркерами станций из списка `gsLocations`.
     * Выбранная станция и станции с совпадением/без совпадения отмечаются разными иконками.
     */
    fun addMarkers(gsLocations: List<Station>, lastSelectedMarkerId: String?) {
        val manager = mapObjectManager ?: return
        // Everything is cleared first, so repeated calls replace the markers instead of stacking
        // them.
        manager.removeAll()
        
        gsLocations.forEach { gs ->
            // Определяем иконку маркера по состоянию элемента
            val iconRes = when {
                // Если выбран — используем выбранный вариант
                lastSelectedMarkerId == gs.id -> R.drawable.ic_station_marker_selected_blue
                // A null match falls through to the same blue icon as true. Only an explicit false
                // gives grey.
                gs.match == true -> R.drawable.ic_station_circle_blue
                // Если нет совпадения — серый
                gs.match == false -> R.drawable.ic_station_circle_gray
                // Иначе — дефолт
                else -> R.drawable.ic_station_circle_blue
            }

            // userData carries the station id, which lets a tapped marker be traced back to its
            // station.
            val obj = Marker(
                MarkerOptions(
                    position = GeoPointWithElevation(
                        gs.location?.lat ?: 0.0,
                        gs.location?.lon ?: 0.0
                    ),
                    icon = imageFromResource(sdkContext, iconRes),
                    userData = gs.id
                )
            )
            manager.addObject(obj)
        }
        
    }

    /**
     * Регистрирует платформенный источник локации.
     */
    fun registerLocationSource() {
        registerPlatformLocationSource(sdkContext, locationSource)
    }

    /**
     * Разворачивает карту на нужные точки и передаёт координаты юго-западной и северо-восточной границ
     * видимой области.
     */
    fun createCluster(markers: HashMap<String, Station>, update:
            (minBoundsCoordinate: List<Double>, maxBoundsCoordinates: List<Double>) -> Unit)
    {
        if (markers.isEmpty()) return
        // Every station must have a location, because a null one throws on !!.
        val pointGeometries = markers.map { marker ->
            PointGeometry(GeoPoint(marker.value.location!!.lat, marker.value.location!!.lon))
        }
        val complex = ComplexGeometry(pointGeometries)

        map?.let { m ->
            val position = calcPosition(m.camera, complex, null, Padding(100, 100, 100, 100))
            m.camera.move(position).onResult {
                // Both lists are latitude then longitude, for example [55.70, 37.50] for south-west
                // and [55.80, 37.70] for north-east.
                val bounds = m.camera.visibleArea.bounds
                val southWestPoint = bounds.southWestPoint
                val southWestList = listOf(southWestPoint.latitude.value, southWestPoint.longitude.value)
                val northEastPoint = bounds.northEastPoint
                val northEastList = listOf(northEastPoint.latitude.value, northEastPoint.longitude.value)
                update(southWestList, northEastList)
            }
        }
    }

    /**
     * Проверяет, дано ли приложению разрешение на доступ к локации (ACCESS_FINE_LOCATION).
     */
    fun checkSelfPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Показывает позицию пользователя на карте — включает источник данных своей локации.
     * Требует разрешений на локацию.
     */
    fun displayUserPosition(mapView: MapView) {
        try {
            // Created once and reused by later calls.
            if (locationObjectSource == null) {
                locationObjectSource = MyLocationMapObjectSource(
                    sdkContext,
                    MyLocationControllerSettings(BearingSource.SATELLITE)
                )
            }
            
            mapView.getMapAsync { map ->
                locationObjectSource?.let { locationSource ->
                    // Проверяем, не добавлен ли уже источник данных
                    if (!map.sources.contains(locationSource)) {
                        map.addSource(locationSource)
                    }
                }
            }
        } catch (ex: Exception) {
            // The failure is only logged, so the caller gets no signal that the position is not
            // shown.
            Timber.e(ex, "Failed to display user position")
        }
    }

    /**
     * Переносит камеру на точку, где расположен пользователь.
     */
    fun moveCameraToUserLocation(latitude: Double, longitude: Double) {
        // Always uses zoom 13, whatever the current zoom. moveCamera, by contrast, keeps a higher
        // zoom.
        val userPosition = CameraPosition(
            point = GeoPoint(latitude, longitude),
            zoom = Zoom(13f)
        )
        map?.let { m ->
            val camera = m.camera
            camera.move(userPosition)
        }
    }

    /**
     * Перемещает камеру на точку с зумом не меньше 13 и возможностью анимации.
     */
    fun moveCamera(latitude: Double, longitude: Double, withAnimation: Boolean) {
        val targetPoint = GeoPoint(latitude, longitude)
        
        map?.let { m ->
            val currentZoom = m.camera.position.zoom.value
            // The zoom is never lowered. For example, 10 becomes 13 and 16 stays 16.
            val targetZoom = if (currentZoom < 13f) 13f else currentZoom

            val targetPosition = CameraPosition(
                point = targetPoint,
                zoom = Zoom(targetZoom)
            )
            
            if (withAnimation) {
                m.camera.move(targetPosition, animationType = CameraAnimationType.DEFAULT)
            } else {
                // Duration.ZERO makes the camera jump to the point with no transition.
                m.camera.move(targetPosition, Duration.ZERO)
            }
        }
    }

    /**
     * Разворачивает камеру так, чтобы были видны все объекты кластера.
     */
    fun moveToPosition(item: SimpleClusterObject) {
        map?.let { m ->
            val cluster = item.objects
            // Each cluster member contributes the south-west corner of its bounds.
            val geometryCluster = ComplexGeometry(cluster.map { PointGeometry(it.bounds.southWestPoint) })

            // The bottom padding of 500, against 300 on the other sides, frames the cluster higher
            // on the screen.
            val position = calcPosition(m.camera, geometryCluster, null, Padding(300, 300, 300, 500))
            m.camera.move(position)
        }
    }

    /**
     * Освобождает все ресурсы карты: очищает менеджер объектов и убирает ссылки на Map.
     */
    fun release() {
        // Objects are removed while the manager is still referenced. After this, addMarkers
        // returns early until a new manager is created.
        mapObjectManager?.removeAll()
        mapObjectManager = null
        map = null

    }
}
