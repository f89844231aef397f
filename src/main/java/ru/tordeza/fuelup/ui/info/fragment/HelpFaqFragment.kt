/*
 * Shows the FAQ list delivered by a Moxy presenter, with a progress dialog until it arrives. The
 * adapters are built once in onCreate and outlive the view. Each onViewCreated attaches them to
 * the RecyclerView, and onDestroyView detaches them. The presenter calls populateFaqList, which
 * replaces the rows and hides the progress dialog. The toolbar's right button opens a bottom sheet
 * that can send the user to the Telegram bot.
 */
package ru.tordeza.fuelup.ui.info.fragment

import android.os.Bundle
import android.view.View

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.ItemAdapter

import moxy.presenter.InjectPresenter

import org.koin.core.component.inject
import org.koin.core.qualifier.named

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.utils.MainRouter
import ru.tordeza.fuelup.databinding.ScreenHelpFaqBinding
import ru.tordeza.fuelup.model.entity.Faq
import ru.tordeza.fuelup.presentation.info.FaqPresenter
import ru.tordeza.fuelup.presentation.info.FaqView
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.common.BottomSheetDialogFragment

class HelpFaqFragment : BaseFragment(R.layout.screen_help_faq), FaqView {

    private val binding by viewBinding(ScreenHelpFaqBinding::bind)

    val router by inject<MainRouter>(named("MainRouter"))

    /**
     * The generated HelpFaqFragment$$PresentersBinder assigns this field, so it is read only after
     * Moxy has bound the fragment.
     */
    @InjectPresenter
    lateinit var presenter: FaqPresenter

    private lateinit var itemAdapter: ItemAdapter<IItem<*>>
    private lateinit var adapter: FastAdapter<IItem<*>>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initAdapters()
    }

    /**
     * Runs from onCreate rather than onViewCreated, so the rows survive the view being destroyed
     * and recreated.
     */
    private fun initAdapters() {
        itemAdapter = ItemAdapter()
        adapter = createFastAdapter(itemAdapter)
        // Stable ids work only because each FaqItem derives a fixed identifier from its Faq's id.
        adapter.setHasStableIds(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerListeners()
        // The dialog is shown on every view creation and hidden only in populateFaqList.
        showProgressDialog()
        binding.rootView.setPaddingTop()
        initRecyclerView()
    }

    override fun onDestroyView() {
        // The adapter lives as long as the fragment, so it is detached here to stop it holding the
        // destroyed RecyclerView.
        binding.recyclerFaq.adapter = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        with(binding) {
            recyclerFaq.layoutManager = LinearLayoutManager(recyclerFaq.context)
            recyclerFaq.adapter = adapter
        }
    }

    private fun registerListeners() {
        with(binding.customToolbar) {
            toolbarBtnBack.setOnClickListener {
                router.exit()
            }
            toolbarTitle.text = requireContext().getString(R.string.faq)
            toolbarRightBtn.setImageDrawable(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tg_logo))
            toolbarRightBtn.isVisible = true

            toolbarRightBtn.setOnClickListener {
                openTg()
            }
        }
    }

    private fun openTg() {
        BottomSheetDialogFragment.newInstance(
            null,
            R.string.help_text_telegram,
            R.string.go_next,
            R.string.stay,
            true,
            false
        ).apply {
            setListener(object : BottomSheetDialogFragment.Listener {
                override fun onPositiveButtonClicked() {
                    // The qualified this is needed because a bare this inside the listener object
                    // would refer to the listener.
                    this@HelpFaqFragment.requireContext().openTelegramBot()
                }

                override fun onNegativeButtonClicked() {

                }
            })
        }.show(childFragmentManager, "BottomSheetDialogFragment")
    }

    override fun populateFaqList(list: List<Faq>) {
        // Rows are ordered by ascending sorting, and entries with equal values keep their incoming
        // order. For example, sorting values 3, 1, 2 give rows 1, 2, 3. setNewList replaces all
        // previous rows.
        itemAdapter.setNewList(list.sortedBy { it.sorting }.map { FaqItem(it) })
        hideProgressDialog()
    }

}
