/*
 * Shows the team VIP landing page in a web view. It builds its view model from the launch intent's
 * referrer code, the log service and two injected providers, then routes the view model's action,
 * dialog and close events to their observers. On creation, and again on each result event, it
 * checks the session: without a usable login it shows a login prompt, and otherwise it asks the
 * view model for the landing info. The lazy properties form a chain (binding, then view model,
 * then log service and injected fields), so injection must be finished before onCreate reaches
 * setContentView.
 */
package kr.zalnobex.me.idus.v2.membership.team.landing.view

import action.ActionHandler
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityTeamMembershipLandingBinding
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.ui.common.dialog.CommonAlertDialog
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.team.landing.log.TeamMembershipLandingLogService
import kr.zalnobex.me.idus.v2.membership.team.landing.viewmodel.LandingFactory
import kr.zalnobex.me.idus.v2.membership.team.landing.viewmodel.TeamMembershipLandingViewModel
import landingview.CancelListener
import landingview.CloseEventObserver
import landingview.DialogEventObserver
import landingview.DoLoginListener
import listeners.ConfirmListener
import resultevents.ResultListenerExt
import session.UserSession
import factory.viewModelFactoryOf
import webutil.WebViewHelper

class TeamMembershipLandingActivity : BaseActivity() {

    companion object {
        /**
         * The same key is written by Launcher.start and read back by referrerCode.
         */
        const val INTENT_KEY_REFERRER_CODE: String = "intent_key_referrer_code"

        private const val DEFAULT_FLAG = 0
    }

    @Inject
    lateinit var viewModelFactory: TeamMembershipLandingViewModel.LandingMarker

    @Inject
    lateinit var logServiceFactory: TeamMembershipLandingLogService.LogServiceFactory

    private val logService: TeamMembershipLandingLogService by lazy {
        // fails when the factory has not been injected yet
        logServiceFactory
        TeamMembershipLandingLogService(this)
    }

    /**
     * This is null when the activity is started without the extra, including through
     * Launcher.start with the default null code.
     */
    private val referrerCode by lazy {
        intent.getStringExtra(INTENT_KEY_REFERRER_CODE)
    }

    /**
     * NONE skips synchronization, so this may only be first read from one thread; here that is
     * onCreate through the binding. ViewModelProvider.get returns any instance already in the
     * activity's store, and the factory is consulted only when none exists.
     */
    private val viewModel: TeamMembershipLandingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as LandingFactory
        val provider = viewModelFactoryOf(
            TeamMembershipLandingViewModel(
                referrerCode = referrerCode,
                logService = logService,
                stringResourceProvider = factory.useCaseGroupProvider.get(),
                dispatcherProvider = factory.extraProvider.get()
            )
        )
        ViewModelProvider(this, provider).get(TeamMembershipLandingViewModel::class.java)
    }

    /**
     * Setting lifecycleOwner lets LiveData-backed bindings update. Reading this property also
     * forces the view model and everything behind it.
     */
    private val binding: ActivityTeamMembershipLandingBinding by lazy {
        ActivityTeamMembershipLandingBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@TeamMembershipLandingActivity
            viewModel = this@TeamMembershipLandingActivity.viewModel
        }
    }

    private var actionHandler: ActionHandler? = null

    private var alertDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first access to binding, so it triggers the whole lazy chain.
        setContentView(binding.root)

        viewModel.initialize()

        viewModel.events.actionEvent().observe(this, ActionEventObserver(this))
        viewModel.events.dialogEvent.observe(this, DialogEventObserver(this))
        viewModel.events.closeEvent.observe(this, CloseEventObserver(this))

        // When a result event arrives, the open prompt is dismissed and the login is checked
        // again, so a user who has just logged in gets the landing info.
        ResultListenerExt.observeEvent(this) {
            alertDialog?.dismiss()
            checkLogin()
        }

        WebViewHelper.setup(this, binding.wvTeamVipLanding, null)

        checkLogin()
    }

    private fun checkLogin() {
        val uuid = UserSession.userInfo?.uuid
        // a missing uuid or this fixed uuid counts as not logged in
        val isLogout = try {
            uuid.isNullOrEmpty() || "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == uuid
        } catch (e: Exception) {
            true
        }

        // The prompt is kept in alertDialog so that a later result event or onDestroy can dismiss
        // it.
        if (isLogout) {
            val dialogBuilder = AlertDialog.Builder(this)
            val params = dialogBuilder.a
            params.f = getString(R.string.required_login)
            dialogBuilder.g(
                getString(R.string.do_login),
                DoLoginListener()
            )
            dialogBuilder.e(
                getString(R.string.cancel),
                CancelListener(0, this)
            )
            params.k = false
            alertDialog = dialogBuilder.i()
            val dialog = alertDialog
            if (dialog != null) {
                dialog.e.k.setOnClickListener(ConfirmListener(1, this))
            }
        } else {
            // This branch runs only for a logged-in session, so the landing info is never
            // requested for a guest.
            viewModel.getLandingInfo()
        }
    }

    /**
     * Dismissing the dialog here keeps it from outliving the activity's window, and clearing the
     * field drops the reference.
     */
    override fun onDestroy() {
        super.onDestroy()
        actionHandler = null
        alertDialog?.dismiss()
        alertDialog = null
    }

    /**
     * dismissAction defaults to a no-op. The constructor receives cancelTitle before confirmTitle,
     * matching its argument order.
     */
    fun showAlertDialog(
        dialogTitle: CharSequence,
        dialogMessage: CharSequence,
        confirmTitle: CharSequence,
        cancelTitle: CharSequence,
        dismissAction: () -> Unit = {},
    ) {
        val dialog = CommonAlertDialog(
            this,
            false,
            null,
            dialogTitle,
            dialogMessage,
            DEFAULT_FLAG,
            null,
            true,
            cancelTitle,
            confirmTitle,
            null,
            null,
            null,
            dismissAction
        )
        // Showing a dialog on a destroyed activity would fail, so the call is skipped once
        // isDestroyed is true.
        if (!isDestroyed) {
            dialog.show()
        }
    }

    /**
     * Starts the screen with the referrer code as an intent extra; a null code is stored too and
     * reads back as null.
     */
    object Launcher {

        fun start(
            context: Context,
            referrerCode: String? = null
        ) {
            Intent(
                context,
                TeamMembershipLandingActivity::class.java
            ).apply {
                putExtra(INTENT_KEY_REFERRER_CODE, referrerCode)
            }.also {
                context.startActivity(it)
            }
        }
    }

}
