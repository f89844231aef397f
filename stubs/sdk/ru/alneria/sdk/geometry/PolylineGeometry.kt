// Stand-in for the map SDK: a polyline; the bundled SDK files only name the type.
package ru.alneria.sdk.geometry

class PolylineGeometry
