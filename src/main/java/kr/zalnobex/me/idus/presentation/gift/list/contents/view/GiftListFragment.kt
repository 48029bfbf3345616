/*
 * Shows one paged list of gifts, with the list type read from the fragment arguments. onCreateView
 * binds the layout, initializes the view model and wires observers and the RecyclerView, then
 * starts the first refresh. Scrolling to the end calls refresh again. Order and address events
 * from the EventBus only set needsReload. onResume then resets paging and refreshes, and onDestroy
 * disposes both subscriptions.
 */
package kr.zalnobex.me.idus.presentation.gift.list.contents.view

import A0.ScreenData
import B1.DimenUtils
import Kd.LoyaltyViewModelInitializer
import sale.bus.EventBus
import Nd.AddressChangedEvent
import Nd.OrderChangedEvent
import Xd.SpacingDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import gq.GiftListLogService
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import iq.GiftListAdapter
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.presentation.gift.list.contents.viewmodel.GiftListViewModel
import me.GiftListFragmentBinding

/**
 * 받은 선물, 보낸 선물 리스트 Fragment
 */
public class GiftListFragment : BaseFragment() {

    public lateinit var binding: GiftListFragmentBinding

    public lateinit var viewModelFactory: ScreenData
    public lateinit var logServiceFactory: DimenUtils

    private val giftListType: GiftListType by lazy {
        // If the argument is missing or is not a GiftListType, the list falls back to RECEIVED.
        arguments?.getSerializable("list_type") as? GiftListType ?: GiftListType.RECEIVED
    }
    private val logService: GiftListLogService by lazy {
        logServiceFactory.create(this, giftListType)
    }
    /**
     * LazyThreadSafetyMode.NONE holds only because every access, including the EventBus callbacks
     * switched to the main thread, happens on the main thread.
     */
    private val viewModel: GiftListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val giftListViewModel = viewModelFactory.create(giftListType, logService)
        ViewModelProvider(this, LoyaltyViewModelInitializer(giftListViewModel))
            .get(GiftListViewModel::class.java)
    }

    // An order or address change marks the list for reload on the next resume
    private val orderStateChanged = EventBus.listen(OrderChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // The subscription is created when the fragment is constructed, so this first access
            // may be what creates the view model.
            viewModel.needsReload = true
        }

    private val addressStateChanged = EventBus.listen(AddressChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            viewModel.needsReload = true
        }

    /**
     * Ensures the page view is logged once per fragment instance, not on every resume.
     */
    private var firstResume = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftListFragmentBinding.inflate(inflater, container, false).apply {
            fragment = this@GiftListFragment
            viewModel = this@GiftListFragment.viewModel
        }

        // The view model is initialized and observed before the first refresh, so the first
        // emitted state reaches the adapter.
        viewModel.initialize()

        initObserve()

        initRecyclerView()

        viewModel.refresh()

        return binding.root
    }

    /**
     * Created at construction time, so it already exists when initRecyclerView attaches it.
     */
    private val adapter: GiftListAdapter =
        GiftListAdapter(
            R.layout.gift_container
        )

    private fun initRecyclerView() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(
                DimenUtils.dpToPx(requireContext(), 8),
                0
            )
        )
    }

    private val endlessRecyclerOnScrollListener: EndlessRecyclerOnScrollListener by lazy {
        object : EndlessRecyclerOnScrollListener() {
            override fun onLoadMore() {
                // The same refresh call serves the first load, load-more and reload. Only the
                // reload path in onResume resets paging first.
                viewModel.refresh()
            }
        }
    }

    private fun initObserve() {
        viewModel.state.gifts.observe(this, {
            adapter.replace(it)
        })

        viewModel.state.header().observe(this, {
            // A null header leaves the current header color unchanged.
            it?.let {
                WaterfallHeaderManager.setHeaderColor(headerColorController, it.getHeaderColor(context))
            }
        })

        viewModel.state.loading.observe(this, {
            // The swipe-refresh spinner mirrors the view model's loading flag.
            binding.swipeRefreshLayout.isRefreshing = it
        })
    }

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            logService.logPageView()
        }

        if (viewModel.needsReload) {
            // The flag is cleared before reloading, so an event that arrives during the request
            // marks the list again for the next resume.
            viewModel.needsReload = false

            viewModel.resetPaging()

            // Loading is shown explicitly here because this reload is not started by a swipe.
            viewModel.loadingState.showLoading()

            viewModel.refresh()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // These subscriptions live for the whole fragment, not just its view, so they are disposed
        // only in onDestroy.
        orderStateChanged.dispose()
        addressStateChanged.dispose()
    }
}
