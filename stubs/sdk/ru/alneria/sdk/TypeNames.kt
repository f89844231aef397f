// Stand-in for the map SDK: types that the bundled SDK files only name; none of their members is called.
package ru.alneria.sdk

class DgisObjectId
class Channel<T>
class LevelId
class BuildingId
class Meter
class ScreenSize
class WeekTime
class DayTime
