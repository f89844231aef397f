package ru.alneria.sdk.directory

/**
 * Расписание платформы.
 * @property[schedule] Расписание платформы.
 * @property[startTime] Стартовое время прибытия на платформу в локальной timezone платформы.
 * @property[startTimeUtc] Стартовое время прибытия на платформу в UTC.
 */
data class PublicTransportPlatformSchedule internal constructor(val schedule: PublicTransportSchedule,
                                                                val startTime: Long = 0,
                                                                val startTimeUtc: Long = 0) {
    /**
     * startTime and startTimeUtc default to 0, while schedule has no default and must always be
     * supplied.
     */
    companion object
}
