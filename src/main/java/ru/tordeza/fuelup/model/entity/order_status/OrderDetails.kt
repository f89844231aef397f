package ru.tordeza.fuelup.model.entity.order_status

/**
 * Only failedPayments has a default; every other field, nullable or not, must be passed.
 */
data class OrderDetails(
        val status: OrderStatus, // статус
        val details: String?, // описание статуса
        val userMessage: String?, // сообщение для пользователя
        val comment: String?,
        val info: PricesInfo?, // Данные об оплате
        val invoiceId: String?, // ID счета оплаты
        val failedPayments: List<FailedPayment> = emptyList() // Перечень ошибок оплаты
)
