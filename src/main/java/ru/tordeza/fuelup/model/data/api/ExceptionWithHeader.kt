/*
 * Unchecked exception created with no message or cause; it adds no members.
 */
package ru.tordeza.fuelup.model.data.api

class ExceptionWithHeader : RuntimeException() {
}
