package ru.tordeza.fuelup.model.entity.order_status

/**
 * serverName is the value matched against the server; renaming constants is harmless, changing
 * serverName breaks lookup.
 */
enum class OrderStatus(val serverName: String) {
    SURROGATE_LOCATION("location"), // локация суррогата
    SURROGATE_CHECK_MONEY("check_money"),
    CREATED("created"),
    STARTED("started"),
    PAYMENT_RESERVED("payment_reserved"), // Held
    PAYMENT_RESERVED_ERROR("payment_reserve_error"),
    WAITING_STATION("waiting_station"), // Ожидание станции
    STATION_READY("station_ready"), // Станция готова
    STATION_ERROR("station_error"), // Ошибка от станции
    FUELING("fueling"), // Идёт заправка
    FUELING_FINISHED("fueling_finished"), // Заправка закончена
    PAYMENT_FINISHED("payment_finished"),
    ERROR_PUMP_IN_USE("err_pump_in_use"), // колонка занята
    CANCELED("canceled"),   // отмена
    PAYMENT_RESERVED_PROMISE("payment_reserved_promise"),
    WAIT_TRANSACTION("wait_transaction"),
    SEND_STATION("send_station"); // отправка на станцию


    /**
     * Matching is exact and case-sensitive, and serverName values must stay unique because the
     * first match wins.
     */
    companion object {
        // Неизвестное имя с сервера считается статусом CREATED
        fun getByServerName(serverName: String) =
                values().firstOrNull { it.serverName == serverName } ?: CREATED
    }
}
