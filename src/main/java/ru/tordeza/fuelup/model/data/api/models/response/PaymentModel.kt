/*
 * Holds one payment as Gson reads it from JSON through the SerializedName keys, and is Java
 * Serializable so it can be passed whole. Fields start at zero, empty string, false or null, and
 * keep that value when a key is absent. Volume and order count are Floats with private setters, so
 * outside code changes them only through setters that take an Int. getDateForCheck turns the
 * server creation timestamp into a display string.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

import timber.log.Timber

class PaymentModel: Serializable {
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("station")
    var gasStation: GasStationUltraSimpleModel? = null

    @SerializedName("fuel")
    var fuelId: Int = 0

    @SerializedName("fuel_name")
    var fuelName: String = ""

    @SerializedName("fuel_ename")
    var fuelEname: String = ""

    @SerializedName("retail")
    val retail: Float = 0f

    @SerializedName("cost_promotion")
    val costPromotion: Float = 0f

    @SerializedName("debit_promotion")
    val debitPromotion: Float = 0f

    @SerializedName("price_user")
    val price: Float = 0f

    @SerializedName("volume")
    var fuelCount: Float = 0.0f
        /**
         * Outside code sets this only through setFuelCount, which widens an Int, so 40 becomes
         * 40.0f.
         */
        private set

    @SerializedName("cost")
    val amountInRub: Float = 0f

    @SerializedName("discount")
    var discount: Float = 0f

    @SerializedName("id")
    var id: String? = null

    @SerializedName("created")
    var dateCreated: String? = null

    @SerializedName("finished")
    var dateFinished: String? = null

    @SerializedName("check_url")
    var checkUrl: String? = null

    @SerializedName("stats_id")
    var statsId: String? = null

    @SerializedName("created_view")
    var createdView: String? = null

    @SerializedName("finished_view")
    var finishedView: String? = null

    @SerializedName("is_canceled")
    var isIsCanceled: Boolean = false

    @SerializedName("order_count")
    var orderCount: Float = 0f
        private set

    @SerializedName("order_type")
    var orderType: String? = null

    @SerializedName("created_by")
    var createdBy: String? = null

    fun setOrderCount(orderCount: Int) {
        this.orderCount = orderCount.toFloat()
    }

    fun setFuelCount(fuelCount: Int) {
        this.fuelCount = fuelCount.toFloat()
    }

    fun getPumpNum(): Int {
        // Without a station the pump number is 0.
        return if(gasStation != null) gasStation!!.pump
        else 0
    }

    // Falls back to the current time when the creation date is missing or can't be parsed. The
    // formatters are made here, so a payment restored by Java serialization has them too.
    fun getDateForCheck(): String {
        // The server pattern quotes Z as a literal, so UTC comes only from the GMT zone set below,
        // while the check format keeps the device's default zone.
        val serverDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        val checkDateFormat = SimpleDateFormat("HH:mm, dd.MM.yyyy")
        serverDateFormat.timeZone = TimeZone.getTimeZone("GMT")
        return try {
            // A missing date throws the same ParseException as a malformed one, so both fall back
            // to the current time.
            val date = serverDateFormat.parse(dateCreated ?: throw ParseException("No creation date", 0))
            checkDateFormat.format(date)
        }
        catch (e: ParseException) {
            Timber.d(e.message)
            checkDateFormat.format(Calendar.getInstance().time)
        }
    }

}
