/*
 * Shows the notification and invite screen and wires it to a FriendInviteListViewModel. That view
 * model is built from two injected factories: listFactory makes an InboxViewModel for this
 * activity, and that object feeds viewModelFactory. onCreate binds the views, attaches the two
 * lists and registers observers for page, log and view events. It then requests the notification
 * status and finally fetches the invites. Paging is driven by the scroll listener, which asks for
 * more only while a key is selected.
 */
package kr.zalnobex.me.idus.presentation.myinfo.notification.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.NotificationListActivityBinding
import inbox.InboxViewModel
import app.friendlist.FriendInviteListViewModel
import invitelist.ViewEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.notification.list.NotificationListAdapter
import app.swipe.EndlessScrollListener
import factory.createViewModelFactory
import app.review.item.ViewTypeFactory
import app.ui.callbacks.ClickDispatcher

class NotificationListActivity : BaseActivity() {

    private val binding: NotificationListActivityBinding by lazy {
        NotificationListActivityBinding.inflate(layoutInflater)
    }
    private val adapter: NotificationListAdapter by lazy { NotificationListAdapter() }
    private val footerAdapter = ViewTypeFactory(1)
    /**
     * Reading this before injection fails, because listFactory is lateinit and throws while unset.
     */
    private val factoryParams: InboxViewModel by lazy { listFactory.create(this) }
    /**
     * Unsynchronized lazy, so it must be read on the main thread only. ViewModelProvider hands
     * back the instance already in viewModelStore if one exists.
     */
    internal val viewModel: FriendInviteListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create(factoryParams))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[FriendInviteListViewModel::class]
    }
    internal val scrollListener: RecyclerView.OnScrollListener by lazy {
        object : EndlessScrollListener(5) {

            override fun onLoadMore() {
                // With no selected key there is nothing to page, so scrolling to the end does
                // nothing.
                if (viewModel.selectedKey != null) {
                    viewModel.fetchSelectedInviteDetails()
                }
            }
        }
    }

    @Inject
    internal lateinit var viewModelFactory: FriendInviteListViewModel.FriendInviteListViewModelFactory
    @Inject
    internal lateinit var listFactory: InboxViewModel.InboxViewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.apply {
            // Setting the lifecycle owner lets LiveData expressions in the layout update while the
            // activity is active.
            setLifecycleOwner(this@NotificationListActivity)
            viewModel = this@NotificationListActivity.viewModel

            backButton.setOnClickListener {
                this@NotificationListActivity.onBackPressed()
            }
            settingButton.setOnClickListener(ClickDispatcher(5, this@NotificationListActivity))

            // Paging applies only to secondaryList; list holds the footer adapter and has no
            // scroll listener.
            secondaryList.adapter = adapter
            secondaryList.addOnScrollListener(scrollListener)
            list.adapter = footerAdapter
        }

        viewModel.apply {
            // Called before the LiveData observers below are registered.
            observeEvents()
            uiEvents.pageEvents().observe(this@NotificationListActivity) { items ->
                adapter.submitList(items)
            }
            // Each log event sends itself; the activity only relays it.
            uiEvents.logEvents.observe(this@NotificationListActivity) { event -> event.send() }
            uiEvents.viewEvents.observe(this@NotificationListActivity) { event -> handleViewEvent(event) }

            // Loads the status on the IO scheduler and hands the result back on the main thread
            val repository = statusUseCase.repository
            val disposable = repository.api.getNotificationStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { error -> onStatusResult(Result.failure(error)) }
                .subscribe { status -> onStatusResult(Result.success(status)) }
            // The subscription is held by the view model's compositeDisposable rather than by the
            // activity.
            compositeDisposable.add(disposable)

            // Runs last, once every observer and the status request are set up.
            fetchFriendInvites()
        }
    }

    /**
     * 이 Activity 에서 관리되는 이벤트들을 처리합니다.
     *
     * @param event ViewEvent
     * */
    private fun handleViewEvent(event: ViewEvent) {
        // Any other event type is ignored here.
        if (event is ViewEvent.ScrollToTop) {
            binding.secondaryList.scrollToPosition(0)
        }
    }
}
