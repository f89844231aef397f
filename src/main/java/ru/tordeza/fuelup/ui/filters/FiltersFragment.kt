/*
 * Runs the filters screen. It shows a list of filter entries with a header switch for all of them,
 * an always-full-tank switch and a tank capacity field. Each user action goes to FiltersPresenter,
 * and the presenter pushes state back through the FiltersView methods. The adapters are built once
 * in onCreate and attached to the list each time the view is made. The capacity text streams to
 * the presenter. The presenter hears onScreenOpened only after the enter animation ends, and a
 * back press asks it to save.
 */
package ru.tordeza.fuelup.ui.filters

import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jakewharton.rxbinding2.widget.textChanges
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter
import io.reactivex.Observable
import moxy.presenter.InjectPresenter
import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.onAnimationCreated
import ru.tordeza.fuelup.core.extension.removeFocus
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentFiltersBinding
import ru.tordeza.fuelup.model.entity.filters.FiltersItemDetailsEntity
import ru.tordeza.fuelup.presentation.filters.FiltersPresenter
import ru.tordeza.fuelup.presentation.filters.FiltersView
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.info.fragment.createFastAdapter
import ru.tordeza.fuelup.ui.widget.TransitionListener

class FiltersFragment :
    BaseFragment(R.layout.fragment_filters),
    FiltersView, BackButtonListener {
    @InjectPresenter
    lateinit var presenter: FiltersPresenter
    private val binding by viewBinding(FragmentFiltersBinding::bind)
    private lateinit var adapter: FastAdapter<IItem<*>>
    private lateinit var itemAdapter: ItemAdapter<IItem<*>>
    /**
     * Read anew for each view, because the binding exists only once the view is created and a
     * view made again from the back stack has a new edit text. RxBinding emits the current
     * text on subscribe. Blank input becomes "0", so "  " gives "0" and " 45 " gives "45".
     */
    private val valueCapacityEditTextObservable: Observable<String>
        get() = binding.layout1.valueCapacityEditText
            .textChanges()
            .map { it.toString().trim() }
            .map { if (it.isEmpty()) "0" else it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Done in onCreate rather than onViewCreated, so the adapter and its items outlive a view
        // rebuilt from the back stack.
        initAdapters()
    }

    private fun initAdapters() {
        itemAdapter = ItemAdapter()
        adapter = createFastAdapter(itemAdapter).apply {
            // Stable ids rely on FilterItem.identifier staying the same for the same entry.
            setHasStableIds(true)
            // Clicks on rows that are not FilterItem are ignored, yet still reported as handled by
            // returning true.
            onClickListener = { _, _, item: IItem<*>, _: Int ->
                (item as? FilterItem)?.let {
                    presenter.onFilterSelected(it.model)
                }
                true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rootView.setPaddingTop()
        with(binding.filtersRecyclerView) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = this@FiltersFragment.adapter
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        binding.layout1.run {
            fullTankSwitchHolder.setOnClickListener {
                // The new value is the opposite of the holder's current selection; e.g. a selected
                // holder sends false. The view is updated at once as well as reported.
                val alwaysFullTank = fullTankSwitchHolder.isSelected.not()
                presenter.onSwitchAlwaysFullTank(alwaysFullTank)
                switchAlwaysFullTank(alwaysFullTank)
            }
        }

        // Each emission goes to the presenter, including the text present on subscribe; an empty
        // field reports "0".
        valueCapacityEditTextObservable
            .subscribe { presenter.onChangeCapacityFullTank(it) }

        // The keyboard's Done action saves; any other action returns false, so default editor
        // handling runs.
        binding.layout1.valueCapacityEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                presenter.onSaveClicked()
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }

        binding.btnClose.setOnClickListener {
            presenter.onCloseClicked()
        }

        binding.filterHeaderHolder.setOnClickListener {
            // Passes the header's current selection, not a toggled one; the header only changes
            // look when setAllFilterSwitcher is called.
            presenter.onAllFiltersItemSelected(it.isSelected)
        }
    }

    override fun setFilters(filters: Array<FiltersItemDetailsEntity>) {
        // Unlike updateState, this also hides the loading indicator and reveals the header and the
        // list.
        itemAdapter.setNewList(filters.map { FilterItem(it) })
        binding.run {
            filterLoading.visible(false)
            filterHeaderHolder.visible(true)
            filtersRecyclerView.visible(true)
        }
    }

    override fun switchAlwaysFullTank(alwaysFullTank: Boolean) {
        binding.layout1.run {
            fullTankSwitchHolder.isSelected = alwaysFullTank
            with(fullTankSwitcher) {
                isChecked = alwaysFullTank
                // Snaps the switch drawable to its new state without the toggle animation.
                jumpDrawablesToCurrentState()
            }
        }
    }

    override fun setLitersFullTank(litersFullTank: Int) {
        binding.layout1.run {
            valueCapacityEditText.setText(
                if (litersFullTank == 0) "" else litersFullTank.toString()
            )
        }
    }

    override fun hideKeyboard() {
        binding.layout1.mainLayout.removeFocus()
    }

    override fun updateState(filters: List<FiltersItemDetailsEntity>) {
        itemAdapter.setNewList(filters.map(::FilterItem))
    }

    override fun setAllFilterSwitcher(isSelected: Boolean) {
        binding.filterHeaderHolder.isSelected = isSelected
        with(binding.allItemsFilterSwitcher) {
            jumpDrawablesToCurrentState()
            isChecked = isSelected
        }
    }

    override fun toggleProgress(show: Boolean) {
        binding.progressBar.visible(show)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return onAnimationCreated(
            nextAnim = nextAnim,
            animationListener = object : TransitionListener {
                override fun onTransitionEnded() {
                    // Fires only when the entering transition ends, not on exit.
                    if (enter) {
                        presenter.onScreenOpened()
                    }
                }
            }
        )
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks the back press as handled, so default back handling does not run.
        presenter.saveData()
        return true
    }
}
