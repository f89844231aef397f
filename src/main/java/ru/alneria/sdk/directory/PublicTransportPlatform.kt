package ru.alneria.sdk.directory

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.coordinates.GeoPoint

/**
 * Платформа маршрута общественного транспорта
 * @property[id] Идентификатор платформы.
 * @property[stationId] Идентификатор станции, на которой расположена платформа.
 * @property[name] Название платформы.
 * @property[description] Дополнительная информация о платформе.
 * @property[transitions] Перемещения с текущей платформы на заданную за определенное время.
 * @property[position] Геогравические координаты платформы:
 * широта, долгота и высота относительно уровня моря (может быть `null`, если не определена).
 */
data class PublicTransportPlatform internal constructor(val id: DgisObjectId,
                                                        val stationId: DgisObjectId,
                                                        val name: String,
                                                        val description: String?,
                                                        val transitions: List<PublicTransportPlatformTransition>,
                                                        val position: GeoPoint?) {
    /**
     * Only description and position are nullable. name is always present, and transitions may be
     * empty. The internal constructor means instances come only from this module.
     */
    companion object
}
