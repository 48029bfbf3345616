/*
 * Hosts the class search screen: a search input, a drawer kept locked closed, and a container that
 * switches between a home fragment and a result fragment found by tag. onCreate inflates the
 * binding, and handing it the view model is what first builds the lazy view model and log service.
 * It then wires the input listeners and the observers on the shared EventViewModel and the search
 * view model, and posts a restore task that carries the saved bundle. navigate chooses which
 * fragment to show, and showFragment either re-attaches it or adds a new one.
 */
package kr.jalveren.clazz.online.client.presentation.search.container.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.clazz.online.client.presentation.search.container.log.SearchLogService
import kr.jalveren.clazz.online.client.presentation.search.container.model.SearchNaviType
import kr.jalveren.clazz.online.client.presentation.search.container.viewmodel.SearchViewModel
import kr.jalveren.clazz.online.client.presentation.search.container.viewmodel.SearchViewModelFactory
import kr.jalveren.clazz.online.client.presentation.search.home.view.SearchHomeFragment
import kr.jalveren.clazz.online.client.presentation.search.result.view.SearchResultFragment
import kr.jalveren.iduscommon.v2.ui.common.views.NavigatorActivity
import kr.zalnobex.me.idus.R
import databinding.ActivityOnlineClassSearchBinding
import util.keyboard
import app.model.RecyclerViewScrollUtils
import searchcallbacks.EditorActionListener
import app.observer.EventObserver
import searchcallbacks.FocusChangeListener
import searchcallbacks.LiveEventObserver
import searchcallbacks.PostRestoreTask
import searchcallbacks.ViewModelStateObserver
import searchcallbacks.ViewModelEventObserver
import clicklisteners.ClickListener
import basefragment.BaseFragment
import eventviewmodel.EventViewModel

class SearchActivity : NavigatorActivity() {

    private var eventViewModel: EventViewModel? = null

    @Inject
    lateinit var viewModelFactory: SearchViewModel.UiEvent

    @Inject
    lateinit var logServiceFactory: SearchLogService.LogServiceFactory

    lateinit var binding: ActivityOnlineClassSearchBinding

    /**
     * Read once, on first access; a missing extra or a null keyword from Launcher becomes an empty
     * string.
     */
    val paramKeyword: String by lazy { intent.getStringExtra(PARAM_KEYWORD).orEmpty() }

    /**
     * Built on first use, which happens while the view model is created. Reading the lateinit
     * property throws if injection has not run yet.
     */
    private val logService by lazy {
        // the injected factory has to be set before the log service is created
        logServiceFactory
        SearchLogService(this)
    }

    /**
     * NONE skips locking, so this assumes access from a single thread. ViewModelProvider returns
     * an already stored SearchViewModel when one exists, so the instance built here is used only
     * the first time.
     */
    val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as SearchViewModelFactory
        ViewModelProvider(
            owner = this,
            factory = RecyclerViewScrollUtils.factoryOf(
                SearchViewModel(
                    config = factory.config.get(),
                    logService = logService
                )
            )
        ).get(SearchViewModel::class.java)
    }

    object Launcher {
        /**
         * Passes the keyword as an extra; a null keyword is allowed and is read back as empty.
         */
        fun launch(context: Context, keyword: String?) {
            context.startActivity(
                Intent(context, SearchActivity::class.java).apply {
                    putExtra(PARAM_KEYWORD, keyword)
                }
            )
        }
    }

    /**
     * An existing fragment is re-attached; otherwise a new one from factory is added under tag
     * into fragment_container, all in one transaction.
     */
    private fun showFragment(
        currentFragment: BaseFragment?,
        tag: String,
        factory: () -> Fragment
    ) {
        supportFragmentManager.commit {
            if (currentFragment != null) {
                attach(currentFragment)
            } else {
                add(R.id.fragment_container, factory(), tag)
            }
        }
    }

    /**
     * HOME focuses the input, shows the keyboard and passes any result fragment to j before
     * showing home. RESULT returns early when the result fragment's y() is true; otherwise it
     * passes the home fragment to j and shows the result fragment under SEARCH_RESULT.
     */
    fun navigate(type: SearchNaviType) {
        var tag = SEARCH_HOME
        var currentFragment: BaseFragment?
        val factory: () -> Fragment

        when (type) {
            SearchNaviType.HOME -> {
                binding.searchInput.requestFocus()
                keyboard(binding.searchInput)
                getSearchResultFragment()?.let {
                    supportFragmentManager.commit {
                        j(it)
                    }
                }
                // as? yields null when the tag is absent, which makes showFragment create the
                // fragment from the factory.
                currentFragment = supportFragmentManager.findFragmentByTag(SEARCH_HOME) as? SearchHomeFragment
                factory = HomeFragmentFactory
            }
            SearchNaviType.RESULT -> {
                if (getSearchResultFragment()?.y() == true) return

                currentFragment = supportFragmentManager.findFragmentByTag(SEARCH_HOME) as? SearchHomeFragment
                currentFragment?.let {
                    supportFragmentManager.commit {
                        j(it)
                    }
                }
                currentFragment = getSearchResultFragment()
                factory = ResultFragmentFactory
                tag = SEARCH_RESULT
            }
        }
        showFragment(currentFragment, tag, factory)
    }

    /**
     * Back first closes an open end-side drawer; default back handling runs only when the drawer
     * is closed.
     */
    override fun onBackPressed() {
        if (binding.drawer.isDrawerOpen(Gravity.END)) {
            binding.drawer.closeDrawers()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ActivityOnlineClassSearchBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@SearchActivity
            viewModel = this@SearchActivity.viewModel

            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

            closeButton.setOnClickListener(ClickListener(this@SearchActivity, 1))
        }
        setContentView(binding.root)

        binding.searchInput.onFocusChangeListener = FocusChangeListener(this)
        binding.searchInput.setOnEditorActionListener(EditorActionListener(this))

        // The event holder is nullable, so both observers are added only when event is non-null.
        eventViewModel = ViewModelProvider(this).get(EventViewModel::class.java).also {
            it.event?.asLiveData()?.observe(this, LiveEventObserver(this))
            it.event?.liveData?.observe(this, EventObserver(this))
        }

        viewModel.initialize()
        viewModel.event.liveData.observe(this, ViewModelStateObserver(this))
        viewModel.event.asLiveData().observe(this, ViewModelEventObserver(this))

        // Posted to run after onCreate returns; bundle is null on a fresh start.
        binding.root.post(PostRestoreTask(this, 0, bundle))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_SAVE_DATA, viewModel.lastQuery)
    }

    /**
     * Null when no fragment has the result tag or it is of another type.
     */
    fun getSearchResultFragment(): SearchResultFragment? = supportFragmentManager.findFragmentByTag(SEARCH_RESULT) as? SearchResultFragment

    companion object {
        private const val SEARCH_HOME = "searchHome"
        private const val SEARCH_RESULT = "searchResult"
        private const val KEY_SAVE_DATA = "KEY_SAVE_DATA"

        const val PARAM_KEYWORD = "searchKeyWord"
        const val DEFAULT_FLAG = 0
    }
}
