/*
 * Shows a grid of up-sell products for one artist, configured entirely from intent extras. The
 * extras are read lazily and handed to the log service and the view model. The view model drives
 * data-bound views and LiveData observers. In onCreate the RecyclerView gets the adapter,
 * impression logging, endless-scroll paging, item spacing and span sizes. A bus subscription,
 * opened as soon as the activity object is constructed, updates favorite flags on listed items
 * until onDestroy disposes it.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.upsell.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import av.ErrorObserver
import av.ItemsObserver
import av.LoadingObserver
import av.UpSellAdapter
import av.UpSellSpanSizeLookup
import a0.ActivityUtils
import cn.SpaceItemDecoration
import gk.Providers
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.v2.presentation.cart.upsell.log.UpSellLogService
import kr.zalnobex.me.idus.v2.presentation.cart.upsell.viewmodel.UpSellProductListViewModel
import kr.zalnobex.me.idus.v2.presentation.cart.upsell.viewmodel.UpSellProductListViewModelFactory
import qm.IntentHelper
import sa.ScrollToTopClickListener
import so.ActivityUpSellProductListBinding
import app.logging2.AppLog as ErrorLogger
import vf.BaseActivity
import xj.EventBus
import yj.FavoriteChangedEvent
import zu.ProductItem

class UpSellProductListActivity : BaseActivity() {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    @Inject
    lateinit var viewModelFactory: UpSellProductListViewModel.UpSellEvent

    @Inject
    lateinit var logServiceFactory: UpSellLogService.LogMarker

    private lateinit var binding: ActivityUpSellProductListBinding

    private val artistUuid: String by lazy {
        intent.getStringExtra("artist_uuid") ?: ""
    }

    private val title: String by lazy {
        intent.getStringExtra("title") ?: ""
    }

    private val nudgingMessage: CharSequence by lazy {
        intent.getCharSequenceExtra("nudging_message") ?: ""
    }

    /**
     * A missing extra, zero or a negative price becomes null: 30000 stays 30000, while 0 gives
     * null.
     */
    private val freeShippingPrice: Int? by lazy {
        intent.getIntExtra("free_shipping_price", DEFAULT_VALUE).let {
            if (it > DEFAULT_VALUE) it
            else null
        }
    }

    private val upSellType: String? by lazy {
        intent.getStringExtra("up_sell_type")
    }

    private val logService: UpSellLogService by lazy {
        // The injected factory has to be set before the log service is built
        logServiceFactory.let {
            UpSellLogService(
                artistUuid,
                freeShippingPrice,
                upSellType,
                this
            )
        }
    }

    /**
     * NONE skips locking, so this must only be first read on the main thread. Both casts throw
     * ClassCastException if the injected object is not UpSellProductListViewModelFactory.
     */
    private val viewModel: UpSellProductListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.of(
                UpSellProductListViewModel(
                    (viewModelFactory as UpSellProductListViewModelFactory).productListUseCaseProvider.get(),
                    artistUuid,
                    title,
                    nudgingMessage,
                    (viewModelFactory as UpSellProductListViewModelFactory).networkStatusProvider.get(),
                    logService
                )
            )
        ).get(UpSellProductListViewModel::class.java)
    }

    // Keeps the favorite state of listed products in sync with favorite changes made elsewhere
    private val favoriteSubscription: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({
            // Only the first ProductItem with a matching product uuid is updated; if none matches,
            // the event is ignored.
            viewModel.items
                .firstOrNull { item -> (item as? ProductItem)?.target?.product?.uuid == it.uuid }
                .let { it as? ProductItem }
                ?.target
                ?.favorite
                ?.set(it.isFavorite)
        }, ErrorLogger::logError)

    private val adapter = UpSellAdapter()

    /**
     * Half the screen height in pixels, e.g. 1920 gives 960.
     */
    val visibleScrollToTopThreshold: Int by lazy {
        IntentHelper.getDisplayMetrics(this).heightPixels / 2
    }

    val endlessRecyclerOnScrollListener by lazy {
        EndlessScrollListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUpSellProductListBinding.inflate(layoutInflater)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        binding.fabScrollToTop.setOnDebounceClickListener(ScrollToTopClickListener(2, binding))
        setContentView(binding.root)

        binding.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            // The impression logger needs the RecyclerView before attach so it can read visible
            // positions.
            logService.impressionLogger.recyclerView = recyclerView
            logService.impressionLogger.attach(recyclerView, null)
            recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
            // Inside this block, this is the grid's span count, which SpaceItemDecoration takes as
            // its first argument; the cast assumes the layout declares a GridLayoutManager.
            with((recyclerView.layoutManager as GridLayoutManager).spanCount) {
                val margin = ActivityUtils.dpToPx(this@UpSellProductListActivity, 8)
                val padding = ActivityUtils.dpToPx(this@UpSellProductListActivity, 10)
                // Only product cells get the 8dp margin and 10dp padding; load-more cells are left
                // unspaced.
                val itemViewTypeList = listOf(UpSellProductViewType.PRODUCT.ordinal)
                recyclerView.addItemDecoration(
                    SpaceItemDecoration(
                        this,
                        margin,
                        padding,
                        itemViewTypeList
                    )
                )
            }
            (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup =
                UpSellSpanSizeLookup(this, recyclerView.layoutManager as GridLayoutManager)
        }

        // Observers are attached after the refresh starts; LiveData still hands each one its
        // latest value once the activity is started.
        viewModel.refreshItems()

        viewModel.uiState.run {
            products.observe(this@UpSellProductListActivity, ItemsObserver(this@UpSellProductListActivity))
            refreshing.observe(this@UpSellProductListActivity, LoadingObserver(this@UpSellProductListActivity))
            errors().observe(this@UpSellProductListActivity, ErrorObserver(this@UpSellProductListActivity))
        }
        viewModel.reset()
    }

    override fun onDestroy() {
        // The subscription lives outside the view model, so it is disposed here, before the
        // superclass tears down.
        favoriteSubscription.dispose()
        super.onDestroy()
    }
}
