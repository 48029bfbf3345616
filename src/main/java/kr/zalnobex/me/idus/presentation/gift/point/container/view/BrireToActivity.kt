/*
 * Hosts the gift point send and receive tabs in a pager and keeps their data behind a login check
 * and a phone number check. onCreate sets the content, the back handling, the pager, the tabs and
 * the observers, and only then calls ensureAuthenticated. That method does one of three things: it
 * shows a login-required dialog, it starts SMS authentication through smsAuthLauncher, or it
 * dispatches TabAll to the shared view model and loads. BrireToViewModel is built with the shared
 * view model and the tracker. The shared view model's selection mode decides what Back does.
 */
package kr.zalnobex.me.idus.presentation.gift.point.container.view

import android.content.Intent
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity
import app.binding2.TabBinding2
import app.model.ToastPresenter
import factory.ViewModelFactories
import app.result5.BaseState
import observable.ObservableUtils
import pagecallback.GiftPointPageCallback
import app.ui.dispatch.TabPagerAdapter
import torvovo.BrireToAction
import cydalio.BrireToActionHandler
import app.gift.point.BrireToSharedViewModel
import app.gift.point.BrireToViewModel
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as StartForResultContract
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import session.UserSession

import com.google.android.gms.internal.measurement.k4_2
import com.google.android.material.tabs.TabLayoutMediator

import javax.inject.Inject

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.model.BrireToType
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

class BrireToActivity : BaseActivity() {

  @Inject
  lateinit var brireToTrackerFactory: BrireToActionHandler.Factory

  @Inject
  lateinit var viewModelFactory: BrireToViewModel.BrireToViewModelFactory

  /**
   * Kept so a repeated check can replace the open dialog and so onDestroy can dismiss it.
   */
  private var loginDialog: AlertDialog? = null

  private val binding: TabBinding2 by lazy { TabBinding2.inflate(layoutInflater) }

  internal val brireToTracker: BrireToActionHandler by lazy { brireToTrackerFactory.create(this) }

  /**
   * Reads the injected factory, so the first read must come after injection; otherwise the
   * lateinit access throws.
   */
  internal val viewModel: BrireToViewModel by lazy(LazyThreadSafetyMode.NONE) {
    val factory = ViewModelFactories.of(viewModelFactory.create(sharedViewModel, brireToTracker))
    ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[BrireToViewModel::class]
  }

