/*
 * Runs the "my information" screen: a banner pager and a spaced menu list, both fed from LiveData
 * on MyInformationViewModel. The view model is built lazily on first use from the injected
 * factories, the log service and a debug flag read from stored server settings. onViewCreated
 * wires adapters, logging and observers, then asks the view model for content; onResume refreshes
 * user and menu data only while a session user exists. Navigation helpers send logged-out users to
 * login, and the companion logout clears the session and closes the task.
 */
package kr.zalnobex.me.idus.presentation.myinfo.main.view

import account.LoginManager
import user.session.UserSession as UserInfoManager
import adapter.HeaderAdapter
import adapter.MenuAdapter
import base.BaseFragment
import app.logging2.AppLog as ErrorLogger
import databinding.FragmentMyInformationBinding
import decoration.SpacingItemDecoration
import dimen.DimenUtils
import extension.FragmentExtensions
import inject.ViewModelFactories
import logging.LogServiceFactory
import util.AppVersionReader
import util.ViewModelInstanceFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import kr.zalnobex.me.idus.IdusApplication
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.common.widget.tooltip.SimpleTooltipManager
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.myinfo.main.log.MyInformationLogService
import kr.zalnobex.me.idus.presentation.myinfo.main.viewmodel.MyInformationViewModel
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.scheme.SchemeHandler

class MyInformationFragment : BaseFragment() {
  lateinit var binding: FragmentMyInformationBinding

  lateinit var logServiceFactory: LogServiceFactory

  lateinit var viewModelFactory: ViewModelFactories

  lateinit var loginManager: LoginManager

  /**
   * Read once, on first access; the debug check in viewModel depends on it.
   */
  val appVersion by lazy { AppVersionReader.read(requireContext()) }

  val logService by lazy {
    // the injected factory has to be present before the service is built
    logServiceFactory
    MyInformationLogService(this)
  }

  /**
   * Not synchronized, so the first access is assumed to happen on one thread; here onCreateView's
   * binding setup triggers it.
   */
  val viewModel: MyInformationViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val factories = viewModelFactory
    val tooltipManager = SimpleTooltipManager()
    val service = logService
    val context = requireContext()
    // A missing Type yields "PRODUCTION"; a null yields "", which makes valueOf throw, so it falls
    // back to PRODUCTION.
    val server = try {
      val type = context.getSharedPreferences("Server", Context.MODE_PRIVATE).getString("Type", "PRODUCTION")
      IDusConfig.Server.valueOf(type ?: "")
    } catch (e: Exception) {
      ErrorLogger.log(e)
      IDusConfig.Server.PRODUCTION
    }
    // enabled only for a dev or alpha build running against a non-production server
    val isDebugEnabled = server != IDusConfig.Server.PRODUCTION &&
      (appVersion.contains("dev") || appVersion.contains("alpha"))

    val model = MyInformationViewModel(
      tooltipManager,
      service,
      factories.repositoryProvider.get(),
      factories.useCaseProvider.get(),
      factories.resourceProvider.get(),
      isDebugEnabled
    )
    // A fresh model is built on each lazy run, but the provider hands back any instance already
    // held in viewModelStore and only uses the factory when none exists.
    ViewModelProvider(
      viewModelStore,
      ViewModelInstanceFactory(model),
      defaultViewModelCreationExtras
    )[MyInformationViewModel::class]
  }

  val headerAdapter = HeaderAdapter()

  val menuAdapter = MenuAdapter(R.layout.item_menu)

  /**
   * Must be registered while the fragment is being created, so it is set up as a property
   * initializer.
   */
  val activityLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) {
    // Code 11 logs out and shows a logout toast, code 111 logs out silently, and any other result
    // is ignored.
    when (it.resultCode) {
      11 -> {
        logout(this)
        CustomToast(requireContext(), this).showToast(getString(R.string.toast_logout))
      }
      111 -> logout(this)
    }
  }

  /**
   * A null session user, an empty uno, or the listed id all open login instead of running the
   * callback.
   */
  fun requireLoginOr(onLoggedIn: () -> Unit) {
    val uno = UserInfoManager.getInstance().get()?.uno
    // this id is treated like a missing one
    val isLoggedOut = uno.isNullOrEmpty() || uno == "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5"

    if (isLoggedOut) {
      LogInActivity.start(requireContext(), null)
    } else {
      onLoggedIn.invoke()
    }
  }

  fun openScheme(url: String) {
    SchemeHandler.open(requireContext(), url)
  }

  fun openWebView(url: String, title: String) {
    // Does nothing when the fragment has no context, rather than throwing.
    val context = context?.let {
      WebViewClientActivity.start(it, url, title)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Setting vm here forces the lazy view model, and with it the log service and version reads,
    // to be created.
    binding = FragmentMyInformationBinding.inflate(layoutInflater).also {
      it.lifecycleOwner = viewLifecycleOwner
      it.vm = viewModel
    }

    return binding.root
  }

  override fun onResume() {
    super.onResume()

    // Without a session user nothing is refreshed.
    if (UserInfoManager.getInstance().get() == null) {
      return
    }

    val model = viewModel
    menuAdapter.refresh()
    model.refreshUser()
    model.refreshMenu()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.viewPagerBanner.adapter = headerAdapter

    binding.recyclerViewMenu.recyclerView.run {
      // Impression tracking is reset before the adapter is attached, so a re-created view starts
      // counting from scratch.
      logService.impressionLogger.reset()
      adapter = menuAdapter
      val sideMargin = DimenUtils.dpToPx(context, SIDE_MARGIN)
      val verticalMargin = DimenUtils.dpToPx(context, VERTICAL_MARGIN)
      addItemDecoration(SpacingItemDecoration(sideMargin, verticalMargin))
      logService.impressionLogger.trackOnAttached(this, null)
    }


    // Called before the observers so navigation is in place before content arrives.
    viewModel.setNavigation()

    viewModel.info.user.observe(this, UserObserver(this))
    viewModel.info.menu().observe(this) {
      menuAdapter.submitList(it)
    }

    viewModel.info.banner.observe(this) {
      headerAdapter.submitList(it)
    }

    // Any login state change reloads content, in addition to the initial load below.
    FragmentExtensions.observeLoginState(this) {
      viewModel.updateContent()
    }

    viewModel.updateContent()
  }

  companion object {
    private const val SIDE_MARGIN = 8
    private const val VERTICAL_MARGIN = 18

    /**
     * Each failure, including a detached fragment in requireActivity, is logged and swallowed.
     */
    fun logout(fragment: MyInformationFragment) =
      try {
        val loginManager = fragment.loginManager
        // Token, session user and logger user id are cleared before the activity work, so they
        // stay cleared even if a later step throws.
        loginManager.setAccessToken(null)
        UserInfoManager.getInstance().set(null)
        ErrorLogger.User.setId(null)
        val activity = fragment.requireActivity()

        (activity.applicationContext as IdusApplication).onTerminate()
        // Closes this activity and every activity below it in the same task.
        activity.finishAffinity()
      } catch (e: Exception) {
        ErrorLogger.log(e)
      }

  }
}
