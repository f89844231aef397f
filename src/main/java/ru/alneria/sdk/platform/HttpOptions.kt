package ru.alneria.sdk.platform

import ru.alneria.sdk.Duration

/**
 * Параметры HTTP-запроса.
 * @property timeout таймаут запроса. Значение по умолчанию 15s.
 * @property useCache определяет, разрешено ли кешировать ответы. По умолчанию true.
 * @property cacheStoragePath имя директории, которая содержит файлы кеша. По умолчанию null.
 * @property cacheMaxSize максимально допустимый размер кеша. По умолчанию null.
 * @property certificates список сертификатов. По умолчанию null.
 * @property proxy настройки прокси. По умолчанию null.
 */
public data class HttpOptions(
    val timeout: Duration = Duration.ofMilliseconds(15000),
    val useCache: Boolean = true,
    val cacheStoragePath: String? = null,
    val cacheMaxSize: Long? = null,
    val certificates: List<Certificate>? = null,
    val proxy: HttpProxyOptions? = null,
) {
    /**
     * Holds nothing; it exists so extension members can be declared on HttpOptions.Companion.
     */
    public companion object
}
