package ru.tordeza.fuelup.model.data.misc

import android.util.Patterns

class FieldsValidator {

    /**
     * Takes the ten digits of a Russian number without the country code, e.g. "9001234567".
     */
    fun isPossiblePhone(phone: String): Boolean = phone.length == 10 && phone.all { it.isDigit() }

    fun isEmail(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
