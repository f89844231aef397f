package ru.alneria.sdk.directory

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts

/**
 * DefaultSpeechRecognizer - a default implementation of the SpeechRecognizer interface for Android apps.
 *
 * This class uses standard Android speech recognition (Intent.ACTION_RECOGNIZE_SPEECH)
 * to process voice input and convert it to text.
 *
 * Implementation details:
 * - Uses ActivityResultLauncher for modern Android ActivityResult API
 * - Provides a customizable prompt for the speech recognition activity
 */
class DefaultSpeechRecognizer(
    activity: ComponentActivity,
    private val prompt: String? = "Speak Now"
) : SpeechRecognizer {

    private var currentCallback: ((String) -> Unit)? = null
    private var errorCallback: ((java.lang.Exception) -> Unit)? = null
    
    /**
     * This must run while the activity is being created, because registerForActivityResult throws
     * once the lifecycle has reached STARTED.
     */
    private val speechRecognitionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            // Missing data or an empty result list yields an empty string, not an error. A result
            // other than RESULT_OK calls neither callback.
            val resultText = data
                ?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                ?.firstOrNull() ?: ""
            currentCallback?.invoke(resultText)
        }
    }

    override fun recognize(onResult: (String) -> Unit, onError: (Exception) -> Unit) {
        // Only one request is tracked. A second call replaces the callbacks of the first, so the
        // earlier caller never hears back.
        currentCallback = onResult
        errorCallback = onError

        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_PROMPT, prompt)
        }

        try {
            // launch throws ActivityNotFoundException when no app handles speech recognition. That
            // exception is passed to onError instead of being thrown.
            speechRecognitionLauncher.launch(intent)
        } catch (e: java.lang.Exception) {
            errorCallback?.invoke(e)
        }
    }
}
