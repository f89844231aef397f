package ru.alneria.sdk.directory

/**
 * Расписание ближайших поездок транспорта на платформе.
 * @property[period] Через сколько положено обновлять расписание (в минутах).
 * @property[platformTimes] Коллекция информации о ближайших поездках транспорта.
 */
data class PublicTransportNearTripSchedule internal constructor(val period: Byte?,
                                                                val platformTimes: List<PublicTransportDirectoryPlatformDepartureInfo>) {
    /**
     * period is nullable with no default, unlike PublicTransportIntervalSchedule.period, so
     * callers must handle null.
     */
    companion object
}
