/*
 * Shows a bottom sheet with a grid of bundle discount content for one product item. show()
 * attaches the sheet right away and then hands the item to a view model built from injected
 * factories, so the view model may only be touched after onAttach has run injection. onViewCreated
 * calls load(), sets up the grid, and sends the view model's uiState to a BundleDiscountObserver,
 * which fills the sheet.
 */
package app.observer

import actions.BundleNudgeAction
import product.detail.adapter.BundleDiscountAdapter
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import bindings.BundleDiscountNudgingBottomSheetBinding
import callbacks.BundleDiscountObserver
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import discovery.newproduct.GridSpacingDecoration
import app.ui.magazine.dpToPx
import app.productlog.ProductDetailNoopLogger
import app.productdetail.bundle.BundleDiscountBottomSheetItem as BundleItemViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import app.productdetail.handler.ProductDetailSubscriptionViewModel as BundleDiscountNudgingBottomSheetViewModel
import app.observer.BundleSpanSizeLookup
import app.productdetail.handler.load
import app.productdetail.handler.uiState
import app.model.ViewModelFactory

class BundleDiscountNudgingBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView, so reading it any earlier throws.
     */
    lateinit var binding: BundleDiscountNudgingBottomSheetBinding

    @Inject
    lateinit var viewModelFactory: BundleDiscountNudgingBottomSheetViewModel.Factory

    @Inject
    lateinit var argsFactory: ProductDetailNoopLogger.Factory

    /**
     * Built on first use from argsFactory, which is only set after onAttach has injected this
     * fragment.
     */
    private val logService by lazy { argsFactory.create(this) }

    /**
     * Resolved lazily with no locking, so the first access must happen on the main thread and
     * after injection.
     */
    private val viewModel: BundleDiscountNudgingBottomSheetViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModels<BundleDiscountNudgingBottomSheetViewModel> {
            ViewModelFactory(
                viewModelFactory.create(logService)
            )
        }.value
    }

    val adapter = BundleDiscountAdapter()

    /**
     * Returns without effect if the sheet is already added or the manager is destroyed. showNow
     * commits at once, so the fragment is attached and injected before the view model is read
     * below.
     */
    fun show(itemViewModel: BundleItemViewModel, manager: FragmentManager) {
        if (this.isAdded || manager.isDestroyed) return

        showNow(manager, "BUNDLE_DISCOUNT_NUDGING_BOTTOM_SHEET")

        viewModel.also {
            it.stateField.set(itemViewModel)
            it.dispatch(BundleNudgeAction.ShowItem(itemViewModel))
        }
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factories are set before any later step
        // builds the view model.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(0, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BundleDiscountNudgingBottomSheetBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@BundleDiscountNudgingBottomSheet

            // Forces the view model to be created
            viewModel.stateField.get()
            closeButton.setOnClickListener { dismissAllowingStateLoss() }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.load()

        binding.recyclerView.apply {
            // The layout must already give this list a GridLayoutManager, or this cast throws. The
            // span lookup receives both the fragment and that manager.
            val manager = (layoutManager as GridLayoutManager).apply {
                spanSizeLookup = BundleSpanSizeLookup(
                    this@BundleDiscountNudgingBottomSheet,
                    this
                )
            }
            setLayoutManager(manager)
            setAdapter(this@BundleDiscountNudgingBottomSheet.adapter)
            addItemDecoration(GridSpacingDecoration(manager.spanCount, dpToPx(requireContext(), 8)))
        }

        viewModel.uiState.run {
            // The sheet's content comes through the actions below.
            // The 6 is passed to the observer as-is alongside this fragment.
            liveData().observe(this@BundleDiscountNudgingBottomSheet, BundleDiscountObserver(6, this@BundleDiscountNudgingBottomSheet))
        }
    }
}
