/*
 * Supplies client credential strings under the clientId and clientSecret qualifiers, created anew
 * on each request.
 */
package ru.tordeza.fuelup.di.module

import org.koin.core.qualifier.named
import org.koin.dsl.module

val authModule = module {
    factory(named("clientId")) { "CLIENT_ID_PLACEHOLDER" }
    factory(named("clientSecret")) { "CLIENT_SECRET_PLACEHOLDER" }
}
