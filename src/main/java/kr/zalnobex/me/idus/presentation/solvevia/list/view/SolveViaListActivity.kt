/*
 * Shows a paged list of artist rows in a RecyclerView that is driven by SolveViaListViewModel.
 * onCreate inflates the binding and attaches the adapter and a scroll listener. It then subscribes
 * to three LiveData streams from the view model and only after that requests the first page.
 * processEvent replaces the rows, opens an article's detail screen, or opens an artist's product
 * tab. Follow changes patch single rows in the adapter, and a login demand opens the login screen.
 */
package kr.zalnobex.me.idus.presentation.solvevia.list.view

import adapter.SolveViaAdapter
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.SolveViaListBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.solvevia.list.viewmodel.SolveViaListViewModel
import kr.zalnobex.me.idus.scheme.openUri
import kr.zalnobex.me.idus.v2.presentation.solvevia.list.log.SolveViaListLogService
import factory.createViewModelFactory
import artist.ArtistMainLauncher
import event.AppEvent
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import solvevia.SolveViaEvent
import weeklyartistlist.SolveViaListEvent

class SolveViaListActivity : BaseActivity() {

    companion object {
        const val defaultValue = 0
    }

    @Inject
    lateinit var viewModelFactory: SolveViaListViewModel.Factory
    /**
     * Built on first use, which is setViewModel in onCreate, so the injected factories must be set
     * by then; NONE means no locking, so it must only be touched from the main thread. Creating it
     * also creates logService through its own lazy.
     */
    private val viewModel: SolveViaListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.create(logService)
            )
        ).get(SolveViaListViewModel::class)
    }
    private lateinit var binding: SolveViaListBinding
    private val adapter = SolveViaAdapter()

    @Inject
    lateinit var logServiceFactory: SolveViaListLogService.LogServiceFactory
    /**
     * Bound to this activity; the view model registers with it when created.
     */
    private val logService by lazy { logServiceFactory.create(this) }
    /**
     * One instance serves both the registration in onCreate and the reset in processEvent, so the
     * reset clears the paging state of the listener that is actually attached.
     */
    private val scrollListener by lazy { EndlessScrollListener() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SolveViaListBinding.inflate(layoutInflater).apply {
            // Lets LiveData bound in the layout update with this activity's lifecycle.
            setLifecycleOwner(this@SolveViaListActivity)
            setViewModel(viewModel)
        }
        setContentView(binding.root)

        with(binding) {
            list.adapter = adapter
            list.addOnScrollListener(scrollListener)
        }

        with(viewModel) {
            observeEvents()
            // The view model holds no eventHolder: the list's load handler (DispatchLambda kind 26) sends the rows as
            // SolveViaEvent.ListLoaded on viewEvents, where the rows' clicks arrive too; a guest's follow tap adds
            // AppEvent.NavigateToLogin, and the follow state comes back as SolveViaListEvent.Follow.Changed on uiEvent.
            viewEvents.singleEvent.observe(this@SolveViaListActivity) {
                processEvent(it)
            }
            // Only a NavigateToLogin content opens the login screen; any other content on this
            // stream is ignored.
            entityEvents.stateEvent.observe(this@SolveViaListActivity) { event ->
                if (event.getContentIfNotHandled() is AppEvent.NavigateToLogin) {
                    // The cast makes Kotlin pick the String overload of putExtra, so the extra is
                    // present but holds null.
                    startActivity(Intent(this@SolveViaListActivity, LogInActivity::class.java).putExtra("key_invite_code", null as String?))
                }
            }
            // A Changed may carry a null isFollow, since the view model sends one for a guest
            // before asking for login, and updateFollow receives that null as is.
            entityEvents.uiEvent.observe(this@SolveViaListActivity) { event ->
                (event.content as? SolveViaListEvent.Follow.Changed)?.let { adapter.updateFollow(it.artistUuid, it.isFollow) }
            }
        }
        k4_2.z(this) {
            binding.list.scrollToPosition(0)
        }

        // The cursor starts null, so this call asks for the first page.
        viewModel.fetchArtists()
    }

    /**
     * Events of any other type fall through to else and do nothing.
     */
    private fun processEvent(event: Any) {
        when (event) {
            is SolveViaEvent.ListLoaded -> {
                // A first page resets the paging and the scroll position; each ListLoaded replaces the whole list.
                if (event.isRefresh) {
                    scrollListener.reset()
                    binding.list.scrollToPosition(0)
                }
                adapter.clear()
                adapter.addItems(event.items)
            }
            is SolveViaEvent.ArticleClick -> startActivity(
                Intent(this, SolveViaDetailActivity::class.java).putExtra("id", event.articleId)
            )
            is SolveViaEvent.ArtistClick -> ArtistMainLauncher.launchArtistMain(this, event.artistUuid, ArtistMainTabs.PRODUCT)
            else -> Unit
        }
    }

    /**
     * Asks for the next page only while the view model holds a cursor; a null cursor means no page
     * is left, or no answer has arrived yet.
     */
    private inner class EndlessScrollListener : app.swipe.EndlessScrollListener(5) {
        override fun onLoadMore() {
            viewModel.run {
                if (cursor != null) {
                    // The loading flag is raised before the request so the bound view can show it
                    // while the page loads.
                    stateHolder.loading.set(true)
                    fetchArtists()
                }
            }
        }
    }
}
