// Stand-in for the map SDK: the HTTP client the radar source posts its requests with.
package ru.alneria.sdk.positioning.radar

interface RadarApiHttpClient {
    fun post(url: String, body: String, headers: Map<String, String>): Response

    class Response(val code: Int, val body: String)
}
