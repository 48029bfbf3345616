/*
 * Hosts the gift card recommendation screen and shows recommendations in a grid. The gift card id,
 * image URL and up to two previously selected products come from the launching intent. These
 * values and the log service are passed to the view model. onCreate inflates the binding, attaches
 * the view model and calls bind, then sets up the grid. It then observes selection and view state
 * and calls bindLog last. The view model and log service are lazy, so viewModelFactory and
 * logServiceFactory must be assigned before onCreate first reads viewModel.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.view

import ui.ActivityUtils

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import decoration.GridSpacingDecoration

import viewmodelfactory.Providers

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.presentation.giftcard.recommend.enums.RecommendationListType
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.log.GiftCardRecommendationLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModel
import kr.zalnobex.me.idus.v2.presentation.giftcard.recommend.viewmodel.GiftCardRecommendationViewModelFactory

import giftcardmodel.SelectedProduct

import databinding.GiftCardRecommendBinding

import base.BaseActivity

import recommendview.ProductClickListener
import recommendview.ProductSelectObserver
import recommendview.RecommendationAdapter
import recommendview.SpanSizeLookup
import recommendview.ViewStateObserver

class GiftCardRecommendationActivity : BaseActivity() {
    lateinit var binding: GiftCardRecommendBinding

    /**
     * A missing extra becomes an empty string rather than null.
     */
    private val giftCardId by lazy { intent.getStringExtra("giftCardId") ?: "" }
    private val giftCardImageUrl by lazy { intent.getStringExtra("giftCardImageUrl") ?: "" }
    /**
     * Null when the extra is absent or holds a Parcelable that is not a SelectedProduct.
     */
    private val firstSelectedProduct by lazy {
        intent.getParcelableExtra<Parcelable>("giftCardFirstProduct") as? SelectedProduct
    }
    private val secondSelectedProduct by lazy {
        intent.getParcelableExtra<Parcelable>("giftCardSecondProduct") as? SelectedProduct
    }
    lateinit var viewModelFactory: GiftCardRecommendationViewModel.ViewModelEvent
    lateinit var logServiceFactory: GiftCardRecommendationLogService.LogServiceFactory
    private val logService by lazy {
        // 팩토리가 주입되었는지만 확인하고 서비스는 직접 생성
        logServiceFactory
        GiftCardRecommendationLogService(this)
    }
    /**
     * First read inside onCreate. The cast throws if the injected object is not a
     * GiftCardRecommendationViewModelFactory. A new view model is constructed on that first read,
     * but ViewModelProvider.get returns one already held in this activity's store if there is one.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        ViewModelProvider(
            this,
            Providers.factoryOf(
                GiftCardRecommendationViewModel(
                    giftCardId,
                    giftCardImageUrl,
                    firstSelectedProduct,
                    secondSelectedProduct,
                    logService,
                    (factory as GiftCardRecommendationViewModelFactory).provider.get()
                )
            )
        ).get(GiftCardRecommendationViewModel::class.java)
    }

    private val productClickListener = ProductClickListener(this)
    private val adapter = RecommendationAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting lifecycleOwner lets the layout's LiveData bindings update. The inner viewModel
        // is the binding's variable, and reading the activity's property here builds the view
        // model.
        binding = GiftCardRecommendBinding.inflate(layoutInflater)
            .apply { lifecycleOwner = this@GiftCardRecommendationActivity }
            .apply { viewModel = this@GiftCardRecommendationActivity.viewModel }
        setContentView(binding.root)

        viewModel.bind()

        with(binding) {
            navigationBar.registerClickListener(productClickListener)
            recyclerView.adapter = adapter

            // Assumes the layout declares a GridLayoutManager; any other manager makes this cast
            // throw.
            with(recyclerView.layoutManager as GridLayoutManager) {
                spanSizeLookup = SpanSizeLookup(this@GiftCardRecommendationActivity)
            }

            // Taken from the layout's span count, so the spacing follows however many columns the
            // layout sets.
            val columnCount =
                (recyclerView.layoutManager as GridLayoutManager).spanCount

            // Uses 8 dp for both spacing values. The list holds PRODUCT's ordinal, 0, which names
            // the product entry type and not banners.
            recyclerView.addItemDecoration(
                GridSpacingDecoration(
                    columnCount,
                    ActivityUtils.dp(this@GiftCardRecommendationActivity, 8),
                    ActivityUtils.dp(this@GiftCardRecommendationActivity, 8),
                    listOf(RecommendationListType.PRODUCT.ordinal)
                ))
        }

        // Observers are tied to this activity's lifecycle, so they stop with it.
        viewModel.state.productSelected.observe(this, ProductSelectObserver(this@GiftCardRecommendationActivity))
        viewModel.state.viewState.observe(this, ViewStateObserver(this@GiftCardRecommendationActivity))

        // Called after the observers are registered.
        viewModel.bindLog()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
