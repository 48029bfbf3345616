/*
 * Shows one type of gift card list (received or sent) as a paged RecyclerView backed by a
 * ButtonViewModel, which is built from that list type and a matching logger. onCreateView binds
 * the view model, starts the first load and registers two observers on the same state stream. One
 * observer swaps the adapter's items on UpdateList. The other opens a detail activity or a deep
 * link. Later pages come from the scroll listener, and onResume restarts paging from scratch when
 * needsReload is set. An event-bus subscription lives from construction until onDestroy.
 */
package app.giftcard.ui

import app.dispatch.CaseDispatchFunction
import app.observer.ActionSupplier
import adapter.BasePermissionBinding
import androidx.lifecycle.ViewModelProvider
import app.apiholder.TaggedLambda
import app.callbacks2.CallbackAdapter
import app.event4.GiftCardOrderStateChanged
import app.model.RecyclerViewScrollUtils
import app.swipe.EndlessScrollListener
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import app.util3.setTrue
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.BasePanelBinding
import app.inject2.ButtonViewModel
import giftlog.GiftCardListLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import sale.bus.EventBus
import base.BaseFragment
import android.content.Intent
import giftcardlist.GiftCardActions
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import app.result5.BaseState
import app.util3.ConsumableEvent
import viewevent.ViewEvent
import giftcardevent.GiftCardListEvent

class GiftCardListFragment : BaseFragment() {
    lateinit var binding: BasePanelBinding
    /**
     * Read and cleared in onResume; when true, the cursor is nulled, the items are emptied and
     * loading starts again from the first page.
     */
    var needsReload: Boolean = false
    /**
     * One instance for the fragment's lifetime, so the listener added to each new view is the same
     * one that onGiftCardEvent resets.
     */
    val scrollListener: EndlessScrollListener by lazy {
        ScrollListener(this)
    }

    val listType by lazy(CaseDispatchFunction(28, this))

    /**
     * Reads logServiceFactory on first access, so that factory must be assigned before the view
     * model is first built.
     */
    val filter by lazy {
        // Its log service.
        logServiceFactory.create(this, listType as kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType)
    }

    /**
     * Both factories are lateinit and must be set before onCreateView first reads viewModel;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var logServiceFactory: GiftCardListLogger.Factory
    lateinit var viewModelFactory: ButtonViewModel.GiftCardListViewModelFactory

    /**
     * ViewModelProvider is keyed on this fragment's viewModelStore, so the factory only runs when
     * the store holds no ButtonViewModel yet, and view recreation reuses the existing one.
     */
    private val viewModelLazy: Lazy<ButtonViewModel> = lazy(LazyThreadSafetyMode.NONE) {
        val factory = RecyclerViewScrollUtils.createViewModelFactory(
                viewModelFactory.create(listType as GiftCardListType, filter as GiftCardListLogger)
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ButtonViewModel::class]
    }

    /**
     * Subscribed at construction and disposed in onDestroy, so it stays active across view
     * recreation.
     */
    private val subscription = EventBus.observe(GiftCardOrderStateChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackAdapter(14, TaggedLambda(20, this)))

    val viewModel: ButtonViewModel
        get() {
            return viewModelLazy.value
        }

    override fun onDestroy() {
        super.onDestroy()
        // Disposal here stops order-state events from reaching a destroyed fragment.
        subscription.dispose()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Using viewLifecycleOwner ties the binding's observers to the view, not the fragment, so
        // they stop when the view is destroyed.
        binding = BasePanelBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            setPanelData(viewModel)
        }
        viewModel.loadCards()
        // Both observers use viewLifecycleOwner and are removed with the view, so re-registering
        // them on every onCreateView does not stack observers from earlier views.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { onGiftCardEvent(it) }
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { onGiftCardState(it) }
        binding.list.apply {
            adapter = tabAdapter
            addOnScrollListener(scrollListener)
            addItemDecoration(
                    SpacingItemDecoration(
                            DimensionUtils.dpToPx(requireContext(), 8), 0
                    )
            )
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        runOnResume { ActionSupplier(24, this).invoke() }
        if (needsReload) {
            needsReload = false
            // restart paging from the first page
            with(viewModel) {
                cursor = null
                items.clear()
                // Marks loading before the fetch so the scroll listener does not start a second
                // one.
                // loadCards() itself sets networkStatus LOADING for a null cursor.
                loadCards()
            }
        }
    }

    /**
     * A null cursor makes onLoadMore do nothing, so scrolling to the end requests no page until a
     * load has set a cursor.
     */
    class ScrollListener(private val fragment: GiftCardListFragment) : EndlessScrollListener(5) {
        override fun onLoadMore() {
            with(fragment.viewModel) {
                if (cursor != null) {
                    loadCards()
                }
            }
        }
    }


    /**
     * A single adapter is shared by every view this fragment creates; each UpdateList event
     * replaces all of its contents.
     */
    val tabAdapter = BasePermissionBinding(4)

    /**
     * Returns early when the event is null or already handled; any unhandled content that is not a
     * BaseState makes the cast throw.
     */
    private fun onGiftCardState(value: ConsumableEvent<*>?) {
        val event = value ?: return
        val state = (event.getContentIfNotHandled() ?: return) as BaseState
        val fragment = this
        if (state is GiftCardActions.GiftCardSelectEvent) {
            val orderId = state.orderId
            when (state.listType) {
                GiftCardListType.RECEIVED -> {
                    // requireContext throws if the fragment is detached, whereas the
                    // LoadMoreAction branch below just skips when context is null.
                    val context = fragment.requireContext()
                    val intent = Intent(context, ReceivedGiftCardDetailActivity::class.java)
                    // Received and sent detail screens read the order id under different extra
                    // keys.
                    intent.putExtra("gift_card_received_order_id", orderId)
                    context.startActivity(intent)
                }
                GiftCardListType.SENT -> {
                    val context = fragment.requireContext()
                    val intent = Intent(context, SentGiftCardDetailActivity::class.java)
                    intent.putExtra("gift_card_sent_order_id", orderId)
                    context.startActivity(intent)
                }
            }
        } else if (state is GiftCardActions.LoadMoreAction) {
            val context = fragment.context
            if (context != null) {
                DeepLinkHandler.openUri(context, state.uri)
            }
        }
    }

    private fun onGiftCardEvent(value: Any?) {
        // Both observers read the one state stream: this one takes only the list updates, leaving the taps to onGiftCardState.
        if ((value as ConsumableEvent<*>?)?.content !is GiftCardListEvent.UpdateList) return
        val content = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() ?: return
        val event = content as ViewEvent
        val adapter = tabAdapter
        if (event is GiftCardListEvent.UpdateList) {
            // Resetting the listener before the items are replaced keeps its paging state in step
            // with the new list.
            scrollListener.reset()
            adapter.clearItems()
            adapter.addItems(event.items)
        }
    }
}
