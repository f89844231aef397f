package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId

/**
 * Расписания маршрутов общественного транспорта.
 * @property[routeSchedules] Расписание маршрута по его id.
 * @property[fullDayPlatforms] Платформы по их id с расписаниями на сутки для идетификатора направления маршрута.
 * @property[nearTrips] Расписание ближайших поездок для всех платформ по их id и идентификатору направления маршрута.
 */
data class PublicTransportDirectoryScheduleInfo internal constructor(val routeSchedules: Map<DgisObjectId, PublicTransportDirectoryRouteScheduleInfo>,
                                                                     val fullDayPlatforms: Map<DgisObjectId, Map<PublicTransportRouteDirectionId, List<PublicTransportPlatformSchedule>>>,
                                                                     val nearTrips: Map<DgisObjectId, Map<PublicTransportRouteDirectionId, PublicTransportNearTripSchedule>>) {
    /**
     * The empty companion object gives extension functions a receiver such as
     * PublicTransportDirectoryScheduleInfo.Companion. The constructor is internal, so instances
     * come only from this module.
     */
    companion object
}
