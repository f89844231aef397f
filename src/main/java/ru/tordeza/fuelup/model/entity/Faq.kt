/*
 * Immutable question-and-answer entry with an id and an integer sorting value.
 */
package ru.tordeza.fuelup.model.entity

data class Faq(
    val id: String,
    val question: String,
    val answer: String,
    val sorting: Int
)
