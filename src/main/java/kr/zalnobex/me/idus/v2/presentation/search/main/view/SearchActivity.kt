/*
 * Runs the search screen: a text field above one fragment container that shows either the search
 * home or the search results. The launch helpers pack a word, a keyword channel, a query and a
 * deep-link extra into an intent, and onCreate reads them back into the main view model. onCreate
 * then inflates the layout and chooses home or results by whether the shared view model already
 * holds a search word. Text-field listeners and LiveData observers are attached before loadData
 * runs. applyTypedInput handles a submitted word, while resetToHome and showFragment swap what the
 * container shows.
 */
package kr.zalnobex.me.idus.v2.presentation.search.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.kakao.ad.common.json.Search
import com.kakao.ad.tracker.KakaoAdTracker
import app.logging2.AppLog as ErrorLogger
import databinding.ActivitySearchBinding
import ext.ifNotNull
import javax.inject.Inject
import keyboard.KeyboardUtils
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.main.views.MainActivity
import kr.zalnobex.me.idus.v2.presentation.search.home.view.SearchHomeFragment
import kr.zalnobex.me.idus.v2.presentation.search.main.log.SearchActivityLogService
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.v2.presentation.search.main.viewmodel.SearchFactory
import kr.zalnobex.me.idus.v2.presentation.search.main.viewmodel.SearchMainViewModel
import kr.zalnobex.me.idus.v2.presentation.search.result.view.SearchResultFragment
import searchevent.SharedEvent
import searchshared.SharedStateViewModel
import searchshared.SharedViewModel
import searchtask.SearchLogTask
import searchui.EditorActionListener
import searchui.FocusChangeListener
import searchui.MainDataObserver
import searchui.MainLoadingObserver
import pq.MainStateObserver
import searchui.SearchAdapter
import searchui.SearchStateObserver
import app.search.SearchTextWatcher
import viewmodelfactory.createViewModelFactory

class SearchActivity : BaseActivity() {
    private lateinit var binding: ActivitySearchBinding
    /**
     * Must be given a SearchFactory before mainViewModel is first read, which happens at the top
     * of onCreate; any other implementation fails the cast there.
     */
    lateinit var viewModelFactory: SearchMainViewModel.SearchMainCallback

    @Inject
    lateinit var logServiceFactory: SearchActivityLogService.Factory

    companion object {

        /**
         * Opens the search screen for a result, so the caller's launcher receives the result code
         * set in applyTypedInput.
         */
        fun launch(
            launcher: ActivityResultLauncher<Intent>,
            activity: MainActivity,
            word: String? = null,
            channel: KeywordChannel? = null
        ) {
            val intent = Intent(activity, SearchActivity::class.java)
            intent.putExtra("WORD", word)
            intent.putExtra("KEYWORD_CHANNEL", channel)
            // The explicit String? casts select the String overload of putExtra, and onCreate
            // reads these null extras back as empty strings.
            intent.putExtra("QUERY", null as String?)
            intent.putExtra("DEEP_LINK_URI", null as String?)
            launcher.launch(intent)
        }

        /**
         * Puts the same extras as launch, but needs a non-null word and starts the screen without
         * a result callback.
         */
        fun start(context: Context, text: String, channel: KeywordChannel? = null) {
            val intent = Intent(context, SearchActivity::class.java)
            intent.putExtra("WORD", text)
            intent.putExtra("KEYWORD_CHANNEL", channel)
            intent.putExtra("QUERY", null as String?)
            intent.putExtra("DEEP_LINK_URI", null as String?)
            context.startActivity(intent)
        }

        @JvmStatic
        fun applyTypedInput(activity: SearchActivity) {
            with(activity) {
                binding.etSearch.setSelection(0)
                val inputText = sharedViewModel.searchWord.value
                if (inputText != null) {
                    // The word is compared against four server mode strings from resources. A
                    // match switches the server instead of searching, and any other text gives
                    // null.
                    val findServerType: IDusConfig.Server? = when (inputText) {
                        getString(R.string.server_mode_dev) -> {
                            IDusConfig.Server.DEVELOPMENT
                        }
                        getString(R.string.server_mode_qa) -> {
                            IDusConfig.Server.QA
                        }
                        getString(R.string.server_mode_stage) -> {
                            IDusConfig.Server.STAGE
                        }
                        getString(R.string.server_mode_production) -> {
                            IDusConfig.Server.PRODUCTION
                        }
                        else -> null
                    }
                    if (findServerType != null) {
                        try {
                            // commit writes the preference synchronously, so the chosen type is
                            // stored before the screen finishes.
                            getSharedPreferences("Server", Context.MODE_PRIVATE).edit().putString("Type", findServerType.name).commit()
                        } catch (e: Exception) {
                            ErrorLogger.logException(e)
                        }
                        // finish does not return, so the fragment, loading and keyboard steps
                        // below run on both branches.
                        setResult(4444)
                        finish()
                    } else {
                        // For a normal search, the word goes to SearchLogTask and also to the ad
                        // tracker as a search event; a failure in the tracker call is swallowed.
                        val task = SearchLogTask(this)
                        task.execute(inputText)
                        // 카카오 트래킹 로그 전송
                        try {
                            val search = Search().also { it ->
                                it.tag = "AOS"
                                it.search_string = inputText
                            }
                            KakaoAdTracker.getInstance().sendEvent(search)
                        } catch (e: java.lang.Exception) {}
                    }
                }
                // This runs even when the shared search word is null, so the result fragment is
                // shown either way.
                showFragment(FragmentType.SEARCH_RESULT, false)
                mainViewModel.loadingState.isLoading.set(false)
                mainViewModel.loadingState.isFocused.set(false)
                sharedViewModel.sendEvent(SharedEvent.SearchSubmitted)
                binding.etSearch.clearFocus()
                KeyboardUtils.hideKeyboard(binding.etSearch)
            }
        }
    }

