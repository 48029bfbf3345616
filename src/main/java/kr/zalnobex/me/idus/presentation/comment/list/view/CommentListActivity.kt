/*
 * Shows a comment list with a comment input field, backed by a ReviewListViewModel that the
 * injected factory builds from startPage and the target id and type, with missing ones passed as
 * empty strings. onCreate binds the layout, wires the RecyclerView's adapter, decoration and
 * scroll listeners, and subscribes to the view model's state and UI events before asking for the
 * first page as a refresh. Further pages come from LoadMoreScrollListener. Each state event is
 * consumed once in onStateEvent, which replaces the adapter's rows or shows an error, a toast, a
 * result code or the login screen.
 */
package kr.zalnobex.me.idus.presentation.comment.list.view

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import app.factory3.ArgFunction
import base.BaseActivity
import app.binding2.ListScreenBinding
import app.commentlist.CommentItemDecoration
import app.commentlist.CommentListAdapter
import app.commentlist.CommentScrollListener
import app.review.viewmodel2.ReviewListViewModel
import app.ui.magazine.DimensionUtils
import app.util3.hideKeyboard
import app.util3.setTrue
import payment.ui.LazyFactory
import app.camera.handlers.CallbackDispatcher
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.fragment.lazy.LazyValueProvider
import app.gift.contact.SearchFocusListener
import app.observer2.ObserverDispatcher
import app.util3.ConsumableEvent as Event
import app.result5.BaseState
import androidx.recyclerview.widget.RecyclerView
import comment.CommentUiState
import android.widget.Toast
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import android.content.Intent
import app.visibility2.ProviderFunction
import app.swipe.EndlessScrollListener
import factory.ViewModelFactories
import app.commentlist.CommentDeleteListener
import app.result5.UiEvent
import comment.CommentAction

class CommentListActivity : BaseActivity() {

    /**
     * Must be set before viewModel is first read, which happens in onCreate; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ReviewListViewModel.CommentListViewModelFactory

    /**
     * Resolved once, on first use. A null value is allowed, and a non-null value that is not a
     * String throws ClassCastException.
     */
    private val commentTargetId: String? by lazy {
        ProviderFunction(
            27,
            this
        ).invoke() as String?
    }
    private val commentTargetType: String? by lazy {
        ArgFunction(
            17,
            this
        ).invoke() as String?
    }

    /**
     * Unsynchronized lazy, so it must be first read on the main thread. Binding setup in onCreate
     * reads it first, and that read also triggers startPage and both target lazies.
     */
    val viewModel: ReviewListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val targetId = commentTargetId ?: ""
        val targetType = commentTargetType ?: ""

