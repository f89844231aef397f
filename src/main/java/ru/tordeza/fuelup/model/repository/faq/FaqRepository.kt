/*
 * Contract for fetching the FAQ list as a one-shot asynchronous result.
 */
package ru.tordeza.fuelup.model.repository.faq

import io.reactivex.Single
import ru.tordeza.fuelup.model.entity.Faq

interface FaqRepository {
    fun getFaqList(): Single<List<Faq>>
}
