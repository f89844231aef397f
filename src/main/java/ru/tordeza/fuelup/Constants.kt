/*
 * Shared constants: payment type and calculation-method codes, order limits, notification keys and
 * type strings, link target values, currency and volume symbols, HTTP header names, result codes
 * and list item types.
 */
package ru.tordeza.fuelup

class Constants {
    companion object {
        const val PAYMENT_TYPE_CARD = "card"
        const val PAYMENT_TYPE_CK = "ck"
        const val PAYMENT_TYPE_TAXI = "taxi" // Оплата из под такси
        const val PAYMENT_TYPE_SBER_PAY = "sberPay"

        /**
         * Calculation methods are numbered consecutively from 0, with -1 reserved for an unknown
         * method.
         */
        const val RUBLES_CALCULATE_METHOD = 0
        const val LITERS_CALCULATE_METHOD = 1
        const val FULL_TANK_CALCULATE_METHOD = 2
        const val CALCULATE_METHOD_UNKNOWN = -1

        /**
         * Lower bounds for an order, in rubles and litres.
         */
        const val MIN_COST   = 50  // rub
        const val MIN_TANK_VOLUME = 2  // litres
        /**
         * Number of status checks after a pay session is cancelled.
         */
        const val CHECK_STATUS_ATTEMPS_AFTER_CANCEL = 15  // cancel pay session attempts

        const val NOTIFICATION_ID = 10001

        /**
         * Notification data keys come first, then the notification type strings.
         */
        const val NOTIFICATIONS_KEY_TYPE  = "type"
        const val NOTIFICATIONS_KEY_ID  = "id"
        const val NOTIFICATIONS_KEY_URL = "url"
        const val NOTIFICATIONS_KEY_FLASH = "flash"
        const val NOTIFICATIONS_KEY_CAN_SHOW_NOTIFICATION_FOREGROUND = "show_on_active"
        const val NOTIFICATION_WITHOUT_UI = "notification_without_ui"
        const val NOTIFICATIONS_STATIONS         = "stations"
        const val NOTIFICATIONS_NEWS             = "news"
        const val NOTIFICATIONS_PROMO            = "promo"
        const val NOTIFICATIONS_UPDATE           = "update"
        const val NOTIFICATIONS_REFUND           = "refund"
        const val NOTIFICATIONS_ORDER_CHEQUE     = "order_cheque"
        const val NOTIFICATIONS_ORDER_FINISHED   = "order_finished"

        /**
         * The target query parameter name, followed by its two values.
         */
        const val QUERY_PARAMETER_TARGET = "target"
        const val QUERY_PARAMETER_TARGET_APP = "_app"
        const val QUERY_PARAMETER_TARGET_BLANK = "_blank"

        /**
         * The ruble sign, written as a Unicode escape.
         */
        const val RUBLE_SYMBOL  = "\u20BD"
        const val LITRES_SYMBOL = "л"

        /**
         * Names of custom HTTP headers.
         */
        const val HEADER_AUTH = "X-AuthToken"
        const val HEADER_POPUP_MESSAGE = "X-PopupMessage"

        // RESULT CODES
        const val CHOOSE_PAYMENT_METHOD_ADDING_RESULT_CODE = 1001
        /**
         * Codes 1001, 1003 and 1004 lie apart from the 991–996 range below, so codes from the two
         * groups never coincide.
         */
        const val ADD_OTHER_PAYMENT_METHOD_RESULT_CODE = 1003    // Добавление другого способа оплаты
        const val REQUEST_PHONE_CALL_CODE = 1004
        const val RESULT_CODE_SEARCH_ROUTING = 991               // На поиск маршрута от авто из гаража
        const val RESULT_CODE_STATION_INFO = 992                 // По клику на маркер заправки через динамическую ссылку
        const val RESULT_CODE_STATION_DETAILS_ROUTING = 993      // На маршрут до выбранной заправки
        const val RESULT_CODE_FILTERS_CHANGED = 994
        const val RESULT_CODE_REFULING_FINISHED_ORDER_NOT_FOUND = 995 // Попытка перейти на заправку по завершенной брони
        const val RESULT_CODE_LOYALTY_REFRESH = 996              // Обновить настройки программы лояльности
        // RESULT CODES END

        const val ITEM_ORDER_DETAILS = 0
        /**
         * Item view types numbered 0 to 2.
         */
        const val ITEM_HEADER        = 1
        const val ITEM_PROGRESS      = 2
    }
}
