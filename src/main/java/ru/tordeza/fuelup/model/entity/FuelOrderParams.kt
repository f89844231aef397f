/*
 * Holds the parameters of one fuel order as mutable fields, filled either from a payment response
 * or from an active order plus a chosen fuel type. The clear methods reset chosen price and amount
 * fields while the rest of the order stays intact. The companion object writes every field to a
 * Parcel and reads them back in the same order. checkDate turns the server timestamp into the
 * display form used on the receipt.
 */
package ru.tordeza.fuelup.model.entity

import android.os.Parcel
import android.os.Parcelable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import ru.tordeza.fuelup.model.data.api.models.response.PaymentModel
import ru.tordeza.fuelup.model.entity.fuel_type.FuelType
import ru.tordeza.fuelup.model.entity.gas_station.Coordinates

/**
 * The formatters are excluded from parcelling and are built again with each new instance. The
 * order's fields are declared in the body, which Parcelize leaves out, so the companion writes
 * and reads each of them.
 */
@Parcelize
class FuelOrderParams() : Parcelable {

    /**
     * Acting as the Parceler, write and create must list the fields in the same order and with the
     * same types. A field added to one but not the other, or put at a different position, shifts
     * every value read after it.
     */
    companion object : Parceler<FuelOrderParams> {
        const val LITER_ORDER_TYPE = "liter"
        const val MONEY_ORDER_TYPE = "money"
        const val DECIMAL_DIGITS_LITRES = 2
        const val DECIMAL_DIGITS_RUBLES = 2
        const val MAX_LENGTH_LITERS = 6
        const val MAX_LENGTH_RUBLES = 7

        override fun FuelOrderParams.write(parcel: Parcel, flags: Int) {
            parcel.writeString(idOrder)
            parcel.writeString(idGasStation)
            parcel.writeString(nameFuel)
            parcel.writeInt(idFuel)
            parcel.writeFloat(priceFuel)
            parcel.writeFloat(discountPercent)
            parcel.writeFloat(discountedPrice)
            parcel.writeFloat(liters)
            parcel.writeFloat(fullPrice)
            parcel.writeString(orderType)
            parcel.writeDouble(location.lat)
            parcel.writeDouble(location.lon)
            parcel.writeString(nameGasStation)
            parcel.writeString(addressGasStation)
            parcel.writeString(dateCreatedOrder)
            parcel.writeString(checkUrl)
            parcel.writeFloat(cost)
            parcel.writeFloat(fuelCount)
            parcel.writeInt(numberColumn)
            parcel.writeFloat(costDiscount)
            parcel.writeFloat(costRetail)
            parcel.writeString(fuelTypeName)
            parcel.writeString(fuelTypeEname)
            parcel.writeString(fuelTypeCode)
            // Booleans travel as ints, 1 for true and 0 for false, and create turns them back by
            // comparing with 1.
            parcel.writeInt(if (isStationWithInfo) 1 else 0)
            parcel.writeString(type)
            parcel.writeString(message)
            parcel.writeFloat(bonusesPayed)
            parcel.writeInt(if (payedByBonuses) 1 else 0)
            parcel.writeFloat(costPromotion)
            parcel.writeFloat(debitPromotion)
            parcel.writeInt(if (pumpsPing) 1 else 0)
            parcel.writeString(stationMode)
            parcel.writeString(stationModeMessage)
        }

        override fun create(parcel: Parcel) = FuelOrderParams().apply {
            // The non-null properties start as empty strings and are never assigned null, so write
            // never stores null for them and these non-null assertions hold on read.
            idOrder = parcel.readString()!!
            idGasStation = parcel.readString()!!
            nameFuel = parcel.readString()!!
            idFuel = parcel.readInt()
            priceFuel = parcel.readFloat()
            discountPercent = parcel.readFloat()
            discountedPrice = parcel.readFloat()
            liters = parcel.readFloat()
            fullPrice = parcel.readFloat()
            orderType = parcel.readString()!!
            // Kotlin evaluates arguments left to right, so lat is read before lon, matching the
            // order write used.
            location = Coordinates(parcel.readDouble(), parcel.readDouble())
            nameGasStation = parcel.readString()!!
            addressGasStation = parcel.readString()!!
            dateCreatedOrder = parcel.readString()!!
            checkUrl = parcel.readString()!!
            cost = parcel.readFloat()
            fuelCount = parcel.readFloat()
            numberColumn = parcel.readInt()
            costDiscount = parcel.readFloat()
            costRetail = parcel.readFloat()
            // These three fields are nullable, so they are read without a non-null assertion and
            // can come back as null.
            fuelTypeName = parcel.readString()
            fuelTypeEname = parcel.readString()
            fuelTypeCode = parcel.readString()
            isStationWithInfo = parcel.readInt() == 1
            type = parcel.readString()!!
            message = parcel.readString()!!
            bonusesPayed = parcel.readFloat()
            payedByBonuses = parcel.readInt() == 1
            costPromotion = parcel.readFloat()
            debitPromotion = parcel.readFloat()
            pumpsPing = parcel.readInt() == 1
            stationMode = parcel.readString()!!
            stationModeMessage = parcel.readString()!!
        }
    }

