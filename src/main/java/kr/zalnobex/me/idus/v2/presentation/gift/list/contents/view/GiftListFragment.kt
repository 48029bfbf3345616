/*
 * Shows received or sent gift orders in a paged RecyclerView backed by GiftListViewModel. The list
 * type comes from the fragment arguments and is shared by the view model and the log service, both
 * built lazily from injected factories. onCreateView binds the layout, attaches view-state
 * observers, wires the list, then starts the load. Event-bus subscriptions opened at construction
 * refresh the view model until onDestroy.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.list.contents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import app.binding2.GiftListBinding
import decoration.SpaceItemDecoration
import giftlistview.ActionObserver
import gift.receive.GiftListAdapter
import giftlistview.ListObserver
import giftlistview.StateObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import kr.zalnobex.me.idus.v2.presentation.gift.list.contents.log.GiftListLogService
import app.gift.list2.GiftListViewModel
import sale.bus.EventBus as RxBus
import rxbusevent.AddressStateChangedEvent
import rxbusevent.OrderStateChangedEvent
import app.ui.magazine.dpToPx
import viewmodelutil.viewModel

class GiftListFragment : BaseFragment() {

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Stores the list type under the same "list_type" key that giftListType reads back.
         */
        fun newInstance(listType: GiftListType) = GiftListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("list_type", listType)
            }
        }
    }

    lateinit var binding: GiftListBinding

    @Inject
    lateinit var viewModelFactory: GiftListViewModel.GiftListViewModelFactory

    @Inject
    lateinit var logServiceFactory: GiftListLogService.LogServiceFactory

    private val giftListType: GiftListType by lazy {
        // Missing arguments or a value that is not a GiftListType fall back to RECEIVED.
        arguments?.getSerializable("list_type") as? GiftListType
            ?: GiftListType.RECEIVED
    }

    private val logService: GiftListLogService by lazy {
        // fails fast when the factory has not been injected yet
        logServiceFactory
        GiftListLogService(this, giftListType)
    }

    /**
     * Built on first access with the same list type and log service this fragment uses.
     */
    private val viewModel: GiftListViewModel by viewModel {
        viewModelFactory.create(giftListType, logService)
    }

    private val addressStateDisposable: Disposable
    private val orderStateDisposable: Disposable

    /**
     * Subscriptions start when the fragment object is constructed, before any view exists, and
     * only events whose full flag is set trigger a refresh.
     */
    init {
        addressStateDisposable = RxBus
            .listen(AddressStateChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.full) viewModel.refresh() }

        orderStateDisposable = RxBus
            .listen(OrderStateChangedEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { if (it.full) viewModel.refresh() }
    }

    /**
     * Held on the fragment rather than the view, so the view log fires once per fragment even if
     * the view is recreated.
     */
    private var shouldLogView = true

    private val endlessScrollListener: EndlessScrollListener by lazy { EndlessScrollListener(this) }
    private val adapter = GiftListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = GiftListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@GiftListFragment
            vm = viewModel
        }

        // prepare runs before the observers are attached, and load waits until the RecyclerView
        // has its adapter and scroll listener.
        viewModel.run {
            prepare()
            viewState.list.observe(
                this@GiftListFragment,
                ListObserver(this@GiftListFragment)
            )

            viewState.action.observe(
                this@GiftListFragment,
                ActionObserver(this@GiftListFragment)
            )
            viewState.state.observe(
                this@GiftListFragment,
                StateObserver(this@GiftListFragment)
            )
        }

        with(binding.recyclerView) {
            adapter = this@GiftListFragment.adapter

            addOnScrollListener(endlessScrollListener)

            // Spacing of 8 dp converted to pixels, with DEFAULT_VALUE (0) as the second argument.
            addItemDecoration(SpaceItemDecoration(requireContext().dpToPx(8), DEFAULT_VALUE))
        }

        viewModel.load()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume sends the VIEW log through logOnCreate; later resumes skip it.
        if (shouldLogView) {
            shouldLogView = false
            logService.logOnCreate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends both subscriptions opened in init, so no bus event refreshes the view model after
        // destruction.
        orderStateDisposable.dispose()
        addressStateDisposable.dispose()
    }
}
