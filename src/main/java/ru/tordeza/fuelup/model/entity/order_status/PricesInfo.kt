package ru.tordeza.fuelup.model.entity.order_status

/**
 * Amounts are Float, so sums and differences may carry rounding error.
 */
data class PricesInfo(
        val cost: Float,    // Заявленная стоимость заказа
        val discount: Float,
        val retail: Float,  // Розничная цена
        val costPromotion: Float, // Стоимость заказа с учетом промоакций
        val debitPromotion: Float
)
