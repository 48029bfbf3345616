/*
 * Shows one gift-card list for the type passed to newInstance. That type drives the lazily built
 * log service and view model, which come from injected factories, so injection must finish before
 * onCreateView reads viewModel. onCreateView binds the view model, observes loading, viewer-open
 * and list-item state, and sets up the RecyclerView. A bus subscription records order-state
 * changes, and onResume uses that flag to reset paging and reload the list.
 */
package kr.zalnobex.me.idus.v2.presentation.giftcard.list.contents.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import databinding.FragmentGiftCardListBinding
import decoration.SpaceItemDecoration
import factory.ViewModelFactories
import giftcardlist.GiftCardListAdapter
import giftcardlist.ListItemsObserver
import giftcardlist.LoadingStateObserver
import giftcardlist.OpenGiftCardViewerObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType
import kr.zalnobex.me.idus.v2.presentation.giftcard.list.contents.log.GiftCardListLogService
import kr.zalnobex.me.idus.v2.presentation.giftcard.list.contents.viewmodel.GiftCardListViewModel
import observable.ObservableBooleans
import sale.bus.EventBus as RxBus
import rxevent.GiftCardOrderStateChangedEvent
import app.ui.magazine.DimensionUtils

class GiftCardListFragment : BaseFragment() {
    companion object {
        fun newInstance(listType: GiftCardListType) = GiftCardListFragment().apply {
            arguments = Bundle().apply {
                putSerializable("list_type", listType)
            }
        }
    }

    /**
     * Falls back to RECEIVED when the arguments are absent or hold something other than a
     * GiftCardListType under the newInstance key.
     */
    private val giftCardListType by lazy {
        val default = GiftCardListType.RECEIVED
        arguments?.getSerializable("list_type") as? GiftCardListType ?: default
    }

    private val logService by lazy {
        // 팩토리가 주입되지 않았다면 여기서 예외가 발생한다.
        logServiceFactory.let { GiftCardListLogService(this, giftCardListType) }
    }

    /**
     * Built without synchronization on first read, which in turn pulls in viewModelFactory,
     * giftCardListType and logService. The ViewModelProvider scopes the instance to this
     * fragment's ViewModelStore.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(giftCardListType, logService))
        ).get(GiftCardListViewModel::class.java)
    }

    private lateinit var binding: FragmentGiftCardListBinding

    /**
     * Created along with the fragment, so the same adapter is reattached each time onCreateView
     * builds a new RecyclerView.
     */
    private val adapter = GiftCardListAdapter()

    private val endlessRecyclerOnScrollListener by lazy { GiftCardListScrollListener(this) }

    // 주문 상태가 변경되면 다음 onResume 에서 리스트를 새로고침한다.
    private var orderStateChanged = false
    /**
     * Subscribed at construction, before any view exists, and disposed in K. The flag takes each
     * event's isChanged value, so a true event followed by a false one before onResume cancels the
     * pending refresh.
     */
    private val giftCardOrderState = RxBus.listen(GiftCardOrderStateChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { orderStateChanged = it.isChanged }

    @Inject
    lateinit var viewModelFactory: GiftCardListViewModel.Factory

    @Inject
    lateinit var logServiceFactory: GiftCardListLogService.Factory

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentGiftCardListBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@GiftCardListFragment
            vm = viewModel
        }

        viewModel.args()
        viewModel.state.isLoadingState.observe(this, LoadingStateObserver(this))
        viewModel.state.openGiftCardViewerEvent().observe(this, OpenGiftCardViewerObserver(this))
        viewModel.state.listItems.observe(this, ListItemsObserver(this))

        binding.recyclerView.apply {
            adapter = this@GiftCardListFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            // The 8 dp of spacing is converted to pixels for the current display density.
            addItemDecoration(SpaceItemDecoration(DimensionUtils.dpToPx(requireContext(), 8), 0))
        }
        return binding.root
    }

    override fun K() {
        super.K()
        giftCardOrderState.dispose()
    }

    override fun onResume() {
        super.onResume()

        runOnResume {
            logService.logOnCreate()
            viewModel.list_others()
        }

        // The flag is cleared first so that later resumes do not reload again. The page key,
        // collected cards and empty state are all reset before list_others, so the new request
        // does not build on the previous list.
        if (orderStateChanged) {
            orderStateChanged = false
            viewModel.nextPageKey = null
            viewModel.giftCards.clear()
            ObservableBooleans.reset(viewModel.listState.isEmpty)
            viewModel.list_others()
        }
    }
}
