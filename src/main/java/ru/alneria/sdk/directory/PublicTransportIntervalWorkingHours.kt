package ru.alneria.sdk.directory

/**
 * Интервальное расписание рабочих часов.
 * @property[startTime] Стартовое время прибытия на платформу в локальной timezone платформы.
 * @property[startTimeUtc] Стартовое время прибытия на платформу в UTC.
 * @property[finishTime] Конечное время прибытия на платформу в локальной timezone платформы.
 * @property[finishTimeUtc] Конечное время прибытия на платформу в UTC.
 */
data class PublicTransportIntervalWorkingHours internal constructor(val startTime: Long = 0,
                                                                    val startTimeUtc: Long = 0,
                                                                    val finishTime: Long = 0,
                                                                    val finishTimeUtc: Long = 0) {
    /**
     * All four times default to 0, so a zero cannot be told from an unset time. Local and UTC
     * values are stored separately, not derived.
     */
    companion object
}
