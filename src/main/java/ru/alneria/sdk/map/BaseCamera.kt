/*
 * Exposes a camera backed by a native object. Every property reads or writes through a private
 * external function, so state lives on the native side and each access crosses JNI. Most values
 * come in pairs: a current-value property and a StatefulChannel of the same type, so callers can
 * either poll or subscribe. Position is changed either by assigning position or by passing a
 * CameraPositionChange to changePosition. Size can be set only from inside the module, and PPI and
 * density are set together through $setDevicePpi.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

open class BaseCamera(nativePtr: Long) : NativeObject(nativePtr) {
    val projection: Projection
        get() = _projection()

    /**
     * The channel is not cached: every read calls native code again, so keep the returned
     * reference when subscribing instead of re-reading the property.
     */
    val positionChannel: StatefulChannel<CameraPosition>
        get() = _positionChannel()

    var position: CameraPosition
        get() = _position()
        set(value) = _setPosition(value)

    val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions>
        get() = _zoomRestrictionsChannel()

    var zoomRestrictions: CameraZoomRestrictions
        get() = _zoomRestrictions()
        set(value) = _setZoomRestrictions(value)

    /**
     * PPI is internal, while density is public. Neither has a setter of its own; both are written
     * in a single call to $setDevicePpi.
     */
    internal val devicePpiChannel: StatefulChannel<DevicePpi>
        get() = _devicePpiChannel()

    internal val devicePpi: DevicePpi
        get() = _devicePpi()

    val deviceDensityChannel: StatefulChannel<DeviceDensity>
        get() = _deviceDensityChannel()

    val deviceDensity: DeviceDensity
        get() = _deviceDensity()

    val sizeChannel: StatefulChannel<ScreenSize>
        get() = _sizeChannel()

    var size: ScreenSize
        get() = _size()
        /**
         * Because the setter is internal, callers outside the module can only read size or observe
         * it through sizeChannel.
         */
        internal set(value) = _setSize(value)

    val paddingChannel: StatefulChannel<Padding>
        get() = _paddingChannel()

    var padding: Padding
        get() = _padding()
        set(value) = _setPadding(value)

    val positionPointChannel: StatefulChannel<CameraPositionPoint>
        get() = _positionPointChannel()

    var positionPoint: CameraPositionPoint
        get() = _positionPoint()
        set(value) = _setPositionPoint(value)

    /**
     * Nullable, and assigning null is forwarded to native code unchanged. A CameraViewPoint
     * defaults to x = 0.5 and y = 0.5.
     */
    var viewPoint: CameraViewPoint?
        get() = _viewPoint()
        set(value) = _setViewPoint(value)

    val visibleArea: Geometry
        get() = _visibleArea()

    val visibleRectChannel: StatefulChannel<GeoRect>
        get() = _visibleRectChannel()

    val visibleRect: GeoRect
        get() = _visibleRect()

    /**
     * The channel is typed non-null while maxTiltRestriction itself is nullable. The same split
     * holds between viewportRestrictionChannel and viewportRestriction.
     */
    val maxTiltRestrictionChannel: StatefulChannel<StyleZoomToTiltRelation>
        get() = _maxTiltRestrictionChannel()

    var maxTiltRestriction: StyleZoomToTiltRelation?
        get() = _maxTiltRestriction()
        set(value) = _setMaxTiltRestriction(value)

    val viewportRestrictionChannel: StatefulChannel<GeoRect>
        get() = _viewportRestrictionChannel()

    var viewportRestriction: GeoRect?
        get() = _viewportRestriction()
        set(value) = _setViewportRestriction(value)

    private external fun _deviceDensity(): DeviceDensity

    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    private external fun _devicePpi(): DevicePpi

    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    private external fun _maxTiltRestriction(): StyleZoomToTiltRelation?

    private external fun _maxTiltRestrictionChannel(): StatefulChannel<StyleZoomToTiltRelation>

    private external fun _padding(): Padding

    private external fun _paddingChannel(): StatefulChannel<Padding>

    private external fun _position(): CameraPosition

    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    private external fun _positionPoint(): CameraPositionPoint

    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    private external fun _projection(): Projection

    private external fun _setMaxTiltRestriction(maxTiltRestriction: StyleZoomToTiltRelation?)

    private external fun _setPadding(padding: Padding)

    private external fun _setPosition(position: CameraPosition)

    private external fun _setPositionPoint(positionPoint: CameraPositionPoint)

    private external fun _setSize(size: ScreenSize)

    private external fun _setViewPoint(viewPoint: CameraViewPoint?)

    private external fun _setViewportRestriction(viewportRestriction: GeoRect?)

    private external fun _setZoomRestrictions(zoomRestrictions: CameraZoomRestrictions)

    private external fun _size(): ScreenSize

    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    private external fun _viewPoint(): CameraViewPoint?

    private external fun _viewportRestriction(): GeoRect?

    private external fun _viewportRestrictionChannel(): StatefulChannel<GeoRect>

    private external fun _visibleArea(): Geometry

    private external fun _visibleRect(): GeoRect

    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    private external fun _zoomRestrictions(): CameraZoomRestrictions

    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    /**
     * Takes PPI and density together in one native call. This is the only shown way to change
     * either value.
     */
    external fun `$setDevicePpi`(
        devicePpi: DevicePpi,
        deviceDensity: DeviceDensity
    )

    /**
     * Takes a CameraPositionChange rather than the absolute CameraPosition that the position
     * setter expects.
     */
    external fun changePosition(positionChange: CameraPositionChange)

    external fun clone_2(): BaseCamera

    companion object
}
