/*
 * Gson-mapped FAQ entry with a mapper that turns it into the domain Faq.
 */
package ru.tordeza.fuelup.model.data.api.models.response

import com.google.gson.annotations.SerializedName
import ru.tordeza.fuelup.model.entity.Faq

data class FaqModel(
    @SerializedName("id")
    val id: String,
    @SerializedName("question")
    val question: String,
    @SerializedName("answer")
    val answer: String,
    @SerializedName("sorting")
    val sorting: Int
)

/**
 * Passes the four fields by position, so their order must match the order of Faq's constructor
 * parameters.
 */
fun FaqModel.toDomain() = Faq(id, question, answer, sorting)
