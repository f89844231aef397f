// Stand-in for the map SDK: the radar HTTP client on HttpURLConnection.
package ru.alneria.sdk.positioning.radar

import java.net.HttpURLConnection
import java.net.URL

class DefaultHttpClient : RadarApiHttpClient {
    override fun post(url: String, body: String, headers: Map<String, String>): RadarApiHttpClient.Response {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
            connection.outputStream.use { it.write(body.toByteArray()) }
            val code = connection.responseCode
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            return RadarApiHttpClient.Response(code, stream?.bufferedReader()?.use { it.readText() } ?: "")
        } finally {
            connection.disconnect()
        }
    }
}
