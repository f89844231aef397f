package ru.alneria.sdk.directory

/**
 * Интервальное расписание рабочих часов.
 * @property[period] Период для проверки следующего расписания.
 * @property[workHours] Рабочие часы для периода.
 */
data class PublicTransportIntervalSchedule internal constructor(val period: Byte = 0,
                                                                val workHours: PublicTransportIntervalWorkingHours?) {
    /**
     * workHours is nullable, so a period can carry no working hours.
     */
    companion object
}
