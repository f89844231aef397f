/*
 * Turns each response into either a returned response or a thrown exception. A true X-PopupMessage
 * header, a non-2xx code, or a 2xx body that is neither JSON nor code 200 becomes an error. For
 * code 600, the JSON body's message field becomes the exception text.
 */
package ru.tordeza.fuelup.model.data.api.interceptor

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import ru.tordeza.fuelup.model.data.api.ErrorWithCode
import ru.tordeza.fuelup.model.data.api.ErrorWithServerMessage
import ru.tordeza.fuelup.model.data.api.ExceptionWithHeader

class ResponseInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Peeking buffers a copy of the whole body without consuming it, so a response that is
        // returned stays readable downstream.
        val body = response.peekBody(Long.MAX_VALUE)
        val code = response.code
        if (response.header("X-PopupMessage")?.toBoolean() == true) {
            response.close()
            throw ExceptionWithHeader()
        }
        // For example, a 204 without a JSON content type fails both tests and ends as
        // ErrorWithCode(204). Code 600 is not successful, so it always reaches the when below.
        if (response.isSuccessful && (isJson(body) || code == 200)) {
            return response
        }
        response.close()
        when (code) {
            600 -> {
                throwMessageFromError(JsonParser().parse(body.string()).asJsonObject)
            }
            else -> throw ErrorWithCode(code)
        }
        return response
    }

    private fun throwMessageFromError(jsonBody: JsonObject) {
        throw ErrorWithServerMessage(jsonBody.get("message").asString)
    }

    private fun isJson(body: ResponseBody) = body.contentType()?.subtype == "json"

    private fun isError(element: JsonElement?) = !(element != null && element.asInt == 0)
}
