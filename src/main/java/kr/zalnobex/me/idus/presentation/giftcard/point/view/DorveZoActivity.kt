/*
 * Shows a paged list backed by DorveZoViewModel, which also serves as the layout's header.
 * onCreate wires the adapter and an endless-scroll listener, observes one-shot events and list
 * state, and then loads the first page. Scrolling near the end asks for another page only while
 * the view model has a next cursor. An event-bus subscription, created with the activity object,
 * flags needsRefresh on each GiftCardOrderStateChanged. onResume consumes that flag, resets the
 * listener and the view model, and reloads from the first page. The subscription is disposed in
 * onDestroy.
 */
package kr.zalnobex.me.idus.presentation.giftcard.point.view

import android.content.Intent
import android.os.Bundle
import app.result5.UiEvent
import app.util3.ConsumableEvent
import giftcardpointevents.DorveZoEvent
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListActivity
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import base.BaseActivity
import sale.bus.EventBus
import databinding.ActivityGiftCardPointBinding
import app.event4.GiftCardOrderStateChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import pointadapter.GiftCardPointAdapter
import pointargs.DorveZoViewModelArgs
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.viewmodel.DorveZoViewModel
import pointstate.PointState
import app.swipe.EndlessScrollListener
import viewmodelext.stateViewModels

class DorveZoActivity : BaseActivity() {

    @Inject
    lateinit var argsFactory: DorveZoViewModelArgs.Factory

    @Inject
    lateinit var viewModelFactory: DorveZoViewModel.Factory

    private val viewModelArgs: DorveZoViewModelArgs by lazy { argsFactory.parse() }
    private val viewModel: DorveZoViewModel by stateViewModels { viewModelFactory.create(viewModelArgs) }
    val adapter = GiftCardPointAdapter()
    private lateinit var binding: ActivityGiftCardPointBinding
    /**
     * Subscribes when the activity object is built, before onCreate, so order changes made while
     * this screen is in the background are only recorded. Delivery on the main thread keeps writes
     * to needsRefresh on the same thread as the reads in onResume.
     */
    private val subscription: Disposable =
        EventBus.observe(GiftCardOrderStateChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { needsRefresh = true }
    var needsRefresh: Boolean = false
    private val loadMoreListener by lazy { LoadMoreListener(this) }

    internal class LoadMoreListener(private val activity: DorveZoActivity) : EndlessScrollListener(5) {
        /**
         * A null nextCursor means no further page, so scrolling past the last page does nothing.
         * loadData(true) is the call used for later pages, while loadPage uses false for the first
         * one.
         */
        override fun onLoadMore() {
            val pendingRequest = activity.viewModel.nextCursor
            if (pendingRequest != null) {
                activity.viewModel.loadData(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGiftCardPointBinding.inflate(layoutInflater)
            .also {
                it.lifecycleOwner = this
                it.header = viewModel
            }
        setContentView(binding.root)
        viewModel.initialize()

        binding.itemList.adapter = adapter
        binding.itemList.addOnScrollListener(loadMoreListener)

        viewModel.stateHolder.events().observe(this, ::handleEvent)
        viewModel.stateHolder.state.observe(this, ::handleState)

        loadPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscribe lambda captures this activity, so disposing ends the bus's hold on it.
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // A refresh is only triggered from onResume, and needsRefresh is cleared here, so
            // later resumes reload only after a new order change.
            needsRefresh = false
            reset()
        }
    }

    private fun reset() {
        // Both the listener and the view model are reset before the reload, so page one is fetched
        // from a cleared state.
        loadMoreListener.reset()
        viewModel.reset()
        loadPage()
    }

    private fun loadPage() {
        viewModel.loadData(false)
    }

    // The list state: each loaded page posts the whole list so far, which replaces the adapter's rows.
    private fun handleState(state: Any?) {
        // Any other state value is ignored.
        when (state) {
            is PointState.Items -> adapter.submitList(state.points)
        }
    }

    // ObserverDispatcher's kind else (moved here): this screen's events, as its events observer reads them.
    private fun handleEvent(t: Any?) {
        // getContentIfNotHandled yields the content only once, so a re-delivered event, for
        // example after a configuration change, returns here early. Content that isn't a UiEvent
        // would throw on the cast.
        val state = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        with(this) {
            when (state) {
                is DorveZoEvent.OpenUrl -> {
                    DeepLinkHandler.openUri(this, state.url)
                }
                is DorveZoEvent.OpenReceivedList -> {
                    val listType = GiftCardListType.RECEIVED
                    // Opens the list screen on its received tab, using the same extra key that
                    // Navigator.start writes.
                    startActivity(
                        Intent(this, GiftCardListActivity::class.java).putExtra(
                            "gift_card_list_type",
                            listType
                        )
                    )
                }
            }
        }
    }
}
