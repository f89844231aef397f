package ru.tordeza.fuelup.presentation.payment_methods.adding

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Интерфейс представления презентера
 *
 */
interface PaymentMethodAddingProcessView : MvpView {

    /**
     * Представление - процесс и сообщение об этом
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showProcess()

    /**
     * Представление - сообщение о выполнении действия и результате, который нельзя отрегулировать, а можно
     * только сообщить пользователю.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(message: String)

    /**
     * Представление - сообщение-тост об успешном завершении процесса
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showSuccessToast()
}