  /**
   * While selection mode is on, Back only turns it off. Back closes the screen only when selection
   * mode is already off.
   */
  private val backCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      if (sharedViewModel.selectionMode.get()) {
        ObservableUtils.setFalse(sharedViewModel.selectionMode)
        return
      }
      finish()
    }
  }

  /**
   * Taken from this activity's own ViewModelStore, so every read gets the same instance for as
   * long as that store lives.
   */
  private val sharedViewModel: BrireToSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(
      viewModelStore,
      defaultViewModelProviderFactory,
      defaultViewModelCreationExtras
    )[BrireToSharedViewModel::class]
  }

  /**
   * The tabIndex of the "gift_point_type" extra, so RECEIVE gives 1. A missing or differently
   * typed extra falls back to SEND, which is 0.
   */
  private val initialTab: Int by lazy {
    (intent.getSerializableExtra("gift_point_type") as? BrireToType)?.tabIndex ?: BrireToType.SEND.tabIndex
  }

  private val authRedirectLazy = lazy<ToastPresenter?> { ToastPresenter(this, this) }
  val tabLabelsLazy = lazy { listOf<CharSequence>(getString(R.string.gift_point_send), getString(R.string.gift_point_receive)) }

  /**
   * Registered as a field initializer so it exists before the activity starts. On success it runs
   * the check again, which now reaches loading once a phone number is on the session. Any other
   * result closes the screen.
   */
  private val smsAuthLauncher: ResultLauncher<Intent> = registerForActivityResult(
    StartForResultContract()
  ) { result ->
    if (result.resultCode == RESULT_OK) {
      ensureAuthenticated()
    } else {
      finish()
    }
  }

  /**
   * Only an OK result reloads; any other result leaves the screen as it is.
   */
  private val certificationLauncher: ResultLauncher<Intent> = registerForActivityResult(
    StartForResultContract()
  ) { result ->
    if (result.resultCode == RESULT_OK) {
      viewModel.load()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    viewModel.initialize()

    onBackPressedDispatcher.addCallback(this, backCallback)
    binding.pager.adapter = TabPagerAdapter(this, 1)
    binding.pager.registerOnPageChangeCallback(GiftPointPageCallback(this))
    // false jumps to the page without a scroll animation. Setting it before the mediator attaches
    // makes the starting tab show as selected.
    binding.pager.setCurrentItem(initialTab, false)
    // Position 0, which is SEND's tabIndex, gets the send label, and any other position gets the
    // receive label.
    TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
      tab.text = getString(
        if (position == BrireToType.SEND.tabIndex) R.string.gift_point_send else R.string.gift_point_receive
      )
    }.attach()

    // getContentIfNotHandled hands each action over once, so redelivery to a new observer does not
    // repeat it.
    viewModel.viewActions.observe(this) { it.getContentIfNotHandled()?.let { action -> handleEvent(action as BaseState) } }
    viewModel.stateUpdates.observe(this) { }
    // Tab requests come on the shared view model's action stream (read without consuming, the pages observe it too).
    sharedViewModel.viewActions.observe(this) { (it.content as? BrireToAction.TabAction.TabSelected)?.let { request -> onRequestTab(request.tabType) } }
    // Only String payloads become toasts; other contents are dropped.
    viewModel.viewEvents.observe(this) { event -> (event.getContentIfNotHandled() as? String)?.let { message ->
      authRedirectLazy.value?.showToast(message) }
    }
    k4_2.z(this) { }
    k4_2.z(this) { }
    // Runs after every observer is registered, so results posted by load have a receiver.
    ensureAuthenticated()
  }

  /**
   * Called from onCreate, after a successful SMS result and on Refresh. Each call reads the
   * session again, so a user who logs in or verifies a number in the meantime moves on to loading.
   */
  private fun ensureAuthenticated() {
    val uuid = UserSession.getInstance().userInfo?.uuid
    // No UUID or the guest UUID means the user is not logged in
    val isGuest = try {
      // A null UUID, an empty UUID or the fixed guest UUID counts as a guest. Any exception thrown
      // during this check is treated as a guest too.
      uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
    } catch (e: Exception) {
      true
    }

    if (isGuest) {
      // Dismisses any earlier dialog so repeated checks never stack dialogs.
      loginDialog?.dismiss()
      val builder = AlertDialog.Builder(this)
      builder.setMessage(getString(R.string.required_login))
      builder.setPositiveButton(getString(R.string.do_login)) { dialog, _ -> dialog.dismiss() }
      builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> finish() }
      // Not cancelable, so the user has to pick one of the buttons.
      builder.setCancelable(false)
      val dialog = builder.show()
      // getButton returns the button only after show(). This listener replaces the builder's
      // listener, so tapping the button dismisses the dialog and closes the screen.
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        dialog.dismiss()
        finish()
      }
      loginDialog = dialog
      return
    }

    val phoneNumber = UserSession.getInstance().userInfo?.phoneNumByClient
    // A non-empty phone number on the session means authentication is complete, so the tabs can be
    // filled.
    if (!phoneNumber.isNullOrEmpty()) {
      sharedViewModel.dispatch(BrireToAction.TabAction.TabAll)
      viewModel.load()
      return
    }
    val title = getString(R.string.gift_point_phone_number_auth_description)
    SmsAuthActivity.SmsAuthLauncher.start(smsAuthLauncher, this, "PhoneCertify", dialogDescription = title)
  }

  /**
   * Routes the view model's actions. Refresh runs the full check again, TabNone loads, TabSelected
   * moves the pager, and Retry opens the certification web page through certificationLauncher,
   * whose OK result reloads.
   */
  fun handleEvent(event: BaseState) {
    when (event) {
      is BrireToAction.ShowMessage -> authRedirectLazy.value?.showToast(event.message)
      is BrireToAction.Refresh -> ensureAuthenticated()
      is BrireToAction.TabAction.TabNone -> viewModel.load()
      is BrireToAction.TabAction.TabSelected -> binding.pager.currentItem = event.tabType.tabIndex
      is BrireToAction.Retry -> WebViewClientActivity.Navigator.launch(
        this,
        certificationLauncher,
        IDusConfig.termsUrl + "v2/_embed/app/auth/certification/event",
        getString(R.string.user_authentication)
      )
    }
  }

  override fun onDestroy() {
    // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
    loginDialog?.dismiss()
    loginDialog = null
    super.onDestroy()
  }

  private fun onRequestTab(tab: BrireToType) {
    binding.pager.currentItem = tab.tabIndex
  }
}
