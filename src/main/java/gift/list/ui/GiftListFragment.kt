package gift.list.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.binding2.RecyclerListBinding
import app.event4.GiftOrderStatusChanged
import app.event4.GiverAddressInputChagned
import app.gift.list.GiftListTracker
import app.gift.list2.GiftListViewModel
import app.swipe.EndlessScrollListener
import app.ui.magazine.dpToPx
import app.ui.spacing.SpacingItemDecoration
import app.util3.setTrue
import factory.createViewModelFactory
import base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.gift.list.container.GiftListType
import product.detail.adapter.PurchaseLayoutItemFactory
import sale.bus.EventBus

class GiftListFragment : BaseFragment() {

    private val giftListType by lazy {
        val enumString = arguments?.getString(MagazineDetailActivity.EXTRA_GIFT_LIST_TYPE)
        // Throws if the argument is missing or names no GiftListType constant; the fragment must
        // be created with it.
        GiftListType.valueOf(enumString!!)
    }

    private val args by lazy {
        // A missing tracker falls back to GiftListTracker.EMPTY, but missing arguments still
        // throw.
        arguments!!.getParcelable<GiftListTracker>(MagazineDetailActivity.EXTRA_TRACKER) ?: GiftListTracker.EMPTY
    }

    var argsFactory: GiftListTracker.Factory? = null

    /**
     * Unsynchronized lazy; accessed from the main thread, including the bus subscriptions, which
     * observe on main.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(giftListType, args).createViewModelFactory()
        ).get(GiftListViewModel::class.java)
    }

    @Inject
    lateinit var viewModelFactory: GiftListViewModel.Factory

    lateinit var binding: RecyclerListBinding

    private var isFirstResume = true


    /**
     * Subscribed at construction, so events reload the list even while the view is gone; disposed
     * only in onDestroy.
     */
    private val giverInputStateSubscription: Disposable =
        EventBus.observe(GiverAddressInputChagned::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { viewModel.loadInitial() }

    private val giftOrderStatusChangedEventSubscription: Disposable =
        EventBus.observe(GiftOrderStatusChanged::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                viewModel.loadInitial()
            }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerListBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            setLifecycleOwner(this@GiftListFragment)
            category = viewModel
        }
        // loadInitial runs before the observers and list are wired, and fetchGifts runs after
        // them.
        viewModel.loadInitial()

        viewModel.viewState.singleEvents.observe(this) { event ->
            event.contentIfNotHandled?.let {
                EventBus.publish(it)
            }
        }

        viewModel.viewState.followState.observe(this) {
            // Follow changes rebind every binding expression instead of updating single items.
            binding.invalidateAll()
        }

        viewModel.viewState.listItems.observe(this) {
            adapter.submitList(it)
        }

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

        viewModel.fetchGifts()
        return binding.root
    }


    override fun onDestroy() {
        super.onDestroy()
        giftOrderStatusChangedEventSubscription.dispose()
        giverInputStateSubscription.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Page view is reported once per fragment instance, not on every return to the screen.
        if (isFirstResume) {
            isFirstResume = false
            args.onPageView()
        }

        // Resets the cursor and drops old items before fetching, so the refetch starts from the
        // first page.
        if (viewModel.needsRefreshList) {
            viewModel.needsRefreshList = false
            viewModel.nextCursor = null
            viewModel.items.clear()
            viewModel.loadingState.isLoading.setTrue()
            viewModel.fetchGifts()
        }
    }

    private val scrollListener by lazy {
        GiftListScrollListener(this)
    }

    val adapter = PurchaseLayoutItemFactory(1)

    /**
     * The 5 passed to EndlessScrollListener sets when onLoadMore triggers near the list end.
     */
    class GiftListScrollListener(
        private val fragment: GiftListFragment
    ) : EndlessScrollListener(5) {

        override fun onLoadMore() {
            val viewModel = fragment.viewModel
            // A null cursor means no further page, so scrolling fetches nothing more.
            if (viewModel.nextCursor != null) {
                viewModel.fetchGifts()
            }
        }
    }


}
