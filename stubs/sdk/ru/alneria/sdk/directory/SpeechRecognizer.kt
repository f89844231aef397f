// Stand-in for the map SDK: turns speech into the search text.
package ru.alneria.sdk.directory

interface SpeechRecognizer {
    fun recognize(onText: (String) -> Unit, onError: (Exception) -> Unit)
}