    var idOrder: String = ""
    var idGasStation: String = ""
    var nameFuel: String = ""
    var idFuel: Int = 0

    var priceFuel: Float = 0f
    var discountPercent: Float = 0f
    var discountedPrice: Float = 0f
    var liters: Float = 0f
    var fullPrice: Float = 0f

    var orderType: String = MONEY_ORDER_TYPE // money, liter

    var location: Coordinates = Coordinates(0.0, 0.0)
    var nameGasStation: String = ""
    var addressGasStation: String = ""
    var dateCreatedOrder: String = "" // 2019-01-29T10:13:32.239Z
    @IgnoredOnParcel
    private val serverDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply {
        timeZone = TimeZone.getTimeZone("GMT")
    }
    @IgnoredOnParcel
    private val checkDateFormat: SimpleDateFormat = SimpleDateFormat("HH:mm, dd/MM/yyyy")
    val checkDate: String get() {
        // If dateCreatedOrder cannot be parsed, for example when it is still empty, the receipt
        // shows the current device time instead.
        return try {
            checkDateFormat.format(serverDateFormat.parse(dateCreatedOrder))
        } catch (e: ParseException) {
            checkDateFormat.format(Calendar.getInstance().time)
        }
    }
    var checkUrl: String = ""
    var cost: Float = 0f
    var fuelCount: Float = 0f

    var numberColumn: Int = 0
    var costDiscount = 0f
    var costRetail = 0f
    var fuelTypeName: String? = ""
    var fuelTypeEname: String? = ""
    var fuelTypeCode: String? = ""

    var isStationWithInfo = false
    var type: String = ""
    var message: String = ""

    var bonusesPayed: Float = 0f
    var payedByBonuses: Boolean = false
    var costPromotion: Float = 0f
    var debitPromotion: Float = 0f

    /**
     * Resets the price, discount and both amount fields. Ids, station data and orderType are kept.
     */
    fun clear() {
        discountPercent = 0f
        discountedPrice = 0f
        priceFuel = 0f
        liters = 0f
        fullPrice = 0f
    }

    /**
     * Keeps fullPrice so a money amount the user entered survives a price reset.
     */
    fun clearButNotFullPrice() {
        discountPercent = 0f
        discountedPrice = 0f
        priceFuel = 0f
        liters = 0f
    }

    /**
     * Drops the fuel selection only. Liters, fullPrice and fuelTypeEname are left as they are.
     */
    fun clearFuelDetails() {
        idFuel = 0
        nameFuel = ""
        priceFuel = 0f
        discountPercent = 0f
        discountedPrice = 0f
        fuelTypeName = ""
        fuelTypeCode = ""
    }

