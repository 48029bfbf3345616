/*
 * Runs the search screen. The launch extras go to SearchViewModel first. The container then shows
 * SearchHomeFragment when the shared view model's searchTextField is empty, and
 * SearchResultFragment otherwise. Input events feed SearchViewModel, whose effects fill the
 * autocomplete list or submit and clear the search. Effects that fragments send on the shared
 * SearchSharedViewModel submit a search, open an artist or close the screen. currentFragmentType
 * and the shared searchActive flag record which fragment is showing, and the chatbot tooltip can
 * appear only over the home fragment.
 */
package kr.zalnobex.me.idus.presentation.search.main.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.kakao.ad.common.json.Search
import com.kakao.ad.tracker.KakaoAdTracker
import com.skydoves.balloon.Balloon
import app.ui.magazine.dpToPx
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import kr.zalnobex.me.idus.scheme.DeepLinkHandler
import artist.ArtistMainLauncher
import app.prefs.PreferenceEditor
import app.search.event.SearchEffect
import app.search.home2.SearchHomeFragment
import app.search.AutoCompleteAdapter
import app.ui.list2.ViewTypedItem
import searchinput.SearchEditorActionListener
import searchinput.SearchFocusListener
import app.search.SearchTextWatcher
import app.search.log2.SearchEventHandler
import app.search2.SearchEmptyViewModel
import app.search2.SearchSharedViewModel
import app.search2.SearchViewModel
import searchresult2.SearchResultFragment
import app.binding2.ComposeListBinding7
import app.binding2.IndicatorBinding
import app.binding2.TooltipBinding3
import androidx.databinding.DataBindingUtil
import app.util3.hideKeyboard
import app.util3.hideKeyboardOnScroll
import factory.createViewModelFactory
import app.model.setThrottledClickListener

class SearchActivity : BaseActivity() {
  /**
   * Assigned in onCreate; submitSearch, openScheme, startSearch and hideKeyboard all read
   * binding.input, so calling them earlier throws.
   */
  lateinit var binding: ComposeListBinding7

  @Inject
  lateinit var viewModelFactory: SearchViewModel.SearchViewModelFactory

  /**
   * The handler it creates (routeParamsLazy) is passed into the SearchViewModel factory, so both
   * share mainViewModel.
   */
  @Inject
  lateinit var routeParamsFactory: SearchEventHandler.SearchEventHandlerFactory

  @Inject
  lateinit var preference: PreferenceEditor