    private val adapter = SearchAdapter()
    /**
     * NONE skips synchronization; these lazies are first read from lifecycle callbacks on the main
     * thread.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SharedViewModel::class.java)
    }
    private val sharedStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(SharedStateViewModel::class.java)
    }
    private val mainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // ViewModelProvider returns an already stored SearchMainViewModel if one exists, so the
        // instance built here is kept only when the view model is first created.
        val factory = viewModelFactory as SearchFactory
        val result = SearchMainViewModel(sharedViewModel, logService, factory.provider.get())
        ViewModelProvider(this, createViewModelFactory(result)).get(SearchMainViewModel::class.java)
    }

    private val logService by lazy {
        // the factory has to be injected before the log service is built
        logServiceFactory
        SearchActivityLogService(sharedViewModel, this)
    }

    fun resetToHome() {
        binding.etSearch.text?.clear()
        // Uses the view model's hint when it has one and falls back to the default hint string
        // otherwise.
        mainViewModel.searchHint.value?.also {
            binding.etSearch.hint = it
        } ?: run {
            binding.etSearch.hint = getString(R.string.search_classes_and_artists)
        }
        showFragment(FragmentType.SEARCH_HOME, false)
    }

    fun showFragment(type: FragmentType, isFromOnResume: Boolean?) {
        when (type) {
            FragmentType.SEARCH_HOME -> {
                this.supportFragmentManager.beginTransaction().apply {
                    // Each call replaces whatever the container holds with a new home fragment.
                    replace(R.id.fragment_container, SearchHomeFragment())
                    commit()
                }
            }
            FragmentType.SEARCH_RESULT -> {
                val transaction = this.supportFragmentManager.beginTransaction()
                supportFragmentManager.findFragmentById(R.id.fragment_container)?.let {
                    // True only when the container's current fragment is the tagged result
                    // fragment. With no tagged fragment the right side is null, so a new fragment
                    // is added.
                    if (it == supportFragmentManager.findFragmentByTag("search_result_fragment") as? SearchResultFragment) {
                        // Depending on isFromOnResume, the existing result fragment is either left
                        // untouched or has its view and resume logs fired again, instead of being
                        // recreated.
                        if (isFromOnResume.ifNotNull()) {
                            return
                        }
                        (supportFragmentManager.findFragmentByTag("search_result_fragment") as? SearchResultFragment)?.logService?.apply {
                            logView()
                            logOnResume()
                        }
                        return
                    }
                }
                // The tag is what the lookup above uses to recognise the result fragment later.
                transaction.replace(R.id.fragment_container, SearchResultFragment(), "search_result_fragment")
                transaction.commit()
            }
        }
    }

    /**
     * Clears the focus state, the field's focus and the keyboard together, the same three steps
     * that applyTypedInput ends with.
     */
    fun clearSearchFocus() {
        mainViewModel.loadingState.isFocused.set(false)
        binding.etSearch.clearFocus()
        KeyboardUtils.hideKeyboard(binding.etSearch)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing extras become empty strings, and a missing or non-KeywordChannel channel becomes
        // user. This first read of mainViewModel also builds logService and the shared view model.
        mainViewModel.setSearchParams(
            searchWord = intent.extras?.getString("WORD") ?: "",
            searchChannel = intent.extras?.get("KEYWORD_CHANNEL") as? KeywordChannel ?: KeywordChannel.user,
            searchQuery = intent.extras?.getString("QUERY") ?: "",
            searchDeepLinkUri = intent.extras?.getString("DEEP_LINK_URI") ?: ""
        )
        binding = ActivitySearchBinding.inflate(layoutInflater).also {
            it.viewModel = mainViewModel
            it.lifecycleOwner = this@SearchActivity
        }
        setContentView(binding.root)

        // A null or empty shared search word shows the home fragment; otherwise the word is
        // applied as if it had been submitted.
        if (sharedViewModel.searchWord.value.isNullOrEmpty()) {
            resetToHome()
        } else {
            applyTypedInput(this)
        }

        with (binding) {
            rvSearchLayout.adapter = adapter

            ivClose.setOnClickListener {
                sharedViewModel.sendEvent(SharedEvent.ClickEdit)
            }

            etSearch.onFocusChangeListener = FocusChangeListener(this@SearchActivity)
            etSearch.addTextChangedListener(SearchTextWatcher(this@SearchActivity))
            etSearch.setOnEditorActionListener(EditorActionListener(this@SearchActivity))
        }

        sharedStateViewModel.output.data.observe(this, SearchStateObserver(this))
        // initialize runs before the output observers are attached, and loadData runs last, after
        // all four observers are in place.
        mainViewModel.initialize()
        mainViewModel.output.state.observe(this, MainStateObserver(this))
        mainViewModel.output.data.observe(this, MainDataObserver(this))
        mainViewModel.output.loading.observe(this, MainLoadingObserver(this))
        mainViewModel.loadData()
    }

    /**
     * The two choices for what showFragment puts in the container.
     */
    enum class FragmentType {
        SEARCH_HOME,
        SEARCH_RESULT
    }
}