    /**
     * Keeps liters so a volume the user entered survives a price reset.
     */
    fun clearButNotLiters() {
        discountPercent = 0f
        discountedPrice = 0f
        priceFuel = 0f
        fullPrice = 0f
    }

    var pumpsPing: Boolean = false

    var stationMode: String = ""
    var stationModeMessage: String = ""

    /**
     * Any nonzero discountPercent, positive or negative, selects discountedPrice. With
     * discountPercent 5, discountedPrice 48.5 and priceFuel 51, the result is 48.5. With
     * discountPercent 0, it is priceFuel.
     */
    fun resultPrice() = if (discountPercent > 0 || discountPercent < 0) discountedPrice else priceFuel

    /**
     * Yields the pair (liters, fullPrice) whatever orderType holds.
     */
    val calculatedOrderParams: Pair<Float, Float> get() {
        return if (orderType == MONEY_ORDER_TYPE) {
            return Pair(liters, fullPrice)
        } else {
            Pair(liters, fullPrice)
        }
    }

    //Заполнение параметров платежа
    fun convertFormPaymentEntry(paymentEntry: PaymentModel) {
        // Missing response values become empty strings, so the non-null fields and the parcel
        // writes stay valid.
        idGasStation = paymentEntry.gasStation?.id ?: ""
        idOrder = paymentEntry.id ?: ""
        dateCreatedOrder = paymentEntry.dateCreated ?: ""
        numberColumn = paymentEntry.getPumpNum()
        nameGasStation = paymentEntry.gasStation?.name ?: ""
        addressGasStation = paymentEntry.gasStation?.address ?: ""
        checkUrl = paymentEntry.checkUrl ?: ""
        cost = paymentEntry.amountInRub
        costDiscount = paymentEntry.discount
        costRetail = paymentEntry.retail
        fuelTypeName = paymentEntry.fuelName
        fuelTypeEname = paymentEntry.fuelEname
        fuelCount = paymentEntry.fuelCount
        // The payment's price is taken only when no price is set yet. For example, with
        // discountPercent 0 and priceFuel 0, resultPrice is 0 and priceFuel takes the payment's
        // price. A price already chosen is kept.
        if (resultPrice() == 0f) priceFuel = paymentEntry.price
    }

    //Методы парсинга из других сущностей
    fun convertFromActiveOrderAndFuelType(activeOrderResponse: ActiveOrder, fuelType: FuelType?) {
        this.idOrder = activeOrderResponse.id
        this.idGasStation = activeOrderResponse.station.id
        this.nameGasStation = activeOrderResponse.station.name
        this.addressGasStation = activeOrderResponse.station.address
        this.numberColumn = activeOrderResponse.station.pump
        this.location = this.location //оставляем прежнее значение с текущей СТ
        // With no fuel type, the name, id and price reset to empty and zero.
        this.nameFuel = fuelType?.name ?: ""
        this.idFuel = fuelType?.id ?: 0
        this.priceFuel = fuelType?.price ?: 0f
        this.cost = activeOrderResponse.costRequest
        this.costDiscount = activeOrderResponse.discount
        this.costRetail = activeOrderResponse.retail
        // Both cost and fullPrice take the requested cost, so the order's amount matches what the
        // server holds.
        this.fullPrice = activeOrderResponse.costRequest
        this.liters = activeOrderResponse.volumeRequest
        this.checkUrl = activeOrderResponse.checkUrl ?: ""
    }

    override fun toString(): String {
        // Only a subset of the fields appears here. Discounts, bonuses and station mode are left
        // out.
        return "FuelOrderParams(idOrder='$idOrder', idGasStation='$idGasStation', numberColumn=$numberColumn, idFuel=$idFuel, nameFuel='$nameFuel', priceFuel=$priceFuel, liters=$liters, fullPrice=$fullPrice, orderType='$orderType', coordinates=$location, nameGasStation='$nameGasStation', addressGasStation='$addressGasStation', dateCreatedOrder='$dateCreatedOrder', checkUrl='$checkUrl', cost=$cost, fuelCount=$fuelCount)"
    }

}