        ViewModelProvider(
            this,
            ViewModelFactories.of(factory.create(startPage, targetId, targetType))
        )[ReviewListViewModel::class.java]
    }

    // The list style the opener passes as KEY_STYLE (0 from a story's comment preview, 2 from the
    // story screen); 0 when none was passed.
    private val startPage: Int by lazy {
        intent.getIntExtra("KEY_STYLE", 0)
    }

    lateinit var binding: ListScreenBinding
    /**
     * One adapter for the activity's lifetime, so onStateEvent can refill it in place.
     */
    val adapter: CommentListAdapter = CommentListAdapter()

    /**
     * Enabled from construction and registered in onCreate. It reads `binding`, which is assigned
     * by the time any back press can arrive.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            with(binding.editText) {
                // An empty or null draft closes the screen at once; any text asks for confirmation
                // first.
                if (text.isNullOrEmpty()) {
                    finish()
                } else {
                    AlertDialog.Builder(this@CommentListActivity).run {
                        setMessage(R.string.cancel_comment_message)
                        // The negative button drops the draft and closes the screen.
                        setNegativeButton(R.string.cancel_comment_negative_button) { dialog, _ ->
                            dialog.dismiss()
                            finish()
                        }
                        // Dismisses only, so the screen and the typed draft stay.
                        setPositiveButton(R.string.cancel_comment_positive_button) { dialog, _ ->
                            dialog.dismiss()
                        }
                        create()
                        show()
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inside apply, `this` is the binding. setViewModel creates the view model, and
        // setContentView(root) installs this inflated layout.
        binding = ListScreenBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CommentListActivity
            setViewModel(this@CommentListActivity.viewModel)
            setContentView(root)
            onBackPressedDispatcher.addCallback(this@CommentListActivity, backPressedCallback)
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
            // The first read of scrollListener builds it. The same instance is later reset in
            // onStateEvent.
            recyclerView.addOnScrollListener(scrollListener)
            // Sizes are converted from dp to pixels for this device: 1 dp, 15 dp and 16 dp, passed
            // to CommentItemDecoration in the order divider, color, padding, category height.
            val divider = DimensionUtils.dpToPx(this@CommentListActivity, 1)
            val padding = DimensionUtils.dpToPx(this@CommentListActivity, 15)
            val dividerColor = getColor(R.color.gray_f5)
            val categoryHeight = DimensionUtils.dpToPx(this@CommentListActivity, 16)
            recyclerView.addItemDecoration(
                CommentItemDecoration(divider, dividerColor, padding, categoryHeight)
            )
            recyclerView.addOnScrollListener(CommentScrollListener(this@CommentListActivity))
            editText.onFocusChangeListener = SearchFocusListener(1,
                CallbackDispatcher(14, this@CommentListActivity))
        }
        // Both observers follow this activity's lifecycle, so they stop after destruction.
        viewModel.run {
            entityEvents.stateEvent.observe(this@CommentListActivity) { onStateEvent(it) }
            entityEvents.uiEvent.observe(this@CommentListActivity,
                ObserverDispatcher(26, this@CommentListActivity))
        }
        // Each onCreate, including a recreated activity, asks again for a refreshed first page.
        viewModel.requestReviews(isRefresh = true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes both scroll listeners added in onCreate; each was given this activity.
        binding.recyclerView.clearOnScrollListeners()
    }

    /**
     * Synchronized lazy whose value is cast to LoadMoreScrollListener, so any other type throws on
     * first read.
     */
    val scrollListener: LoadMoreScrollListener by lazy {
        LazyFactory(23, this).invoke() as LoadMoreScrollListener
    }

    /**
     * Cast to RecyclerView.SmoothScroller in onStateEvent.
     */
    val lazyLoader by lazy(
        LazyValueProvider(1, this)
    )

    fun hideKeyboard() {
        with(binding) {
            // Focus is cleared before the keyboard is hidden, so the field does not keep focus
            // afterwards.
            editText.clearFocus()
            editText.hideKeyboard()
        }
    }

    /**
     * Holds the activity and reaches the view model through it for every load-more call.
     */
    class LoadMoreScrollListener(val activity: CommentListActivity) : EndlessScrollListener(5) {
        override fun onLoadMore() {
            with(activity) {
                with(viewModel) {
                    // No request is made while a refresh is in progress or once every counted
                    // review is loaded. For example, with reviewCount 30 and 30 reviews loaded, it
                    // returns; with 20 loaded, pageNumber goes up by one and the next page is
                    // requested.
                    if (state.isRefreshing.get() || reviews.size >= reviewCount) {
                        return
                    }
                    pageNumber++
                    state.isRefreshing.setTrue()
                    requestReviews(isRefresh = false)
                }
            }
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * The view model's view events (app.observer2.ObserverDispatcher kind 26): a comment row's delete button asks
     * first, as the comment sheet's delete does; Delete removes the comment through [CommentDeleteListener].
     */
    fun handleEvent(event: UiEvent) {
        // Only ClickDeleteButton is handled; any other UiEvent passes through the when and is
        // ignored.
        when (event) {
            is CommentAction.ClickDeleteButton -> {
                AlertDialog.Builder(this).run {
                    setMessage(R.string.id_077_ReplyDelete)
                    // Cancel only closes the dialog and leaves the comment as it is.
                    setNegativeButton(R.string.id_001_cancle1) { dialog, _ -> dialog.dismiss() }
                    setPositiveButton(R.string.str_delete, CommentDeleteListener(this@CommentListActivity, event))
                    show()
                }
            }
        }
    }

    /**
     * The view model's state events (moved here from app.observer.ResultDispatcher2 kind 26): the
     * comment list, errors, and the result code.
     */
    private fun onStateEvent(value: Any?) {
        // A null value or an event whose content was already handled returns here, so each state
        // is acted on at most once.
        val event = value as Event<*>? ?: return
        val value = event.getContentIfNotHandled() ?: return

        // A payload that is not a BaseState throws ClassCastException.
        val action = value as BaseState

        apply {

            // This cast runs for every state event, not only ContentList, so lazyLoader must be a
            // SmoothScroller for any state to be handled.
            val scrollLayoutManager = lazyLoader as RecyclerView.SmoothScroller

            when (action) {
                is CommentUiState.ContentList -> {
                    // The content list replaces the adapter's rows (the poster sends the whole list so far).
                    adapter.clearItems()
                    // Clearing first keeps the full list from being added on top of the rows
                    // already shown.
                    adapter.addItems(action.list)

                    // Only when hasMore is set are the scroll listener reset and the list
                    // smooth-scrolled to position 0. With no layout manager, the scroll is
                    // skipped.
                    if (action.hasMore) {
                        scrollListener.reset() // disable(): the listener's one state reset
                        scrollLayoutManager.setTargetPosition(0)
                        binding.recyclerView.layoutManager
                            ?.startSmoothScroll(scrollLayoutManager)
                    }
                }
                is CommentUiState.Error -> {
                    // Shows one fixed error message whatever the error holds; OK only closes the
                    // dialog.
                    AlertDialog.Builder(this)
                        .apply {
                            setMessage(R.string.idEr_Error)
                            setPositiveButton(R.string.id_000_ok1) { dialog, _ ->
                                dialog.dismiss()
                            }
                            create()
                            show()
                        }
                }
                is CommentUiState.Empty -> {
                    Toast.makeText(this, R.string.idEr_018_insertError1, Toast.LENGTH_SHORT)
                        .show()
                }
                is CommentUiState.Hidden -> {
                    // Hidden and Loading both set result code 5 without finishing, and only Hidden
                    // also hides the keyboard.
                    hideKeyboard()
                    setResult(5)
                }
                is CommentUiState.Loading -> {
                    setResult(5)
                }
                is CommentUiState.Refreshing -> {
                    val data = Intent(this, LogInActivity::class.java)

                    // The extra is put with a null value, so the login screen receives the key
                    // with no code.
                    data.putExtra("key_invite_code", null as String?)

                    startActivity(data)
                }
            }
        }
    }
}
