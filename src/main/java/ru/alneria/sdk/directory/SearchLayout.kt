/*
 * A search panel view that inflates an input field, a results list and a loading indicator under a
 * resolved theme, then binds them to a SearchViewModel taken from the view tree's
 * ViewModelStoreOwner once it is attached to a window. Calls made before attachment (engine
 * configuration, hiding results, callback changes) run on supportScope and wait on
 * deferredViewModel until initViewModel completes it. While the lifecycle owner is RESUMED, items
 * and loading state flow from the view model into the adapter and the indicator. Detaching cancels
 * the resumed collection and supportScope and empties the view model's callbacks; reattaching
 * builds a new scope.
 */
package ru.alneria.sdk.directory

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.divider.MaterialDividerItemDecoration
import com.google.android.material.progressindicator.CircularProgressIndicator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import ru.alneria.sdk.R
import ru.alneria.sdk.databinding.DgisSearchAndSuggestLayoutBinding
import ru.alneria.sdk.ui.dp

class SearchLayout : LinearLayout {
    /**
     * Nullable so detaching can drop the cancelled scope; while it is null, every
     * supportScope?.launch call silently does nothing. SupervisorJob keeps one failing launch from
     * cancelling the others.
     */
    private var supportScope: CoroutineScope? = CoroutineScope(SupervisorJob())
    private lateinit var viewModel: SearchViewModel
    /**
     * Completed once in initViewModel. Later complete calls return false and keep the first value,
     * so awaiting code always gets the first view model, even if a reattach obtains another one.
     */
    private val deferredViewModel = CompletableDeferred<SearchViewModel>()
    private lateinit var lifecycleOwner: LifecycleOwner
    private lateinit var lifecycleScope: LifecycleCoroutineScope
    private var resumedJob: Job? = null
    /**
     * Stops a reattach from adding a second divider decoration and a second scroll listener.
     */
    private var recyclerViewConfigured = false
    /**
     * Remembers, by identity, which view model has already registered its item callback on the
     * adapter.
     */
    private var callbackViewModel: SearchViewModel? = null

    // Views.
    private val binding: DgisSearchAndSuggestLayoutBinding
    private val searchInputView: SearchInputView
    private val recyclerView: RecyclerView
    private val searchAndSuggestRVAdapter: SearchAndSuggestsAdapter
    private val loadingIndicator: CircularProgressIndicator

    private val searchViewCallbacks = mutableListOf<SearchViewCallback>()

    private val initOptions: SearchOptions

    /**
     * The three constructors differ only in where initOptions come from. The options are fixed at
     * construction and reach the factory only when the view model is first created.
     */
    constructor(context: Context) : super(context) {
        val inflater = LayoutInflater.from(contextWrapper(context))
        binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator
        initOptions = SearchOptions()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(contextWrapper(context))
        binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator
        initOptions = SearchOptions.fromAttributes(context, attrs)
    }

