package kr.zalnobex.me.idus.presentation.account.recovery.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannedString
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityAccountRecoveryBinding
import javax.inject.Inject
import kr.jalveren.account.api.enums.SignUpMethod
import kr.zalnobex.me.idus.presentation.account.main.SnsManager
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.R
import dormant.DormantAccountViewModel
import app.login.LoginViewModel
import app.observer.UiEventObserver
import app.result5.ArtistFollowAction
import factory.ViewModelFactories

class AccountRecoveryActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: LoginViewModel.LoginViewModelFactory

    @Inject
    lateinit var logServiceFactory: DormantAccountViewModel.Factory

    @Inject
    lateinit var snsManager: SnsManager

    /**
     * Facebook login returns through onActivityResult, so the result must be forwarded to its
     * callback manager or the Facebook sign-in never completes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        snsManager.facebookManager.loginButton?.facebookCallback?.onActivityResult(
            requestCode, resultCode, data
        )
    }

    /**
     * Missing extras become empty strings, so the view model always receives non-null values.
     */
    private val password: String by lazy {
        intent.getStringExtra("UserPassword").orEmpty()
    }

    private val userId: String by lazy {
        intent.getStringExtra("UserId").orEmpty()
    }

    private val phoneNumber: String by lazy {
        intent.getStringExtra("UserPhoneNumber").orEmpty()
    }

    /**
     * Fails fast with the same exception a lateinit read would throw, so touching logService
     * before injection surfaces as an injection-order error.
     */
    private val logService: DormantAccountViewModel by lazy {
        // The log service may only be created once its factory has been injected
        if (!::logServiceFactory.isInitialized) {
            throw UninitializedPropertyAccessException(
                "lateinit property logServiceFactory has not been initialized"
            )
        }
        logServiceFactory.create(this)
    }

    /**
     * Built lazily because the factory and the intent extras are only usable after injection and
     * onCreate; NONE suffices since it is only read on the main thread.
     */
    val viewModel: LoginViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this, ViewModelFactories.of(
                viewModelFactory.create(
                    userId, password, phoneNumber, logService
                )
            )
        ).get(LoginViewModel::class.java)
    }

    lateinit var binding: ActivityAccountRecoveryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAccountRecoveryBinding.inflate(layoutInflater)
        // Needed so LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // Called before the observers are attached and before load(); LoginViewModel attaches its log service here.
        viewModel.observeEvents()

        // The view model's screen events (SNS re-login request, retry, back, result): UiEventObserver kind 28 handles them and
        // starts the SNS login (snsManager.login) with ComposeAction2 kind 5 as its result callback.
        viewModel.viewEvents.event().observe(this, UiEventObserver(28, this))

        // LoginViewModel reports every failure through handleError -> postError (an ArtistFollowAction on stateEvent).
        viewModel.entityEvents.stateEvent.observe(this) { networkState ->
            when (networkState.getContentIfNotHandled()) {
                // Only failure changes the UI; success and other states are left to the bound
                // layout.
                is ArtistFollowAction -> {
                    showFailDialog()
                }
                else -> {
                }
            }
        }

        // Loading starts last so that every observer above is registered before the first state
        // arrives.
        viewModel.load()
    }

    private fun showFailDialog() {
        showDialog(
            SpannedString(getString(com.feelingk.iap.R.string.com_feelingk_iap_title_alert)),
            SpannedString(getString(R.string.error_common_retry_later_msg))
        )
    }

    fun showSnsAuthPrompt() {
        showDialog(
            buildSpannedString {
                color(ContextCompat.getColor(this@AccountRecoveryActivity, R.color.color_de000000)) {
                    bold { append(getString(R.string.account_authentication_sns_title)) }
                }
            },
            buildSpannedString {
                color(ContextCompat.getColor(this@AccountRecoveryActivity, R.color.color_99000000)) {
                    append(getString(R.string.account_authentication_sns_message))
                }
            }
        )
    }

    /**
     * Skipped while finishing, since a dialog on a finishing activity cannot be shown.
     */
    fun showDialog(title: SpannedString, message: SpannedString) {
        if (!this@AccountRecoveryActivity.isFinishing) {
            AlertDialog.Builder(this@AccountRecoveryActivity).run {
                setTitle(title)
                setMessage(message)
                // The only button closes the whole screen, so dismissing any of these dialogs ends
                // recovery.
                setNegativeButton(buildSpannedString {
                    bold { append(getString(R.string.id_lostPasswordFwcs_title)) }
                }) { _, _ ->
                    finish()
                }
                // create() builds a fresh dialog that is not yet showing, so this check passes
                // whenever it is reached.
                if (!this.create().isShowing) {
                    this.show()
                }
            }
        }
    }

    object Launcher {
        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context?,
            userPassword: String?,
            userId: String,
            phoneNumber: String,
        ) {
            // Extra keys must match the ones read by the lazy properties above; a null password is
            // read back as an empty string.
            Intent(context, AccountRecoveryActivity::class.java).apply {
                putExtra("UserPassword", userPassword)
                putExtra("UserId", userId)
                putExtra("UserPhoneNumber", phoneNumber)
            }.let { launcher.launch(it) }
        }
    }
}
