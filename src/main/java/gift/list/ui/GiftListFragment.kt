/*
 * Shows a paged list of gifts for one list type, backed by GiftListViewModel. onCreateView
 * inflates the binding, wires the view model's event streams, attaches the adapter and scroll
 * listener, and starts the first fetch. Later pages load through GiftListScrollListener while a
 * cursor remains. Two event bus subscriptions live from construction until onDestroy and only flag
 * the view model, so the reload happens in the next onResume. State events either replace the
 * adapter's rows or add banner views to the header.
 */
package gift.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.ObservableBoolean
import app.binding2.GiftListBinding
import app.binding2.RecyclerListBinding3
import app.event4.GiftOrderStatusChanged
import app.event4.GiverAddressInputChagned
import app.gift.list.GiftListTracker
import app.gift.list2.GiftListViewModel
import app.observer2.ObserverDispatcher
import app.swipe.EndlessScrollListener
import app.ui.magazine.dpToPx
import app.ui.spacing.SpacingItemDecoration
import app.util3.setTrue
import factory.createViewModelFactory
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import product.detail.adapter.PurchaseLayoutItemFactory
import sale.bus.EventBus
import app.util3.ConsumableEvent
import app.binding2.ProductImageBinding2
import app.result5.BaseState
import app.giftsection.HomeSection

class GiftListFragment : BaseFragment() {

    val giftListType by lazy {
        // GiftListPagerAdapter puts the type under "list_type"; a missing one falls back to RECEIVED.
        arguments?.getSerializable("list_type") as? GiftListType ?: GiftListType.RECEIVED
    }

    private val args by lazy {
        // The tracker comes from the injected factory, for this fragment and its list type.
        argsFactory!!.create(this, giftListType)
    }

    /**
     * This must be set before the first onResume, because args reads it with !! on first use and
     * would throw on null.
     */
    var argsFactory: GiftListTracker.Factory? = null

    /**
     * The view model is created on first access, normally in onCreateView, so viewModelFactory
     * must be injected by then; NONE skips locking because every access here runs on the main
     * thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(giftListType, args).createViewModelFactory()
        ).get(GiftListViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: GiftListViewModel.Factory

    lateinit var binding: RecyclerListBinding3

    /**
     * This makes args.onCreateWork run once per fragment instance rather than on every resume.
     */
    private var isFirstResume = true


    /**
     * Subscribed when the fragment is constructed, so events are caught while its view is
     * destroyed; the flag is only acted on in onResume.
     */
    private val giverInputStateSubscription: Disposable =
        EventBus.observe(GiverAddressInputChagned::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.needsRefresh = true }

    private val giftOrderStatusChangedEventSubscription: Disposable =
        EventBus.observe(GiftOrderStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.needsRefresh = true
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GiftListBinding(
            DataBindingUtil.getDefaultComponent(),
            inflater.inflate(R.layout.fragment_gift_list, container, false)
        ).apply {
            setLifecycleOwner(this@GiftListFragment)
            setCategory(viewModel)
        }

        // The view model posts its row clicks on uiEvent and the list and banner sections on stateEvent.
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner, ObserverDispatcher(5, this))
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { onStateEvent(it) }

        binding.list.apply {
            adapter = this@GiftListFragment.adapter
            addOnScrollListener(scrollListener)
            addItemDecoration(
                SpacingItemDecoration(
                    requireContext().dpToPx(8),
                    0
                )
            )
        }

        // A fetch starts on every view creation, including when the view is rebuilt later.
        viewModel.fetchGifts()
        return binding.root
    }


    /**
     * The subscriptions belong to the fragment, not its view, so they are disposed here rather
     * than in onDestroyView.
     */
    override fun onDestroy() {
        super.onDestroy()
        giftOrderStatusChangedEventSubscription.dispose()
        giverInputStateSubscription.dispose()
    }

    override fun onResume() {
        super.onResume()

        if (isFirstResume) {
            isFirstResume = false
            args.onCreateWork()
        }

        // The full reload clears the flag, drops the cursor so fetching starts from the first
        // page, empties the items, shows loading, then fetches. For example, a
        // GiftOrderStatusChanged event posted while another screen is open causes a reload as soon
        // as this fragment resumes.
        if (viewModel.needsRefresh) {
            viewModel.needsRefresh = false
            viewModel.nextCursor = null
            viewModel.items.clear()
            (viewModel.loadingState.a as ObservableBoolean).setTrue()
            viewModel.fetchGifts()
        }
    }

    /**
     * A single listener instance is kept across view recreations and reset when a new list section
     * arrives.
     */
    val scrollListener by lazy {
        GiftListScrollListener(this)
    }

    /**
     * The adapter is a field, so it outlives the view and is attached again to each new
     * RecyclerView.
     */
    val adapter = PurchaseLayoutItemFactory(1)

    class GiftListScrollListener(
        private val fragment: GiftListFragment
    ) : EndlessScrollListener(5) {

        // A null cursor means no further page is requested, so scrolling to the end does nothing.
        override fun onLoadMore() {
            val viewModel = fragment.viewModel
            if (viewModel.nextCursor != null) {
                viewModel.fetchGifts()
            }
        }
    }


    // Moved here from app.observer2.EventDispatcher2 kind 5 (built only here).
    private fun onStateEvent(value: Any?) {
        // If the value or its content is null, the call returns and nothing changes; otherwise the
        // content is cast to BaseState. A value that has already been handled therefore has no
        // effect.
        val event = (value as ConsumableEvent<*>?)?.getContentIfNotHandled() as BaseState? ?: return
        val fragment = this
        val adapter = fragment.adapter
        // Only the two section types are handled; any other state is ignored.
        when (event) {
            is HomeSection.ListSection -> {
                // The scroll listener is reset before the items are replaced, so loading the
                // next page starts again from the fresh list.
                fragment.scrollListener.reset()
                adapter.clearItems()
                adapter.addItems(event.value)
            }
            is HomeSection.BannerSection -> {
                // Each banner is inflated with no parent, bound, appended to the header container,
                // and then given a 12dp top margin.
                event.banners.map { model ->
                    // The banner row's binding is ProductImageBinding2 (image from the item's subtitle, click opens its link).
                    val view = fragment.layoutInflater.inflate(R.layout.layout_gift_empty_banner_item, null, false)
                    val binding = ProductImageBinding2(DataBindingUtil.getDefaultComponent(), view, view.findViewById(R.id.iv_banner))
                    binding.setItem(model)
                    val root = binding.root
                    fragment.binding.header.container.addView(root)
                    // The layout params are read after addView because inflating with a null
                    // parent leaves them unset until the container assigns them.
                    val params = root.layoutParams as ViewGroup.MarginLayoutParams
                    params.topMargin = fragment.requireContext().dpToPx(12)
                    root.layoutParams = params
                }
            }
        }
    }
}
