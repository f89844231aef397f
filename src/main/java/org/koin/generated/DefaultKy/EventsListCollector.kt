/*
 * Wraps a downstream collector. Each emitted value, expected to be a list of events, is forwarded
 * as an EventsBatch with the current session token and a payload of app, device, user and region
 * identifiers read from the tracker state.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.FlowCollector

class EventsListCollector(
    private val downstream: FlowCollector<Any?>,
    private val config: EventTrackerConfig,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Only the List type is checked at runtime, so a non-List value throws ClassCastException
        // while element types stay unchecked.
        @Suppress("UNCHECKED_CAST")
        val events = value as List<Event>
        val tracker = config.tracker
        downstream.emit(
            EventsBatch(
                body = events,
                sessionToken = tracker.sessionProvider.currentSession(),
                payload = with(tracker.state as EventState) {
                    EventPayload(
                        appId = appInfo.appId(),
                        deviceId = deviceInfo.deviceId(),
                        userId = userId.value,
                        region = region
                    )
                }
            )
        )
    }

}
