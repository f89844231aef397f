/*
 * Turns a ClickstreamEvent into an EventPayload, passes it to eventDataProvider and returns that
 * same payload to the caller.
 */
package org.koin.generated.DefaultKy

internal class ClickstreamEventFactory(
    private val eventDataProvider: EventDataProvider,
) : EventFactory {

    fun sendClickstreamEvent(clickstreamEvent: ClickstreamEvent): EventPayload {
        // An event with no properties gets null here, not an empty list.
        val eventProperties =
            clickstreamEvent.properties.map { EventProperty(name = it.key, value = it.value) }.ifEmpty { null }
        // Arguments are positional; the six nulls leave those payload fields unset, and the
        // timestamp is taken when the payload is built.
        val eventPayload = EventPayload(
            clickstreamEvent.category,
            clickstreamEvent.action,
            null,
            null,
            null,
            null,
            null,
            null,
            clickstreamEvent.label,
            clickstreamEvent.value,
            eventProperties,
            EventDateFormatter.now(),
        )
        // The payload is sent before it is returned.
        eventDataProvider.send(eventPayload)
        return eventPayload
    }
}