    constructor(context: Context, options: SearchOptions) : super(context) {
        val inflater = LayoutInflater.from(contextWrapper(context))
        binding = DgisSearchAndSuggestLayoutBinding.inflate(inflater, this, true)
        searchInputView = binding.dgisSearchInputView
        recyclerView = binding.dgisSearchResultsView
        searchAndSuggestRVAdapter = SearchAndSuggestsAdapter()
        loadingIndicator = binding.dgisSearchLoadingIndicator
        initOptions = options
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        if (supportScope == null) {
            supportScope = CoroutineScope(SupervisorJob())
        }

        // Both !! here and in initViewModel throw if no ancestor has a LifecycleOwner or
        // ViewModelStoreOwner set in the view tree.
        lifecycleOwner = ViewTreeLifecycleOwner.get(this)!!
        lifecycleScope = lifecycleOwner.lifecycleScope

        // Must run before the close listener and resumedBlock, because both read the lateinit
        // viewModel.
        initViewModel()

        binding.dgisSearchCloseButton.setOnClickListener {
            viewModel.closeSearch()
        }

        recyclerView.apply {
            if (recyclerViewConfigured) return@apply
            recyclerViewConfigured = true
            val itemDecoration = MaterialDividerItemDecoration(
                context,
                MaterialDividerItemDecoration.VERTICAL,
            )
            val typedValue = TypedValue()
            // The result is read as a colour int, resolved from the themed context produced by
            // contextWrapper.
            context.theme.resolveAttribute(
                R.attr.dgis_searchPrimaryBackgroundColor, typedValue, true
            )
            itemDecoration.dividerColor = typedValue.data
            itemDecoration.dividerInsetStart = dp(context, 56)
            itemDecoration.isLastItemDecorated = false
            itemDecoration.dividerThickness = dp(context, 1)
            addItemDecoration(itemDecoration)

            adapter = searchAndSuggestRVAdapter
            layoutManager = LinearLayoutManager(context)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Only the start of a user drag hides the keyboard. Settling or scrolling from
                    // code leaves it open.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })
        }

        // repeatOnLifecycle starts resumedBlock each time the owner reaches RESUMED and cancels it
        // when the owner drops below, so the collectors run only while resumed.
        resumedJob = lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                resumedBlock()
            }
        }

        setSearchViewCallbacksInVM()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resumedJob?.cancel()
        resumedJob = null
        // Called directly instead of through supportScope, because that scope is cancelled on the
        // next line.
        viewModel.setSearchViewCallbacks(emptyList())
        supportScope?.cancel()
        supportScope = null
    }

    fun addSearchViewCallback(callback: SearchViewCallback) {
        searchViewCallbacks += callback
        setSearchViewCallbacksInVM()
    }

    fun removeSearchViewCallback(callback: SearchViewCallback) {
        searchViewCallbacks -= callback
        setSearchViewCallbacksInVM()
    }

    fun clearSearchViewCallbacks() {
        searchViewCallbacks.clear()
        clearSearchViewCallbacksInVM()
    }

    fun configureSearchEngine(block: (SearchViewConfigurator) -> Unit) {
        supportScope?.launch {
            // block runs only after the view model exists. It never runs if the view is detached
            // first, because the scope is then null or cancelled.
            block(deferredViewModel.await() as SearchViewConfigurator)
        }
    }

    fun hideResults() {
        hideKeyboard()
        supportScope?.launch {
            deferredViewModel.await().hideSearchResults()
        }
        // Focus is cleared at once, while hiding the results may wait for the view model.
        binding.dgisSearchInputView.clearFocus()
    }

    fun setupSpeechRecognition(speechRecognizer: SpeechRecognizer?) {
        binding.dgisSearchInputView.setupSpeechRecognition(speechRecognizer)
    }

    private fun initViewModel() {
        val factory = SearchViewModel.Factory(initOptions)
        // The provider returns the existing instance for the same store owner and class, so a
        // reattach under the same owner reuses the model and the factory is not used again.
        viewModel = ViewModelProvider(
            ViewTreeViewModelStoreOwner.get(this)!!,
            factory
        )[SearchViewModel::class.java]
        deferredViewModel.complete(viewModel)

        searchInputView.viewModel = viewModel
        // Adds a callback once per view model to the adapter, which is created once per view.
        if (callbackViewModel !== viewModel) {
            searchAndSuggestRVAdapter.addAdapterItemCallback(viewModel.adapterItemCallback)
            callbackViewModel = viewModel
        }
    }

    private fun setSearchViewCallbacksInVM() {
        supportScope?.launch {
            // The coroutine reads searchViewCallbacks when it runs, so it sends whatever the list
            // holds at that moment, not at the moment of the call.
            deferredViewModel.await().setSearchViewCallbacks(searchViewCallbacks)
        }
    }

    private fun clearSearchViewCallbacksInVM() {
        supportScope?.launch {
            deferredViewModel.await().setSearchViewCallbacks(emptyList())
        }
    }

    private fun CoroutineScope.resumedBlock() {
        // Each emitted list replaces the adapter's contents through submitList.
        launch { viewModel.items.collect { searchAndSuggestRVAdapter.submitList(it) } }
        launch { viewModel.isLoading.collect { loadingIndicator.visibility = if (it) VISIBLE else GONE } }
    }

    private fun hideKeyboard() {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this view's window token, so it only closes input owned by the same window.
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
}

/**
 * If the host theme defines dgis_searchTheme, its resolved resource id becomes the theme of the
 * wrapper. Otherwise the auto search style is used, so the inflated views can always resolve the
 * dgis_search attributes.
 */
fun contextWrapper(context: Context): Context {
    val themeAttrs = TypedValue()
    val hasCustomTheme = context.theme.resolveAttribute(R.attr.dgis_searchTheme, themeAttrs, true)
    return if (hasCustomTheme) {
        ContextThemeWrapper(context, themeAttrs.data)
    } else {
        ContextThemeWrapper(context, R.style.DGisTheme_Search_Auto)
    }
}
