/*
 * Shows a bottom sheet of recommended items over the product detail screen. Injected factories
 * build a logger and a ProductLogViewModel owned by the sheet. The ProductDetailViewModel shared
 * with the activity supplies the recommend response and action type, and it hears when the sheet
 * is dismissed. Once the view exists, the sheet watches the loading, event and error streams on
 * the sheet view model's stateHolder and then calls applyComponent. Events refill the adapter or
 * open another screen, and errors show a dialog.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.fragment.app.activityViewModels

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.binding2.ImageListBinding4 as FragmentProductDetailRecommendBottomSheetBinding

import app.ui.spacing.VerticalSpacingDecoration

import app.ui.magazine.DimensionUtils

import app.di.Injector

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.R

import detailevent.ProductDetailEvent

import app.productlog.ProductActionLogger

import app.productdetail.handler.ProductDetailViewModel2 as ProductDetailViewModel
import app.productdetail.handler.ProductLogViewModel
import app.productdetail.handler.stateHolder
import app.detail.event.ScreenState
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.util3.ConsumableEvent
import base.BaseActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity

import product.recommend.RecommendItemFactory

import app.model.RecyclerViewScrollUtils

class RecommendBottomSheet : BottomSheetDialogFragment() {
    @Inject lateinit var stateFactory: ProductActionLogger.Factory

    @Inject lateinit var viewModelFactory: ProductLogViewModel.Factory

    // The base product is the sheet's "base_product_uuid" argument (empty when absent), as the v2 sheet reads it.
    private val stateProvider = lazy { stateFactory.create(this, arguments?.getString("base_product_uuid") ?: "") }
    /**
     * This is shared with the host activity through activityViewModels, so it is the same instance
     * the detail screen uses.
     */
    private val sheetViewModel by activityViewModels<ProductDetailViewModel>()
    private val stateLazy = lazy { stateProvider.value }
    /**
     * NONE skips locking, because only fragment callbacks on the main thread read this. The first
     * read is setSection in onCreateView, and by then onAttach has set the injected factories.
     */
    private val viewModelLazy: Lazy<ProductLogViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val factory = RecyclerViewScrollUtils.createViewModelFactory(viewModelFactory.create(stateLazy.value))
        // The provider is scoped to this fragment, so it returns any instance already stored for
        // it and only builds one when none exists.
        ViewModelProvider(this, factory).get(ProductLogViewModel::class.java)
    }

    /**
     * This is assigned in onCreateView, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentProductDetailRecommendBottomSheetBinding
    // 하단 viewModel 을 지연 초기화 하기 위해 getter 를 구성
    val viewModel: ProductLogViewModel by viewModelLazy

    override fun onAttach(context: Context) {
        // Injection fills the factory fields, which every lazy above depends on.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate<FragmentProductDetailRecommendBottomSheetBinding>(
                layoutInflater,
                R.layout.fragment_product_detail_recommend_bottom_sheet,
                null,
                false,
                null
            )
                .apply {
                    // With a lifecycle owner set, LiveData bound in the layout updates the views.
                    lifecycleOwner = this@RecommendBottomSheet
                    setSection(viewModel)

                    // The handle area (v_handler) closes the sheet.
                    root.setOnClickListener { dismiss() }
                }
        return binding.getRoot()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The activity's view model is told before the dialog is torn down.
        sheetViewModel.onEvent(ProductDetailEvent.RecommendDismissed)
        super.onDismiss(dialog)
    }

    /**
     * This is built once per fragment instance, so it outlives a view recreated inside the same
     * fragment.
     */
    private val adapter: RecommendItemFactory =
        RecommendItemFactory(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.adapter = adapter
        binding.list.apply {
            addItemDecoration(
                VerticalSpacingDecoration(
                    DimensionUtils.dpToPx(context, 8),
                    DimensionUtils.dpToPx(context, 0)
                )
            )
        }
        viewModel.observeEvents()
        // When loading is true, the host's loading indicator is shown, and when false it is
        // hidden.
        viewModel.stateHolder.loading.observe(this) {
            if (it) {
                showProgressDialog()
            } else {
                hideProgressDialog()
            }
        }

        viewModel.stateHolder.event.observe(this) { event ->
            handleNonPagingEvent(event)
        }
        viewModel.stateHolder.error.observe(this) {
            handleNonPagingError(it)
        }
        // This runs after the observers above are attached, and its results come back through
        // those stateHolder streams.
        viewModel
            .applyComponent(sheetViewModel.recommendResponse, sheetViewModel.actionType)
    }

    /**
     * If the host is not a BaseActivity, the safe cast yields null and nothing happens.
     */
    private fun showProgressDialog() {
        (activity as? BaseActivity)?.showLoading()
    }

    private fun hideProgressDialog() {
        (activity as? BaseActivity)?.hideLoading()
    }

    /** The section list fills the sheet; a product click opens the product, the cart link the cart. */
    private fun handleNonPagingEvent(event: ConsumableEvent<Any>) {
        // When the content is null or of a type not listed, no branch runs and the event is
        // dropped.
        when (val content = event.getContentIfNotHandled()) {
            is ProductDetailEvent.UpdateDetailItems -> {
                // Clearing first replaces the list rather than appending to it, so a repeated
                // UpdateDetailItems does not duplicate rows.
                adapter.clearItems()
                adapter.addItems(content.items)
            }
            // ShopViewModel's eventValue is the product uuid.
            is ScreenState.ViewModelLoaded -> context?.let { ProductDetailActivity.start(it, content.viewModel.eventValue.orEmpty()) }
            is ScreenState.EmptyState -> context?.let { CartActivity.CartNavigator.startDefault(it) }
        }
    }

    private fun handleNonPagingError(event: ConsumableEvent<Pair<Throwable, Boolean>>) {
        // Every error is shown as a dialog; retryable stays false, so confirming does not close the screen under the sheet.
        val error = event.getContentIfNotHandled()?.first ?: return
        // requireContext throws if the fragment is no longer attached when the error arrives.
        ErrorDialogs.showError(requireContext(), ArtistFollowAction(error, false))
    }
}
