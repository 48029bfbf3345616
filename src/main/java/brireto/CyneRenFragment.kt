/*
 * Shows the received gift point list and routes view model effects to the UI. onCreateView builds
 * the binding once, initializes the fragment-scoped view model and subscribes to its actions, its
 * errors and the activity-scoped shared view model's actions; all of these end in handleEffect.
 * handleEffect reloads data, shows toasts, replaces the adapter's rows, animates the list or opens
 * a confirm dialog whose positive button redeems the gift. presenterFactory and viewModelFactory
 * are lateinit and must be set before viewModel or args is first read, which happens in
 * onCreateView.
 */
package brireto

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.binding2.HeaderBinding
import app.gift.event.GiftEvent
import app.gift.point.BrireToSharedViewModel
import app.elmetia.ElmeTiaViewModel
import app.swipe.EndlessScrollListener
import app.util3.setTrue
import base.BaseFragment
import torvovo.BrireToAction
import uievent.BaseState
import app.util3.ConsumableEvent
import brireto.BrireToViewModel as GiftPointViewModel
import app.model.ToastPresenter
import factory.viewModelFactoryOf
import kr.zalnobex.me.idus.R

class CyneRenFragment : BaseFragment() {

    /**
     * Kept across onCreateView calls, so a later call returns the same root view without
     * subscribing again.
     */
    var binding: HeaderBinding? = null

    lateinit var presenterFactory: ElmeTiaViewModel.ElmeTiaViewModelFactory

    lateinit var viewModelFactory: GiftPointViewModel.Factory

    /**
     * Created once on first read and cast to ElmeTiaViewModel when the view model is built.
     */
    val args = lazy { presenterFactory.create(this) }

    /**
     * LazyThreadSafetyMode.NONE means it must only be read from one thread, here the main thread.
     * It lives in the fragment's own ViewModelStore and is built from the shared view model and
     * args.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(listViewModel, args.value as ElmeTiaViewModel)),
            defaultViewModelCreationExtras
        )[GiftPointViewModel::class.java]
    }

    /**
     * Scoped to the activity, so its actions reach every fragment of that activity that observes
     * it.
     */
    private val listViewModel by activityViewModels<BrireToSharedViewModel>()

    private val adapter = CyneRenAdapter()

    /**
     * Lazy because construction needs this fragment, and it is created on the first onCreateView
     * or effect that uses it.
     */
    private val scrollListener = lazy { ScrollListener(this) }

    /**
     * Lazy because requireContext() throws until the fragment is attached.
     */
    private val resultCallback = lazy { ToastPresenter(requireContext(), this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This guard runs initialize and the observer registrations only once per fragment
        // instance, so they are not duplicated on view recreation.
        if (binding == null) {
            binding = HeaderBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = this
                it.setItem(viewModel)
                this.binding = it
                viewModel.initialize()
                // The view model posts its GiftEvents as actions and its failures as errors.
                viewModel.viewActions.observe(this) { event -> event.getContentIfNotHandled()?.let { handleEffect(it as BaseState) } }
                viewModel.errorEvents.observe(this) { event ->
                    event.getContentIfNotHandled()?.let { (resultCallback.value as ToastPresenter?)?.showToast(it.first.message.orEmpty()) }
                }

                listViewModel.viewActions.observe(this) { value -> onListAction(value) }

                // The binding assigned just above is read here, so the !! cannot fail at this
                // point.
                val recyclerView = binding!!.headerView.listView
                recyclerView.adapter = adapter
                recyclerView.addOnScrollListener(scrollListener.value as ScrollListener)
            }
        }
        return binding!!.root
    }

    /**
     * Fetches the next page only while the view model reports a pendingId; with none, scrolling to
     * the end does nothing.
     */
    class ScrollListener(private val receivedFragment: CyneRenFragment) :
        EndlessScrollListener(5) {
        override fun onLoadMore() {
            receivedFragment.viewModel.let {
                if (it.pendingId != null) {
                    // The footer loading flag is set before the fetch starts so the footer shows
                    // while it runs.
                    it.loadingState.footerLoading.setTrue()
                    it.fetchPendingGift()
                }
            }
        }
    }

    /**
     * The shared list view model's actions.
     * Reads content without marking it handled, so the same event is delivered again whenever this
     * observer is re-attached, for example after a configuration change; handleEffect must tolerate
     * repeats.
     */
    private fun onListAction(value: Any?) {
        // A null value or null content is ignored.
        val content = (value as ConsumableEvent<*>?)?.content
        if (content != null) {
            handleEffect(content as BaseState)
        }
    }

    /**
     * A null effect or a type not listed here falls through without action.
     */
    fun handleEffect(effect: BaseState?) {
        adapter.let {
            when (effect) {
                is BrireToAction.TabAction.TabAll -> {
                    viewModel.apply {
                        loadData()
                        // Runs after loadData in this order, so the tab reload also restarts the
                        // pending-gift fetch.
                        fetchPendingGift()
                    }
                }
                is GiftEvent.Message2 -> {
                    (resultCallback.value as ToastPresenter?)?.showToast(effect.text)
                }
                is GiftEvent.ItemsLoaded -> {
                    (scrollListener.value as ScrollListener).reset()
                    var l1 = effect.items.toMutableList()
                    // Clearing before adding makes this a full replacement, not an append.
                    it.let { it.clearItems();it.addItems(l1) }
                }
                is GiftEvent.Idle -> TransitionManager.beginDelayedTransition(binding!!.headerView.listView)
                is GiftEvent.GiftReceived -> {
                    val alertBuilder = AlertDialog.Builder(requireContext())

                    val message = getString(R.string.gift_point_received_dialog_message,
                        effect.giverName, effect.count)
                    alertBuilder.setMessage(message)
                    // The listener is built with action 0 and this effect, so confirming calls
                    // redeemGift with the effect's count and id.
                    alertBuilder.setPositiveButton(
                        getString(R.string.gift_point_received_confirm),
                        DialogClickListener(this, 0, effect))
                    // No listener: cancel only dismisses the dialog.
                    alertBuilder.setNegativeButton(getString(R.string.cancel), null)
                    alertBuilder.show()
                }
            }
        }
    }
}
