/*
 * Shows the user's loyalty programs in two lists, added and available, together with a banner
 * carousel and a SberSpasibo entry that opens a dialog. Clicks, swipe-to-refresh and back presses
 * go to LoyaltyListPresenter, and the presenter answers through the LoyaltyListView methods
 * (populateData, enableEditMode, showEmptyView, the alerts), which change which views are visible.
 * The adapters live as long as the fragment, but the views exist only between onViewCreated and
 * onDestroyView, so the adapters are attached in the first and detached in the second. The
 * SberSpasibo state is read once, from the arguments under SPASIBO_RESPONSE_KEY.
 */
package ru.tordeza.fuelup.ui.loyalty.list.fragment

import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2

import by.kirich1409.viewbindingdelegate.viewBinding

import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter

import moxy.presenter.InjectPresenter

import ru.tordeza.fuelup.R
import ru.tordeza.fuelup.core.extension.alert
import ru.tordeza.fuelup.core.extension.hide
import ru.tordeza.fuelup.core.extension.negativeButton
import ru.tordeza.fuelup.core.extension.positiveButton
import ru.tordeza.fuelup.core.extension.setPaddingTop
import ru.tordeza.fuelup.core.extension.show
import ru.tordeza.fuelup.core.extension.showLoyaltyAlertDialog
import ru.tordeza.fuelup.core.extension.formatWithSpaces
import ru.tordeza.fuelup.core.extension.visible
import ru.tordeza.fuelup.databinding.FragmentLoyaltyListBinding
import ru.tordeza.fuelup.model.entity.loyalty.LoyaltyListData
import ru.tordeza.fuelup.presentation.loyalty.list.LoyaltyListPresenter
import ru.tordeza.fuelup.presentation.loyalty.list.LoyaltyListView
import ru.tordeza.fuelup.presentation.map.view.SberSpasiboViewState
import ru.tordeza.fuelup.ui.common.BackButtonListener
import ru.tordeza.fuelup.ui.common.BaseFragment
import ru.tordeza.fuelup.ui.common.MyDividerItemDecoration
import ru.tordeza.fuelup.ui.loyalty.list.BannerItem
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapter
import ru.tordeza.fuelup.ui.loyalty.list.adapter.LoyaltyAdapterHelper
import ru.tordeza.fuelup.ui.spasibo.SpasiboDialogFragment
import ru.tordeza.fuelup.ui.spasibo.SpasiboDialogFragment.SberSpasiboState

