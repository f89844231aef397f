/*
 * Contract for storing access and refresh tokens and the phone, plus an authorization flag.
 */
package ru.tordeza.fuelup.model.entity

interface AuthHolder {
    var accessToken: String

    var refreshToken: String

    var phone: String

    val isAuthorized: Boolean
}
