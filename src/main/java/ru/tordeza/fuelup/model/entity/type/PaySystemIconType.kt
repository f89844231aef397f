/*
 * Two icon variants for a payment system, carrying no data.
 */
package ru.tordeza.fuelup.model.entity.type

enum class PaySystemIconType { DEFAULT, DARK }
