// Stand-in for the map SDK: camera types that the bundled SDK files only name; none of their members is called.
package ru.alneria.sdk.map

class Projection
class CameraZoomRestrictions
class DevicePpi
class DeviceDensity
class CameraPositionPoint
class StyleZoomToTiltRelation
class CameraPositionChange