  /**
   * Fetched from this activity's own ViewModelStore, so every lookup of SearchSharedViewModel in
   * that store, fragments included, gets this one instance.
   */
  val mainViewModel: SearchSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val vmStore = viewModelStore
    val factory = defaultViewModelProviderFactory
    val extras = defaultViewModelCreationExtras
    ViewModelProvider(vmStore, factory, extras)[SearchSharedViewModel::class]
  }

  val chatbotViewModel: SearchEmptyViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val vmStore = viewModelStore
    val factory = defaultViewModelProviderFactory
    val extras = defaultViewModelCreationExtras
    ViewModelProvider(vmStore, factory, extras)[SearchEmptyViewModel::class]
  }

  /**
   * Its first access also creates mainViewModel and routeParamsLazy. With
   * LazyThreadSafetyMode.NONE, that first access must stay on one thread, here the main thread.
   */
  val viewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val factory = createViewModelFactory(viewModelFactory.create(mainViewModel, routeParamsLazy))
    val vmStore = viewModelStore
    val extras = defaultViewModelCreationExtras
    ViewModelProvider(vmStore, factory, extras)[SearchViewModel::class]
  }

  val routeParamsLazy: SearchEventHandler by lazy {
    routeParamsFactory.create(mainViewModel, this)
  }

  /**
   * Inflated with no parent because the Balloon below hosts the root; the close icon is passed in
   * as the binding's image view.
   */
  val tooltipBinding: IndicatorBinding by lazy {
    LayoutInflater.from(this@SearchActivity).inflate(R.layout.layout_tooltip_search_chatbot, null, false)
        .let { TooltipBinding3(DataBindingUtil.getDefaultComponent(), it, it.findViewById(R.id.iv_tooltip_close)) }
  }

  /**
   * Any read of this property, even the isShowing check in showFragment, builds the balloon and
   * inflates the tooltip layout.
   */
  val tooltipBalloon: Balloon by lazy {
    Balloon.Builder(this@SearchActivity)
        .setLayout(tooltipBinding.root)
        .setLifecycleOwner(this@SearchActivity)
        .build()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Missing extras become "" and a missing or non-KeywordChannel channel becomes user. For
    // example, start(context, "bag") gives word "bag", channel user, and "" for query and deep
    // link.
    viewModel.setSearchKeyword(
        intent?.extras?.getString(EXTRA_KEY_WORD).orEmpty(),
        intent?.extras?.get(EXTRA_KEYWORD_CHANNEL) as? KeywordChannel ?: KeywordChannel.user,
        intent?.extras?.getString(EXTRA_QUERY).orEmpty(),
        intent?.extras?.getString(EXTRA_DEEP_LINK_URI).orEmpty(),
    )

    // lifecycleOwner lets the layout's bindings observe LiveData only while this activity is
    // active.
    binding = ComposeListBinding7.inflate(layoutInflater)
        .apply {
          setListener(viewModel)
          lifecycleOwner = this@SearchActivity
        }

    setContentView(binding.root)

    // The view model gets the keyword before this check reads the shared field. An empty field
    // opens the home fragment; any text goes straight to results.
    if (mainViewModel.searchTextField.get().isNullOrEmpty()) {
      showHomeFragment()
    } else {
      submitSearch()
    }

    with(binding) {
      list.adapter = adapter
      list.hideKeyboardOnScroll(root)
      // Repeated taps do nothing while home is already shown, thanks to the guard in
      // showHomeFragment.
      actionButton.setOnClickListener {
        showHomeFragment()
      }
      // The same focusListener instance is detached and reattached around hideKeyboard in
      // openScheme and startSearch.
      input.onFocusChangeListener = focusListener
      input.addTextChangedListener(SearchTextWatcher(this@SearchActivity))
      input.setOnEditorActionListener(SearchEditorActionListener(this@SearchActivity))
    }

    // Runs after the adapter and input listeners are attached, so early effects find them ready.
    viewModel.initialize()

    // The autocomplete rows reach the screen as the view model's ShowAutoComplete state.
    viewModel.entityEvents.stateEvent.observe(this) {
      (it.content as? SearchEffect.ShowAutoComplete)?.let { effect ->
        adapter.clearItems()
        adapter.addItems(effect.autoCompleteList.filterIsInstance<ViewTypedItem<AutoCompleteType>>())
      }
    }
    // The autocomplete handler sends its rows as an event of the view model.
    viewModel.viewEvents.event().observe(this) {
      (it.content as? SearchEffect.ShowAutoComplete)?.let { effect ->
        adapter.clearItems()
        adapter.addItems(effect.autoCompleteList.filterIsInstance<ViewTypedItem<AutoCompleteType>>())
      }
    }
    // The view model's submit (the search icon, the keyboard's search key) shows the results of the keyword it
    // stored, and the autocomplete list over them closes; clearing the keyword returns to the home fragment.
    viewModel.entityEvents.stateEvent.observe(this) {
      when (it.content) {
        is SearchEffect.ShowCategoryList -> {
          viewModel.buttonState.clearButtonVisible.set(false)
          // submitSearch then sends ShowCategoryList on mainViewModel, not on this view model, so
          // this branch is not re-entered.
          submitSearch()
        }
        is SearchEffect.ShowProductList -> showHomeFragment()
        else -> Unit
      }
    }
    // The fragments' effects on the shared view model: a keyword of the search home shows its results, an artist
    // opens the artist's page, and a product or list opened from the home closes search.
    mainViewModel.viewEvents.event().observe(this) {
      // submitSearch sends ShowCategoryList here, which falls to else, so handling ShowProductList
      // does not loop.
      when (val effect = it.content) {
        is SearchEffect.ShowProductList -> submitSearch()
        is SearchEffect.ShowArtistDetail -> startSearch(effect.artistUuid, false)
        is SearchEffect.Close -> finish()
        else -> Unit
      }
    }
  }

  /**
   * With no early return, the fragment, effect and keyboard steps at the end still run after a
   * server-mode keyword finishes the activity.
   */
  fun submitSearch() {
    binding.input.setSelection(0)

    val word = mainViewModel.searchTextField.get()
    if (word != null) {
      // The keyword is compared with three string resources. A match switches IDusConfig's server,
      // sets result code 4444 for a caller that used launch, and finishes.
      when (word) {
        getString(R.string.server_mode_dev) -> {
          IDusConfig.setServer(this, IDusConfig.Server.DEVELOPMENT)
          setResult(4444)
          finish()
        }
        getString(R.string.server_mode_qa) -> {
          IDusConfig.setServer(this, IDusConfig.Server.QA)
          setResult(4444)
          finish()
        }
        getString(R.string.server_mode_production) -> {
          IDusConfig.setServer(this, IDusConfig.Server.PRODUCTION)
          setResult(4444)
          finish()
        }
        else -> try {
          KakaoAdTracker.getInstance().sendEvent(Search().apply {
            tag = "AOS"
            search_string = word
          })
        } catch (e: Exception) {
          // ad tracking failures are ignored
        }
      }
    }
    // skipRefresh is false, so an existing result fragment is reset and refreshed rather than kept
    // as is.
    showFragment(FragmentType.SEARCH_RESULT, false)
    mainViewModel.sendEffect(SearchEffect.ShowCategoryList)
    adapter.clearItems()
    hideKeyboard()
  }

  /**
   * The focus listener is removed while focus is cleared so SearchFocusListener does not react to
   * that change, then restored before the link is parsed.
   */
  fun openScheme(linkUrl: String) {
    binding.input.onFocusChangeListener = null
    hideKeyboard()
    binding.input.onFocusChangeListener = focusListener
    DeepLinkHandler.parse(this, linkUrl)
  }

  /**
   * Opens the artist main screen on its PRODUCT tab for word. The shared-effect observer passes an
   * artist UUID with isClosed false, so search stays open underneath.
   */
  fun startSearch(word: String, isClosed: Boolean) {
    with(binding) {
      input.onFocusChangeListener = null

      hideKeyboard()
      input.onFocusChangeListener = focusListener
    }

    ArtistMainLauncher.launchArtistMain(
        this@SearchActivity,
        word,
        ArtistMainTabs.PRODUCT,
    )
    if (isClosed) finish()
  }

  /**
   * clearFocus fires the input's focus listener unless the caller detached it first.
   */
  fun hideKeyboard() {
    binding.input.clearFocus()
    binding.input.hideKeyboard()
  }

  /**
   * The isInitialized check is needed because the first call, from onCreate, happens before
   * currentFragmentType is set; reading it unset would throw.
   */
  fun showHomeFragment() {
    if (::currentFragmentType.isInitialized && currentFragmentType == FragmentType.SEARCH_HOME) return
    showFragment(FragmentType.SEARCH_HOME, false)
  }

  fun showFragment(fragmentType: FragmentType, skipRefresh: Boolean) {
    if (tooltipBalloon.isShowing) {
      tooltipBalloon.dismiss()
    }
    when (fragmentType) {
      // searchActive is set to false before showChatbotTooltip, which returns early while it is
      // true. Each call replaces the container with a new SearchHomeFragment.
      FragmentType.SEARCH_HOME -> {
        currentFragmentType = FragmentType.SEARCH_HOME
        mainViewModel.searchActive.set(false)
        supportFragmentManager.beginTransaction().run {
          replace(R.id.fragment_container, SearchHomeFragment(), null)
          commit()
        }
        showChatbotTooltip()
      }

      FragmentType.SEARCH_RESULT -> {
        currentFragmentType = FragmentType.SEARCH_RESULT
        mainViewModel.searchActive.set(true)
        supportFragmentManager.beginTransaction().run {
          with(supportFragmentManager) {
            val current = findFragmentById(R.id.fragment_container)
            // Reuse applies only when the fragment in the container is the one tagged
            // "search_result_fragment"; that tag must match the replace below.
            if (current != null &&
                current == findFragmentByTag("search_result_fragment") as? SearchResultFragment
            ) {
              // 이미 만들어진 [SearchResultFragment]에 query만 전달.
              if (!skipRefresh) {
                val resultFragment = findFragmentByTag("search_result_fragment") as? SearchResultFragment
                if (resultFragment != null) {
                  val tracker = resultFragment.tracker
                  // The tracker is reset before refresh, so the fragment reloads for the new
                  // keyword.
                  tracker.reset()
                  tracker.refresh()
                }
              }
              // Leaves run without replace or commit; the begun transaction is simply not
              // committed.
              return@run
            }
          }

          replace(R.id.fragment_container, SearchResultFragment(), "search_result_fragment")
          commit()
        }
      }

    }
  }

  /**
   * showTooltip starts false and must be set for the tooltip to appear. The preference defaults to
   * true and is written false before showing, so it shows at most once until that preference
   * changes.
   */
  fun showChatbotTooltip() {
    if (!showTooltip ||
        !preference.prefs.value.getBoolean("pref_key_is_show_chatbot_tooltip", true) ||
        mainViewModel.searchActive.get()
    ) {
      return
    }

    preference.putBoolean("pref_key_is_show_chatbot_tooltip", false)
    with(tooltipBinding) {
      imageView.setThrottledClickListener { tooltipBalloon.dismiss() }
      with(tooltipBalloon) {
        // Anchored above binding.compose, with a vertical offset of -10 dp converted to pixels.
        showAlignTop(binding.compose, 0, -dpToPx(10))
      }

    }
  }

  enum class FragmentType { SEARCH_HOME, SEARCH_RESULT }

  companion object {

    private const val EXTRA_KEY_WORD = "WORD"
    private const val EXTRA_KEYWORD_CHANNEL = "KEYWORD_CHANNEL"
    private const val EXTRA_QUERY = "QUERY"
    private const val EXTRA_DEEP_LINK_URI = "DEEP_LINK_URI"

    /**
     * Uses an ActivityResultLauncher so the caller can receive result code 4444 after a server
     * switch. Null keyword and channel, and the always-null query and deep link, become "" and
     * user in onCreate.
     */
    fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, keyWord: String? = null, keywordChannel: KeywordChannel? = null) {
      val intent = Intent(context, SearchActivity::class.java)
      intent.putExtra(EXTRA_KEY_WORD, keyWord)
      intent.putExtra(EXTRA_KEYWORD_CHANNEL, keywordChannel)
      intent.putExtra(EXTRA_QUERY, null as String?)
      intent.putExtra(EXTRA_DEEP_LINK_URI, null as String?)
      launcher.launch(intent)
    }

    /**
     * Same extras as launch but started without a result, so the 4444 code set by a server switch
     * reaches no caller.
     */
    fun start(context: Context, text: String, keywordChannel: KeywordChannel? = null) {
      val intent = Intent(context, SearchActivity::class.java).apply {
        putExtra(EXTRA_KEY_WORD, text)
        putExtra(EXTRA_KEYWORD_CHANNEL, keywordChannel)
        putExtra(EXTRA_QUERY, null as String?)
        putExtra(EXTRA_DEEP_LINK_URI, null as String?)
      }
      context.startActivity(intent)
    }
  }

  /**
   * Property initializers run at construction, before onCreate, so this adapter and focusListener
   * exist when onCreate and submitSearch use them.
   */
  val adapter = AutoCompleteAdapter()
  lateinit var currentFragmentType: FragmentType
  var showTooltip = false
  val focusListener = SearchFocusListener(this)
}
