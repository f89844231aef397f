/*
 * Runs the map station search screen, a search field above a list of stations. Each text change is
 * trimmed and sent to MapSearchPresenter, which sends results back through showGasStations into
 * MapSearchAdapter. Taps on a list row or its routing control come back through the
 * ItemClickCallback methods and go to the presenter with one of two integer codes. The close
 * button and the back button both call onBackButtonClick. The adapter exists only after
 * onViewCreated has built the list, so results that arrive earlier are dropped by the null-safe
 * call.
 */
package ru.tordeza.fuelup.ui.mapsearch.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.MvpAppCompatFragment
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.addOnTextChangedListener
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.databinding.FragmentMapsearchBinding
import ru.tordeza.fuelup.model.entity.station.Station
import ru.tordeza.fuelup.presentation.mapsearch.presenter.MapSearchPresenter
import ru.tordeza.fuelup.presentation.mapsearch.view.MapSearchView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseMapStationsAdapter
import ru.tordeza.fuelup.ui.map.fragment.MapMarkerIconProvider
import ru.tordeza.fuelup.ui.mapsearch.adapter.MapSearchAdapter

class MapSearchFragment : MvpAppCompatFragment(R.layout.fragment_mapsearch), MapSearchView,
    BackButtonListener,
    BaseMapStationsAdapter.ItemClickCallback {

    @InjectPresenter
    lateinit var presenter: MapSearchPresenter

    /**
     * The binding is tied to the fragment's view, so it can be used only between onViewCreated and
     * the destruction of that view.
     */
    private val binding: FragmentMapsearchBinding by viewBinding()

    /**
     * Stays null until initRecyclerSearchStations runs, so showGasStations does nothing before
     * then.
     */
    private var adapter: MapSearchAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.rootView.setPaddingTop()

        // The toolbar listeners and the list are set up before super.onViewCreated, so the adapter
        // already exists when the superclass step runs.
        initToolbar()
        initRecyclerSearchStations()

        super.onViewCreated(view, savedInstanceState)
        // Focuses the search field and opens the keyboard as soon as the screen appears.
        showKeyboard()

        // Keep content above the keyboard while leaving out the navigation bar height
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { v, insets ->
            val imeBottom: Int = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom: Int = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            // The listener replaces all four paddings. With an IME bottom inset of 900 and a
            // navigation bar inset of 120, the bottom padding is 780. With the keyboard hidden, 0
            // − 120 is negative, so the bottom padding is 0.
            v.setPadding(
                0,
                insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                0,
                if ((imeBottom - navBottom) > 0) (imeBottom - navBottom) else 0
            )
            // The insets are returned unchanged rather than consumed, so they still reach the
            // child views.
            insets
        }
    }

    override fun showGasStations(stations: List<Station>) {
        adapter?.setGasStations(stations)
    }

    override fun hideKeyboard() {
        val systemService = (activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        systemService.hideSoftInputFromWindow(requireView().windowToken, 0)
    }

    override fun updateSearchField(searchText: String) {
        binding.searchField.setText(searchText)
        // Puts the cursor after the new text, so typing goes on at the end.
        binding.searchField.setSelection(searchText?.length ?: 0)
    }


    private fun showKeyboard() {
        // The field is focused before showSoftInput, because the keyboard is requested for that
        // view.
        binding.searchField.requestFocus()
        val systemService =
            (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        systemService.showSoftInput(binding.searchField, InputMethodManager.SHOW_IMPLICIT)
    }


    private fun initToolbar() {
        binding.btnClose.setOnClickListener {
            presenter.onBackButtonClick()
        }

        // trim with `it <= ' '` removes leading and trailing spaces and control characters, so "
        // abc " reaches the presenter as "abc".
        binding.searchField.addOnTextChangedListener { charSequence, start, before, count ->
            presenter.onQueryTextChange(charSequence.toString().trim { it <= ' ' })
        }
    }

    private fun initRecyclerSearchStations() {
        binding.recyclerSearchStations.setHasFixedSize(true)

        val linearLayoutManager = LinearLayoutManager(context)
        val dividerItemDecoration =
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        binding.recyclerSearchStations.addItemDecoration(dividerItemDecoration)
        binding.recyclerSearchStations.layoutManager = linearLayoutManager

        // The fragment itself receives both kinds of row click.
        adapter = MapSearchAdapter(this, MapMarkerIconProvider.instance())
        binding.recyclerSearchStations.adapter = adapter
    }


    override fun onBackPressed(): Boolean {
        presenter.onBackButtonClick()
        // Returning true marks the back press as handled, and the presenter decides where to go.
        return true
    }

    override fun onClickRoutingInList(stationId: Station) {
        // The same Station object is sent for both click kinds; only the code, 991 here and 992
        // for a row tap, tells them apart.
        presenter.sendSearchResult(991, stationId)
    }

    override fun onClickStationInList(stationId: Station) {
        presenter.sendSearchResult(992, stationId)
    }
}
