/*
 * Shows a grid of products loaded page by page for one base product, whose uuid and status come
 * from intent extras. The log service and view model are built from injected factories. The
 * RecyclerView is wired with the adapter, impression logging, endless scrolling, spacing and span
 * sizes before the first load starts. A FavoriteChangedEvent subscription keeps loaded items'
 * favorite flags in sync from construction until onDestroy.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.alternative.view

import a0.dpToPx
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import cn.GridSpacingItemDecoration
import em.FabClickListener
import gk.providers
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.v2.presentation.cart.alternative.log.PritaNixLogService
import kr.zalnobex.me.idus.v2.presentation.cart.alternative.viewmodel.PritaNixListViewModel
import kotlin.LazyThreadSafetyMode
import qm.displayMetrics
import rt.ProductItem
import so.ActivityPritaNixListBinding
import app.logging2.AppLog as ErrorLogger
import tt.GridSpanSizeLookup
import tt.ItemsObserver
import tt.NetworkObserver
import tt.ProductAdapter
import tt.ProgressObserver
import vf.BaseActivity
import xj.EventBus
import yj.FavoriteChangedEvent

/**
 * 대안 작품 리스트 Activity
 */
class PritaNixListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PritaNixListViewModel.ViewModelFactory

    @Inject
    lateinit var logServiceFactory: PritaNixLogService.LogMarker

    private lateinit var binding: ActivityPritaNixListBinding
    /**
     * A missing extra becomes an empty string, so later calls always receive a String.
     */
    private val baseProductUuid: String by lazy { intent.getStringExtra("base_product_uuid") ?: "" }
    private val baseProductStatus: String by lazy { intent.getStringExtra("base_product_status") ?: "" }

    /**
     * Built on first use, so logServiceFactory must already be injected; the view model is given
     * this same instance.
     */
    private val logService: PritaNixLogService by lazy {
        logServiceFactory.create(
            baseProductUuid,
            baseProductStatus, this
        )
    }
    /**
     * Created without locking; ViewModelProvider returns any existing instance for this activity,
     * so the factory only runs when none exists.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, providers(viewModelFactory.create(baseProductUuid, logService)))
            .get(PritaNixListViewModel::class.java)
    }
    /**
     * Finds the first loaded ProductItem whose product uuid equals the event uuid and sets its
     * favorite flag; when nothing matches, find yields null and nothing changes. Errors go to
     * ErrorLogger.e.
     */
    private val favoriteProduct = EventBus.listen(FavoriteChangedEvent::class.java)
        .d(AndroidSchedulers.mainThread())
        .subscribe({ favoriteEvent ->
            viewModel.items.find {
                ((it as? ProductItem)?.product?.product?.uuid == favoriteEvent.uuid)
            }.let {
                (it as? ProductItem)?.product?.isFavorite?.set(favoriteEvent.isFavorite)
            }
        }, ErrorLogger::e)

    private val adapter = ProductAdapter()
    /**
     * Half the screen height in pixels, e.g. 1200 on a display 2400 pixels tall.
     */
    private val visibleScrollToTopThreshold by lazy { displayMetrics().heightPixels / 2 }
    private val endlessRecyclerOnScrollListener by lazy { EndlessScrollListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPritaNixListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PritaNixListActivity
            viewModel = this@PritaNixListActivity.viewModel
            fabScrollToTop.setOnDebounceClickListener(FabClickListener(2, this))
        }
        setContentView(binding.root)

        binding.let { dataBinding ->
            val productAdapter = this.adapter
            dataBinding.recyclerView.run {
                adapter = productAdapter
                logService.impressionLogger.recyclerView = this@run
                logService.impressionLogger.logOnScroll(this@run, null)
                addOnScrollListener(endlessRecyclerOnScrollListener)

                // The layout must supply a GridLayoutManager, or this cast throws.
                val spanCount = (this@run.layoutManager as GridLayoutManager).spanCount
                val spanPadding = dpToPx(8)
                val bottomSpacing = dpToPx(10)
                // Spacing applies only to the PRODUCT view type, so the LOAD_MORE row gets none.
                val viewTypes = listOf(PritaNixViewType.PRODUCT.ordinal)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        spanCount,
                        spanPadding,
                        bottomSpacing,
                        viewTypes
                    )
                )

                val manager = this@run.layoutManager as GridLayoutManager
                manager.spanSizeLookup =
                    GridSpanSizeLookup(this@PritaNixListActivity, manager)
            }
        }

        // The observers are registered before refresh() starts the first load, so the states it
        // posts reach them.
        viewModel.run {
            onAttach()
            state.progress.observe(this@PritaNixListActivity, ProgressObserver(this@PritaNixListActivity))
            state.network.observe(this@PritaNixListActivity, NetworkObserver(this@PritaNixListActivity))
            state.viewState.observe(this@PritaNixListActivity, ItemsObserver(this@PritaNixListActivity))
            refresh()
        }
    }

    override fun onDestroy() {
        // Disposed first so later favorite events no longer reach this activity's view model.
        favoriteProduct.dispose()
        super.onDestroy()
    }
}