class LoyaltyListFragment :
    BaseFragment(R.layout.fragment_loyalty_list),
    LoyaltyListView,
    BackButtonListener {

    /**
     * Resolved from the fragment's view, so it can only be used while that view exists.
     */
    private val binding: FragmentLoyaltyListBinding by viewBinding(FragmentLoyaltyListBinding::bind)

    /**
     * Set by LoyaltyListFragment$$PresentersBinder rather than the constructor, which is why it is
     * lateinit.
     */
    @InjectPresenter
    lateinit var presenter: LoyaltyListPresenter

    /**
     * Holds the banner items; fastAdapter wraps it and is attached to the carousel at the end of
     * initBanner.
     */
    private val itemAdapter = ItemAdapter<BannerItem>()
    private val fastAdapter = FastAdapter.with(itemAdapter)

    /**
     * Only a remove callback is given here. The lambdas read presenter only when clicked, so
     * building these adapters during construction does not touch the not-yet-set lateinit field.
     */
    private val addedAdapter: LoyaltyAdapter =
        LoyaltyAdapter(onItemRemoveClicked = {
            presenter.onItemRemoveClicked(it)
        })
    /**
     * Marked available = true and reports plain item clicks instead of removals.
     */
    private val availableAdapter: LoyaltyAdapter =
        LoyaltyAdapter(onItemClicked = {
            presenter.onItemClicked(it)
        }, available = true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rootView.setPaddingTop()

        binding.btnLeft.setOnClickListener {
            presenter.onBackPressed()
        }

        binding.addedRecyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = addedAdapter
            it.addItemDecoration(
                MyDividerItemDecoration(
                    this@LoyaltyListFragment.requireContext(),
                    DividerItemDecoration.VERTICAL,
                    0
                )
            )
        }
        binding.availableRecyclerView.also {
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = availableAdapter
            it.addItemDecoration(
                MyDividerItemDecoration(
                    this@LoyaltyListFragment.requireContext(),
                    DividerItemDecoration.VERTICAL,
                    0
                )
            )
        }
        binding.swipeContainer.setOnRefreshListener { presenter.refresh() }
        binding.btnChange.setOnClickListener { presenter.onChangeClicked() }
        binding.btnDone.setOnClickListener { presenter.onDoneClicked() }

        // The untyped getParcelable is deprecated, hence the suppression. requireArguments throws
        // if the fragment was created without arguments, but a missing key yields null, and
        // populateSberLoyalty then hides the entry.
        @Suppress("DEPRECATION")
        populateSberLoyalty(requireArguments().getParcelable(SPASIBO_RESPONSE_KEY))

        initBanner()
    }

    /**
     * Loads a fixed banner list, whose one item asks the presenter to open a web page and to
     * record the click, and sets up the ViewPager2 according to how many items it has.
     */
    private fun initBanner() {
        val items = listOf(
            BannerItem("file:///android_asset/banner_business_card.jpeg") {
                presenter.openBrowser("https://www.sberbank.com/ru/s_m_business/bankingservice/cards/corporatecards")
                presenter.onBannerClick("corporatecards")
            }
        )

        itemAdapter.add(items)
        with(binding.bannerCarousel) {
            // The list above has one item, so this branch runs and swiping is disabled. With more
            // items, the carousel is pulled left by halfItem, given a bottom margin and made
            // swipeable.
            if (items.size == 1) {
                orientation = ViewPager2.ORIENTATION_HORIZONTAL
                isUserInputEnabled = false
            } else {
                val halfItem = resources.getDimension(R.dimen.baseline_grid_big).toInt()
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    setMargins(-halfItem, 0, 0, halfItem)
                }
                isUserInputEnabled = true
            }
            // Keeps one neighbouring page on each side laid out, so the transformer below has
            // something to show peeking in.
            offscreenPageLimit = 1

            // Each page moves left by offset times its position. With an offset of 40 px, the
            // current page (position 0) stays put and the next page (position 1) gets translationX
            // -40, so part of it shows at the right edge.
            val offset = resources.getDimension(R.dimen.viewpager_next_item_visible) +
                    resources.getDimension(R.dimen.viewpager_current_item_horizontal_margin)
            setPageTransformer { page, position -> page.translationX = -offset * position }
            addItemDecoration(
                HorizontalMarginItemDecoration(
                    requireContext(),
                    R.dimen.viewpager_current_item_horizontal_margin
                )
            )

            adapter = fastAdapter
        }
    }

    /**
     * The RecyclerViews register with the adapters, which outlive the view, so they are detached
     * first. This is done before super so that binding still resolves.
     */
    override fun onDestroyView() {
        binding.addedRecyclerView.adapter = null
        binding.availableRecyclerView.adapter = null
        binding.bannerCarousel.adapter = null
        super.onDestroyView()
    }

    override fun showRefreshingProgress(needShow: Boolean) {
        binding.swipeContainer.isRefreshing = needShow
    }

    override fun hideViewLoading() {
        binding.loyaltyListLoading.visible(false)
        binding.swipeContainer.visible(true)
    }

    /**
     * Hides the toolbar buttons and the lists. A null messageResId falls back to the default empty
     * text.
     */
    override fun showEmptyView(messageResId: Int?) {
        binding.toolbarButtonContainer.visible(false)
        binding.recyclerContainer.visible(false)
        binding.loyaltyEmptyLayout.visible(true)
        binding.loyaltyEmptyTextView.text = getString(messageResId ?: R.string.loyalty_empty_text)
    }

    /**
     * The dialog's only action cancels it.
     */
    override fun showErrorAlert(headerResId: Int, messageResId: Int) {
        requireContext().showLoyaltyAlertDialog(
            header = getString(headerResId),
            message = getString(messageResId),
            onAction = { it.cancel() }
        )
    }

    /**
     * Each list is shown only when it is non-null and non-empty, and it is then redrawn in full.
     * For example, with added empty and three available items, only the available list and its
     * hint appear, and the toolbar buttons stay hidden because they depend on added alone.
     */
    override fun populateData(loyaltyListData: LoyaltyListData) {

        if (loyaltyListData.added.isNullOrEmpty()) {
            binding.addedRecyclerView.hide()
        } else {
            binding.addedRecyclerView.show()
            addedAdapter.setData(loyaltyListData.added)
            addedAdapter.notifyDataSetChanged()
        }

        if (loyaltyListData.available.isNullOrEmpty()) {
            binding.availableLoyaltyHintTextView.hide()
            binding.availableRecyclerView.hide()
        } else {
            binding.availableLoyaltyHintTextView.show()
            binding.availableRecyclerView.show()
            availableAdapter.setData(loyaltyListData.available)
            availableAdapter.notifyDataSetChanged()
        }

        binding.toolbarButtonContainer.visible(!loyaltyListData.added.isNullOrEmpty())
        binding.loyaltyEmptyLayout.visible(false)
        binding.recyclerContainer.visible(true)
    }

    /**
     * Switches remove controls in the added list on or off, and swaps which of Change and Done is
     * shown.
     */
    override fun enableEditMode(show: Boolean) {
        addedAdapter.editModeEnabled = show
        addedAdapter.notifyDataSetChanged()
        binding.btnChange.visible(!show)
        binding.btnDone.visible(show)
    }

    /**
     * Always returns true, so the press is consumed here and what happens next is left to the
     * presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    /**
     * Does nothing if the fragment has no activity. Only Yes forwards the confirmation to the
     * presenter, and No has no action attached.
     */
    override fun showRemoveConfirmationDialog(loyalty: LoyaltyAdapterHelper.ActionLoyalty) {
        activity?.apply {
            alert(
                titleId = R.string.empty,
                messageId = R.string.confirm_remove_loyalty
            ) {
                positiveButton(R.string.yes) {
                    presenter.onItemRemoveConfirmed(loyalty)
                }
                negativeButton(R.string.no)
            }
        }
    }

    /**
     * Turns the argument state into balance text and a dialog state. The click listener captures
     * that state, so the dialog always reflects the arguments as they were when the view was
     * created.
     */
    private fun populateSberLoyalty(response: SberSpasiboViewState?) {
        // Assigned exactly once in every branch of the exhaustive when below.
        val sberSpasiboDialogFragmentState: SberSpasiboState
        when (response) {
            SberSpasiboViewState.LoggedInWithPhone -> {
                binding.sberBalance.text = ""
                sberSpasiboDialogFragmentState = SberSpasiboState.LOGGED_IN_BY_PHONE
            }

            is SberSpasiboViewState.SberSpasiboActive -> {
                // Balances are truncated by toInt before formatting, so 1234.9 is shown as 1234.
                // For "PARTICIPATION_REFUSED" the balance text is left untouched.
                when (response.promotion.clientStatus) {
                    "FRAUDSTER" -> {
                        binding.sberBalance.text =
                            response.promotion.balance.toInt().formatWithSpaces()
                        sberSpasiboDialogFragmentState =
                            SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_FRAUDSTER
                    }

                    "PARTICIPATION_REFUSED" -> {
                        sberSpasiboDialogFragmentState =
                            SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO_PARTICIPATION_REFUSED
                    }

                    else -> {
                        binding.sberBalance.text =
                            response.promotion.balance.toInt().formatWithSpaces()
                        sberSpasiboDialogFragmentState = SberSpasiboState.LOGGED_IN_BY_SBER_WITH_SPASIBO
                    }
                }
            }

            SberSpasiboViewState.SberSpasiboInactive -> {
                binding.sberBalance.text = ""
                sberSpasiboDialogFragmentState = SberSpasiboState.LOGGED_IN_BY_SBER_NO_SPASIBO
            }

            // Hides the entry but still sets the listener below.
            null -> {
                binding.sberBalance.text = ""
                binding.sberLoyalty.isVisible = false
                sberSpasiboDialogFragmentState = SberSpasiboState.LOGGED_IN_BY_PHONE
            }
        }

        binding.sberLoyalty.setOnClickListener {
            // Shown in childFragmentManager, tagged with the dialog's class name.
            SpasiboDialogFragment.newInstance(sberSpasiboDialogFragmentState)
                .show(childFragmentManager, SpasiboDialogFragment::class.java.simpleName)
        }
    }

    companion object {

        /**
         * Callers store a SberSpasiboViewState parcelable under this argument key.
         */
        const val SPASIBO_RESPONSE_KEY = "SPASIBO_RESPONSE_KEY"
    }
}
