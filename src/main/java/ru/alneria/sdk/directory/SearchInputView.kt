/*
 * Wraps a search text field that passes typed text to a SearchViewModel, starts a search on the
 * keyboard search action or after voice input, and shows results when the field gains focus. The
 * shouldUpdateQuery flag lets text be set without sending it to the view model as a query.
 * viewModel must be assigned before a search action or a voice result arrives, since those paths
 * do not check it.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import ru.alneria.sdk.databinding.DgisSearchInputControlBinding

/**
 * Search input view.
 */
public class SearchInputView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing true attaches the inflated layout to this view as its child.
     */
    private val binding = DgisSearchInputControlBinding.inflate(LayoutInflater.from(context), this, true)

    internal lateinit var viewModel: SearchViewModel

    private var shouldUpdateQuery = true
    private var speechRecognizer: SpeechRecognizer? = null

    internal var isVoiceInputEnabled: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                setupButtonsVisibility()
            }
        }

    init {
        shouldUpdateQuery = true
        setupButtonsVisibility()

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Fires for every change, including the text set by updateQueryTextFromSuggest, the
            // cancel button and voice input.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (shouldUpdateQuery) {
                    updateQueryText(s.toString())
                }
                setupButtonsVisibility()
            }
        })
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.performSearch()
                true
            } else {
                false
            }
        }
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && ::viewModel.isInitialized) {
                viewModel.showSearchResults()
            }
        }
        binding.voiceButtonImageButton.setOnClickListener {
            runSpeechRecognition()
        }
        binding.cancelButtonImageView.setOnClickListener {
            // Clearing the text triggers onTextChanged, so the query becomes empty and the voice
            // button can reappear.
            binding.searchEditText.setText("")
        }
    }

    private fun updateQueryText(query: String) {
        if (::viewModel.isInitialized) {
            viewModel.setQuery(query)
        }
    }

    /**
     * With false, the text changes without reaching the view model; the flag is restored
     * afterwards because setText calls the watcher synchronously.
     */
    fun updateQueryTextFromSuggest(newQuery: String, shouldUpdateQuery: Boolean) {
        this.shouldUpdateQuery = shouldUpdateQuery
        binding.searchEditText.setText(newQuery)
        binding.searchEditText.setSelection(newQuery.length)
        this.shouldUpdateQuery = true
    }

    /**
     * Empty text hides cancel and shows voice only if enabled; any text shows cancel and hides
     * voice.
     */
    private fun setupButtonsVisibility() {
        if (binding.searchEditText.text.isNullOrEmpty()) {
            binding.cancelButtonImageView.visibility = View.GONE
            binding.voiceButtonImageButton.visibility = if (isVoiceInputEnabled) View.VISIBLE else View.GONE
        } else {
            binding.cancelButtonImageView.visibility = View.VISIBLE
            binding.voiceButtonImageButton.visibility = View.GONE
        }
    }

    internal fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer?) {
        this.speechRecognizer = speechRecognizer
        // A null recognizer turns voice input off and hides its button.
        this.isVoiceInputEnabled = speechRecognizer != null
    }

    private fun runSpeechRecognition() {
        // Does nothing when no recognizer was set; recognition errors are ignored.
        speechRecognizer?.recognize(
                onText = { voiceText ->
                    binding.searchEditText.setText(voiceText)
                    viewModel.performSearch()
                },
                onError = { },
        )
    }
}
