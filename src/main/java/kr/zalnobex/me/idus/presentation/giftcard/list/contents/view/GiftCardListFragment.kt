/*
 * Shows a paged list of gift cards for the list type given by the list_type argument, in a
 * recycler view bound to a list view model. The view model is built lazily from the injected
 * factory and log service. onCreateView starts the load and attaches an endless scroll listener
 * and spacing. A bus subscription made at construction sets a flag whenever a gift card order
 * changes. The next onResume then clears paging and the loaded cards before refreshing.
 */
package kr.zalnobex.me.idus.presentation.giftcard.list.contents.view

import provider.LoyaltyViewModelInitializer
import sale.bus.EventBus as RxBus
import busevent.RxBusEvent
import dimension.toPx
import observable.disabled
import decoration.SpacingItemDecoration
import adapter.GiftCardListAdapter
import listlog.GiftCardListLogService
import logfactory.LogServiceFactory
import factory.ViewModelFactory
import fragment.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.presentation.giftcard.list.contents.viewmodel.GiftCardListViewModel
import databinding.GiftCardListBinding

class GiftCardListFragment : BaseFragment() {

    /**
     * Falls back to RECEIVED when arguments are absent or the value is not a GiftCardListType.
     */
    private val giftCardListType by lazy { arguments?.getSerializable("list_type") as? GiftCardListType ?: GiftCardListType.RECEIVED }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    private lateinit var binding: GiftCardListBinding
    private val logService: GiftCardListLogService by lazy {
        logServiceFactory.giftCard(this, giftCardListType)
    }
    private val adapter = GiftCardListAdapter(2131559073)
    /**
     * Lazy without locking, so it must first be read on the main thread, after injection has set
     * viewModelFactory.
     */
    private val viewModel: GiftCardListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            LoyaltyViewModelInitializer(viewModelFactory.create(giftCardListType, logService))
        )[GiftCardListViewModel::class.java]
    }

    private val endlessRecyclerOnScrollListener by lazy { GiftCardListEndlessScrollListener(fragment = this@GiftCardListFragment) }
    /**
     * Set by the bus subscription and consumed in onResume.
     */
    private var giftCardOrderChanged = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GiftCardListBinding.inflate(inflater, container, false)
        binding.apply {
            lifecycleOwner = this@GiftCardListFragment
            viewModel = this@GiftCardListFragment.viewModel
        }

        viewModel.load()
        bind(
            viewModel = viewModel,
            routerStore = null
        )

        binding.rclyclerview.apply {
            adapter = this@GiftCardListFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            // Spacing of 8 converted to pixels for this context.
            addItemDecoration(SpacingItemDecoration(requireContext().toPx(8), 0))
        }

        return binding.root
    }

    /**
     * Subscribed once when the fragment is constructed; the callback only sets a flag, and the
     * reload itself waits for onResume.
     */
    private val giftCardOrderState: Disposable =
        RxBus.listen(RxBusEvent.GiftCardOrderChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                giftCardOrderChanged = true
            }

    override fun onDestroyView() {
        super.onDestroyView()
        giftCardOrderState.dispose()
    }

    override fun onResume() {
        super.onResume()
        runOnReady {
            logService.sendScreenLog()
            viewModel.refresh()
        }

        with(viewModel) {
            // Clearing page and the card list and disabling the refresh flag make the following
            // refresh start over with no page cursor.
            if (giftCardOrderChanged) {
                // Reset first so a later resume does not reload again unless another change
                // arrives.
                giftCardOrderChanged = false
                page = null
                giftCards.clear()
                pagingState.refreshFlag.disabled()
                viewModel.refresh()
            }
        }
    }
}
