/*
 * Shows a grid of categories and a grid of products from MireTecViewModel, plus an information
 * tooltip. onCreate inflates the binding, attaches the adapters, the tooltip toggle and product
 * impression logging, then observes the view model's LiveData and starts the first load with no
 * category. Each state emission replaces the items of one of the two adapters. Information
 * emissions show or hide the info icon and fill the tooltip text. The lazily created logService is
 * the same instance passed into the view model, so the screen and the view model log through one
 * service.
 */
package kr.zalnobex.me.idus.v2.presentation.home.miretec.view

import android.os.Bundle
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import baseactivity.BaseActivity

import category.CategoryAdapter

import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

import databinding.ActivityCategoryBestBinding
import databinding.LayoutTooltipCategoryBestBinding

import decoration.GridSpacingItemDecoration

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.miretec.log.MireTecLogService
import kr.zalnobex.me.idus.v2.presentation.home.miretec.viewmodel.MireTecViewModel
import kr.zalnobex.me.idus.v2.presentation.home.miretec.viewmodel.MireTecViewModelFactory

import app.fragment.lazy.ProductAdapter

import uimodel.CategoryBestState

import util.ActivityUtils

import factory.viewModelFactoryOf

class MireTecActivity : BaseActivity() {

    /**
     * Assigned in onCreate before anything reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityCategoryBestBinding

    @Inject
    lateinit var viewModelFactory: MireTecViewModel.Factory

    private val logService by lazy {
        // fails early when the injected factory is missing
        logServiceFactory
        MireTecLogService(this)
    }

    @Inject
    lateinit var logServiceFactory: MireTecLogService.Factory

    /**
     * Access is single-threaded from onCreate, so NONE skips lazy's locking. ViewModelProvider
     * hands back the instance already held for this activity if one exists, otherwise the one
     * built here from the factory's providers and the shared logService.
     */
    private val viewModel: MireTecViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        // The injected factory must be a MireTecViewModelFactory at runtime, or the first access
        // to viewModel throws ClassCastException.
        val providers = factory as MireTecViewModelFactory
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                MireTecViewModel(providers.useCaseProvider.get(), providers.stringProviderProvider.get(), service)
            )
        ).get(MireTecViewModel::class.java)
    }

    /**
     * Inflated with no parent so the Balloon can own it as its content; the information observer
     * writes into its text views later.
     */
    private val tooltipLayout by lazy {
        LayoutTooltipCategoryBestBinding.inflate(layoutInflater, null, false)
    }
    /**
     * Built once on first use, with the arrow on top aligned to the anchor and a fade animation.
     */
    private val tooltip: Balloon by lazy {
        Balloon.Builder(this).apply {
            setLayout(tooltipLayout.root)
            i()
            e(R.color.color_fff6cc)
            b(R.drawable.rectangle_solid_fff6cc_arrow_up)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            l(16)
            k()
            c = 1.0f
            setArrowOrientation(ArrowOrientation.TOP)
            h(false)
            setBalloonAnimation(BalloonAnimation.FADE)
        }.build()
    }

    private val categoryAdapter = CategoryAdapter()
    private val productAdapter = ProductAdapter()

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityCategoryBestBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@MireTecActivity
            viewModel = this@MireTecActivity.viewModel
        }
        this.binding = binding
        setContentView(binding.root)

        binding.rvCategories.adapter = categoryAdapter
        binding.rvProducts.apply {
            adapter = productAdapter

            (layoutManager as GridLayoutManager).run {
                // The layout must declare a GridLayoutManager or this cast fails; spacing is 8dp
                // converted to pixels for the device, applied across the manager's span count.
                addItemDecoration(
                    GridSpacingItemDecoration(spanCount, ActivityUtils.dpToPx(this@MireTecActivity, 8), true, false)
                )
            }
        }

        // Acts as a toggle: a second tap dismisses, and only the showing tap is logged.
        binding.ivInformation.setOnDebounceClickListener {
            if (tooltip.isShowing) {
                tooltip.dismiss()
            } else {
                tooltip.showAlignTop(binding.ivInformation)
                logService.onClickInformation()
            }
        }
        binding.scrollView.a(MireTecScrollListener())

        // 1. 상품 목록 노출 이벤트 설정
        val productListImpressionManager = logService.impressionLogger.value as ListImpressionLogger
        // Attached before any data loads so the first batch of products can be tracked.
        productListImpressionManager.attachRecyclerView(binding.rvProducts, null)

        // 2. 뷰모델 데이터 바인딩
        viewModel.initialize()
        viewModel.liveData.state.observe(this, Observer { mireTecState ->
            when (mireTecState) {
                is CategoryBestState.Products -> {
                    productAdapter.items = mireTecState.items
                }
                is CategoryBestState.Categories -> {
                    categoryAdapter.items = mireTecState.items
                }
            }
        })
        viewModel.liveData.networkStatus().observe(this, Observer { })
        viewModel.liveData.information.observe(this, Observer { (info, resourceProvider) ->
            if (info.isNullOrEmpty()) {
                binding.ivInformation.visibility = View.GONE
                tooltip.dismiss()
            } else {
                binding.ivInformation.visibility = View.VISIBLE
                tooltipLayout.tvInformation.text = info.replace("|", "\n")
            }

            tooltipLayout.tvInformationGuide.text = resourceProvider.invoke()
        })
        // Passing null means a failure of this first request is reported with a true flag, since
        // the view model pairs the error with clickedCategoryId == null.
        viewModel.loadMireTec(null)
    }

    inner class MireTecScrollListener : NestedScrollView.OnScrollChangeListener {
        override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        }
    }
}
