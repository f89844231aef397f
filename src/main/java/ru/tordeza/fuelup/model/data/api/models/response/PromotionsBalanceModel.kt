/*
 * Holds a promotions balance with its change time and a client status with its change time, read
 * from JSON by Gson and written to an Android Parcel by hand. writeToParcel and createFromParcel
 * must use the same order, one float then three strings, or values land in the wrong fields.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PromotionsBalanceModel(
        @SerializedName("balance")
        val balance: Float,

        @SerializedName("balanceChangeDateTime")
        val balanceChangeDateTime: String,

        @SerializedName("clientStatus")
        val clientStatus: String,

        @SerializedName("clientStatusChangeDateTime")
        val clientStatusChangeDateTime: String
) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeFloat(balance)
                parcel.writeString(balanceChangeDateTime)
                parcel.writeString(clientStatus)
                parcel.writeString(clientStatusChangeDateTime)
        }

        /**
         * 0 means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int {
                return 0
        }

        /**
         * Named CREATOR so Android can find it as the Parcelable's static creator field.
         */
        companion object CREATOR : Parcelable.Creator<PromotionsBalanceModel> {
                /**
                 * The strings are non-null in the constructor, so each readString must return a
                 * value; the !! throws if one comes back null.
                 */
                override fun createFromParcel(parcel: Parcel): PromotionsBalanceModel {
                        return PromotionsBalanceModel(
                                parcel.readFloat(),
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString()!!
                        )
                }

                override fun newArray(size: Int): Array<PromotionsBalanceModel?> {
                        return arrayOfNulls(size)
                }
        }
}
