/*
 * Shows a paged list of written reviews backed by ListModel. onViewCreated attaches the adapter
 * and the paging scroll listener, initializes the model, subscribes to its two event streams and
 * requests the first page. State events fill the adapter, restart the list or show an error, and
 * UI events go to NavigationObserver for navigation. resetList restarts from the top. It runs on a
 * Reload event and on a RESULT_OK from a screen opened through launcher.
 */
package app.review.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.binding2.SeparatedListBinding
import androidx.appcompat.app.AlertDialog
import app.category.recent.DismissCancelListener as ErrorDialogCancelListener
import app.result5.BaseState
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.R
import writtenreviewevent.WrittenReviewEvent
import app.swipe.EndlessScrollListener
import app.util3.getInverted
import app.util3.setTrue
import base.BaseFragment
import javax.inject.Inject
import lazy.adapter.MyReviewViewModel
import product.detail.adapter.MiscLayoutItem
import review2.ReviewWroteTracker
import reviewlist.ListModel
import factory.ViewModelFactories

class WrittenReviewListFragment : BaseFragment() {

    /**
     * Must be injected before listViewModel is first read, because that lazy builds args through
     * this factory.
     */
    @Inject
    lateinit var adapterFactory: ReviewWroteTracker.Factory

    /**
     * Built once from this fragment and used only as the argument for ListModel's factory.
     */
    private val args by lazy {
        adapterFactory.create(this)
    }

    @Inject
    lateinit var viewModelFactory: ListModel.Factory

    /**
     * Scoped to the host activity, so every fragment of that activity gets the same instance.
     */
    val activityViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(MyReviewViewModel::class.java)
    }

    /**
     * Owned by the fragment rather than the view, so its rows outlive a view recreation.
     */
    internal val adapter = MiscLayoutItem(8)

    /**
     * Kept after the first inflate; onCreateView hands back the same root on later calls.
     */
    private lateinit var binding: SeparatedListBinding
    /**
     * Scoped to this fragment. The factory runs only when the fragment's store has no ListModel
     * yet, so later reads reuse the same model.
     */
    private val listViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, ViewModelFactories.of(viewModelFactory.create(args))).get(ListModel::class.java)
    }

    /**
     * A single instance, so the remove and add in onViewCreated always act on the same listener.
     */
    private val scrollListener by lazy {
        PagingScrollListener()
    }

    /**
     * Registered in a property initializer, so registration happens at construction, before the
     * fragment is created, as the result API requires.
     */
    val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            resetList()
        }
    }

    inner class PagingScrollListener : EndlessScrollListener(5) {

        /**
         * Asks for the next page only while pageToken is non-null and getInverted on flag c holds.
         * c is set true before requestData, so the next scroll callback finds it already set.
         */
        override fun onLoadMore() {
            val listModel = listViewModel
            val flags = listModel.loadingState
            if (listModel.pageToken != null && flags.c.getInverted()) {
                (flags.c as ObservableBoolean).set(true)
                listModel.requestData()
            }
        }
    }

    /**
     * Restarts paging: it scrolls to the top, resets the listener's count, sets flag d, and clears
     * pageToken and the items. Only then does it call requestData, so the request starts with no
     * token and an empty list.
     */
    fun resetList() {
        val b = binding
        b.recyclerView.scrollToPosition(0)
        scrollListener.reset()
        val listModel = listViewModel
        listModel.loadingState.d.setTrue()
        listModel.pageToken = null
        listModel.items.clear()
        listModel.requestData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A second onCreateView, after the view was destroyed, reuses the binding instead of
        // inflating a new one.
        if (this::binding.isInitialized) {
            return binding.root
        }
        val _binding = SeparatedListBinding.inflate(inflater, container, false)
        // Binding the layout to the fragment lets LiveData in the layout update the views.
        _binding.lifecycleOwner = this
        _binding.setModel(listViewModel)
        binding = _binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding
        b.recyclerView.adapter = adapter
        // Removing first keeps the listener registered once when the kept RecyclerView comes back
        // through onViewCreated.
        b.recyclerView.removeOnScrollListener(scrollListener)
        b.recyclerView.addOnScrollListener(scrollListener)
        // initialize runs before the observers and the first requestData, which runs again each
        // time the view is created.
        listViewModel.initialize()
        // Observed with viewLifecycleOwner as owner, so observers are removed with the view and
        // attached again when the view is recreated.
        listViewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { onListEvent(it) }
        (listViewModel.entityEvents.uiEvent as LiveData<Any?>).observe(viewLifecycleOwner, NavigationObserver(
            0,
            this
        ))
        listViewModel.requestData()
    }

    // The list's state events (was EventObserver kind 25): items loaded, reload, error dialog.
    private fun onListEvent(
        value: Any?
    ) {

        (value as ConsumableEvent<*>?)
          ?.getContentIfNotHandled()
          ?.let { content ->

            val action = content as BaseState

            // Everything below reads fragment's state, so an event arriving after the fragment
            // detaches would fail at requireContext.
            val fragment = this

            val errorAdapter = fragment.adapter

            when (action) {

              is WrittenReviewEvent.ItemsLoaded -> {

                // Clearing before adding makes each ItemsLoaded replace the adapter's contents
                // rather than append to them.
                errorAdapter.clearItems()

                errorAdapter.addItems(action.items)

              }

              is WrittenReviewEvent.Reload -> {

                fragment
                  .resetList()

              }

              is WrittenReviewEvent.ShowError -> {

                val builder = AlertDialog.Builder(
                  fragment.requireContext()
                )

                // The default error text gets one newline on each side, so "Error" becomes
                // "\nError\n".
                val message =
                  "\n" +
                    fragment.getString(
                      R.string.idEr_Default_Error
                    ) +
                    "\n"

                builder.setMessage(message)

                // The button's listener does nothing; the dialog's own button handling dismisses
                // it.
                builder.setNegativeButton(
                  fragment.getString(
                    R.string.id_000_ok1
                  )
                ) { _, _ -> }

                // The same builder is shown after create, and show builds and shows its own
                // dialog.
                builder.setOnCancelListener(ErrorDialogCancelListener())

                builder.create()

                builder.show()

              }
            }
          }

    }

}
