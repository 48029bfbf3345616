/*
 * Hosts the anniversary list screen. onCreate inflates the data-bound layout, connects the
 * RecyclerView adapter, the paging listener and the Compose banner to the view model, and routes
 * the view model's LiveData events to list updates, scrolling and screen launches. Two event-bus
 * subscriptions and the register screen's result all lead to a refresh; the result's refresh waits
 * for onResume through the isPopBack flag. The view model is built lazily from injected factories,
 * so injection has to finish before it is first touched.
 */
package kr.zalnobex.me.idus.presentation.anniversary.list.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.measurement.k4_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.Serializable
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.anniversary.list.compose.calendarevent.CalendarEventBanner
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import app.util3.orFalse
import app.util3.setTrue
import p00.AnniversaryListParams
import app.anniversary6.AnniversaryViewHolderFactory as AnniversaryListAdapter // the list's adapter (ANNIVERSARY rows)
import app.mission.anniversary.AnniversaryMissionViewModel2 as AnniversaryMissionViewModel // the list's view model (its bindings' type)
import factory.viewModelFactoryOf
import sale.bus.EventBus
import app.event4.ItemEvent
import app.event4.ItemUpdateEvent
import app.binding2.ComposeHeaderBinding4
import app.swipe.EndlessScrollListener
import yn.BaseActivity

class AnniversaryListActivity : BaseActivity() {

    lateinit var binding: ComposeHeaderBinding4

    var launchRegister: Boolean = false

    @Inject
    lateinit var paramsFactory: AnniversaryListParams.Factory

    @Inject
    lateinit var viewModelFactory: AnniversaryMissionViewModel.Factory

    private val params: AnniversaryListParams by lazy {
        paramsFactory.create()
    }

    val viewModel: AnniversaryMissionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactoryOf(viewModelFactory.create(params)),
            defaultViewModelCreationExtras
        )[AnniversaryMissionViewModel::class]
    }

    /**
     * Subscribed when the activity is constructed, not in onCreate; the lambda touches the lazy
     * viewModel only when an event arrives, and onDestroy disposes both subscriptions.
     */
    private val eventDisposable: Disposable = EventBus.observe(ItemEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { viewModel.refresh() }

    private val resultDisposable: Disposable = EventBus.observe(ItemUpdateEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { viewModel.refresh() }

    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts. The result itself is ignored: only the flag is set, and onResume does the refresh.
     */
    val registerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            viewModel.isPopBack = true
        }

    private val scrollListener by lazy {
        PaginationScrollListener()
    }

    private val adapter = AnniversaryListAdapter().also { listAdapter ->
        lazy { listAdapter }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflated = ComposeHeaderBinding4.inflate(layoutInflater)
        // Setting the lifecycle owner lets the layout's LiveData bindings update on their own.
        inflated.lifecycleOwner = this
        inflated.setViewModel(viewModel)
        binding = inflated
        // getRoot(): the binding's field `root` is one of the layout's views, not its root.
        setContentView(binding.getRoot())
        // orFalse turns missing extras into false, so the register screen opens only when start
        // passed true.
        launchRegister = intent.extras?.getBoolean(LAUNCH_REGISTER, false).orFalse()
        if (launchRegister) openRegister()

        val recyclerView = binding.recyclerView
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(scrollListener)
        binding.composeView.setContent {
            CalendarEventBanner(viewModel)
        }

        viewModel.initialize()
        k4_2.z(this) { finish() }
        viewModel.liveData.items.observe(this) { adapter.submitList(it) }
        viewModel.liveData.event.observe(this) { binding.recyclerView.scrollToPosition(0) }
        viewModel.liveData.singleEvent.observe(this) { openRegister() }
        // The binding's taps that the view model passes on: the header action and a guest's add button.
        viewModel.entityEvents.uiEvent.observe(this) { onListEvent(it.getContentIfNotHandled()) }
        viewModel.refresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventDisposable.dispose()
        resultDisposable.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Collapses the current calendar event card when leaving the screen, if one is loaded.
        viewModel.currentStateFlow.value?.let { it.expandedFlow.value = false }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before refreshing, so one return from the register screen causes one
        // refresh.
        if (viewModel.isPopBack) {
            viewModel.isPopBack = false
            viewModel.refresh()
        }
        // The calendar event and the banner reload on every resume, including the first one after
        // onCreate.
        viewModel.loadCalendarEvent()
        viewModel.loadBanner()
    }

    inner class PaginationScrollListener : EndlessScrollListener(5) {
        override fun onLoadMore() = with(viewModel) {
            val nextUrl = pagination?.next

            // Pages only while the last response gave a next link; a null or empty link does
            // nothing.
            if (!nextUrl.isNullOrEmpty()) {
                // The loading-more flag is raised before the page request starts.
                visibilityFlags.isLoadingMore.setTrue()
                loadNextPage()
            }
        }
    }

    /**
     * Moved here from app.observer.ResultDispatcher2 kind 23 (built by nothing): the header action
     * (Dismiss) opens the friends screen, a guest's add button (Back) the login.
     */
    private fun onListEvent(event: Any?) {
        // A null event, or any other type, matches no branch and is ignored.
        when (event) {
            is uistate.UiEvent.Dismiss -> startActivity(Intent(this, kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity::class.java))
            is uistate.UiEvent.Back -> startActivity(Intent(this, kr.zalnobex.me.idus.presentation.login.view.LogInActivity::class.java).putExtra("key_invite_code", null as String?))
        }
    }

    /**
     * Launched through registerLauncher, so returning from the register screen sets isPopBack and
     * the list refreshes on resume.
     */
    fun openRegister() {
        registerLauncher.launch(
            Intent(
                this,
                RegisterAnniversaryActivity::class.java
            ).apply {
                putExtra("reference_id", null as Serializable?)
                putExtra("reference_type", null as String?)
            }
        )
    }

    companion object ActivityLauncher {
        private const val LAUNCH_REGISTER = "launch_register"
        const val DEFAULT_STATE = 0

        /**
         * onCreate reads the launchRegister flag back and opens the register screen at once.
         */
        fun start(context: Context, launchRegister: Boolean) {
            context.startActivity(
                Intent(context, AnniversaryListActivity::class.java).apply {
                    putExtra(LAUNCH_REGISTER, launchRegister)
                }
            )
        }
    }
}
