/*
 * Runs the SMS verification screen. SmsAuthLauncher puts the extras that the lazy properties read
 * back, and authType plus smsLogService build the view model on its first use in onCreate.
 * onCreate binds the layout, routes the view model's event streams to the presenter and its busy
 * flag to the loading UI, and registers the SMS Retriever receiver. It also optionally requests a
 * phone number hint. Both the parsed SMS code and the hinted number land in titleField. onDestroy
 * undoes the receiver and callback registrations that onCreate made.
 */
package kr.zalnobex.me.idus.presentation.auth.sms.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import app.binding2.EditorBinding2 as ActivitySmsAuthBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import app.logging2.AppLog
import smsauth.SmsAuthViewModel
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import utils.SmsMessageParser
import factory.createViewModelFactory
import app.observer.ViewStateObserver

class SmsAuthActivity : BaseActivity() {

    /**
     * Puts every extra the activity reads later; the key strings must match those used by the lazy
     * properties below.
     */
    object SmsAuthLauncher {

        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            authType: String?,
            usePhoneNumberHint: Boolean = true,
            dialogDescription: String? = null,
            signMethod: String? = null
        ) {
            val intent = Intent(context, SmsAuthActivity::class.java)
            intent.putExtra("type", authType)
            intent.putExtra("key_sign_method", signMethod)
            intent.putExtra("dialog_description", dialogDescription)
            // Always put here, so the false default used when reading it only applies if the
            // activity is started some other way.
            intent.putExtra("use_phone_number_hint", usePhoneNumberHint)
            launcher.launch(intent)
        }
    }

    @Inject
    lateinit var viewModelFactory: SmsAuthViewModel.Factory

    @Inject
    lateinit var signMethodFactory: SmsAuthLogService.LogServiceFactory

    /**
     * NONE is enough because it is first read on the main thread in onCreate; viewModelFactory and
     * signMethodFactory must already be injected by then, or lateinit access throws.
     */
    val viewModel: SmsAuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactory.create(authType, smsLogService).createViewModelFactory()
        )[SmsAuthViewModel::class.java]
    }

    /**
     * The match is exact and case-sensitive: "PhoneCertify" gives SmsAuthType.PhoneCertify. A
     * missing extra throws IllegalArgumentException, and an unknown name makes first throw
     * NoSuchElementException.
     */
    val authType by lazy {
        intent.getStringExtra("type")
            ?.let {type -> SmsAuthType.values().first { it.name == type }
            } ?: throw IllegalArgumentException("인증 종류가 선언되지 않았습니다.")
    }

    private val signMethod by lazy { intent.getStringExtra("key_sign_method") }
    private val descriptionText by lazy { intent.getStringExtra("dialog_description") }

    /**
     * Uses the activity and the sign method extra, which becomes an empty string when absent.
     */
    private val smsLogService by lazy { signMethodFactory.let { SmsAuthLogService(this, signMethod.orEmpty()) } }

    // The screen's event presenter is ViewStateObserver kind 9 (handleSmsAuthState: code request/verify,
    // toasts, the Certified/Verified/Registered/NotRegistered/MemberFound results).
    private val presenter by lazy { ViewStateObserver(9, this) }
    
    private val usePhoneNumberHint by lazy { intent.getBooleanExtra("use_phone_number_hint", false) }

    lateinit var binding: ActivitySmsAuthBinding

    /**
     * Mirrors the view model's uiState.c: true shows loading, false hides it. It is added in
     * onCreate and removed in onDestroy.
     */
    private val loadingCallback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            if ((sender as ObservableBoolean).get()) showLoading() else hideLoading()
        }
    }
    
    /**
     * Shared by the SMS receiver for code parsing and by onCreate for the phone number hint
     * request.
     */
    private val smsParser = SmsMessageParser()

    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action is compared as an empty string, so it never matches and the broadcast
            // is ignored.
            if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action ?: "") {
                val extras = intent.extras
                val smsRetrieverStatus = extras?.get(SmsRetriever.EXTRA_STATUS) as Status

                // Status codes other than SUCCESS and TIMEOUT fall through with no effect.
                when (smsRetrieverStatus.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        try {
                            // A missing or non-String message, or an empty one, leaves titleField
                            // unchanged.
                            val message =
                                extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String ?: return
                            if ("" == message) return
                            // The verification code sits between '[' and ']' in the message
                            if (message.contains("[", false) && message.contains("]", false)) {

                                // When parseOtp finds nothing, the field is set to an empty string
                                // and cleared.
                                val codeString = smsParser.parseOtp(message) ?: ""
                                binding.titleField.setText(Editable.Factory.getInstance()
                                    .newEditable(codeString))
                            }
                        } catch (e: Exception) {
                            // Any failure while reading or writing is only logged; the screen
                            // stays as it was.
                            AppLog.logError(e)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> AppLog.logWarn("SMS Timeout")
                }
            }
        }
    }

    companion object {

        /**
         * Spaces and hyphens are dropped first. For example, "010-1234 5678" becomes "01012345678"
         * and returns true. The regex alone also accepts an empty string, so isNotEmpty makes ""
         * and " - " return false.
         */
        fun isDigitsOnly(string: String) : Boolean {
            val trimmedString = string.replace(" ", "").replace("-", "")
            val p = Regex("^[0-9]*$")
            return trimmedString.isNotEmpty() && p.matches(trimmedString)
        }
    }

    fun showExitDialog() {
        // The dialog appears only while uiState.a holds true; otherwise the screen closes at once.
        // Cancel just dismisses the dialog, and exit calls finish.
        if ((viewModel.uiState.a as ObservableBoolean).get()) {
            val exitDialogDescription = getString(R.string.id_phoneAuthDialog1)
            AlertDialog.Builder(this).also {
                it.setTitle(null)
                it.setMessage(exitDialogDescription)
                it.setNegativeButton(getString(R.string.id_001_cancle1)) { _, _ -> }
                it.setPositiveButton(getString(R.string.id_exit)) { _, _ -> finish() }
                it.create()
            }.show()
        } else finish()
    }

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the activity starts. The number is normalized: "+82 10-1234-5678" becomes "0 10-1234-5678",
     * then "010-1234-5678", then "01012345678". Failures and non-OK results leave the field
     * unchanged.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                try {
                    val phone = Identity.getSignInClient(this).getPhoneNumberFromIntent(data)
                    binding.titleField.setText(
                        Editable.Factory.getInstance()
                            .newEditable(phone.replace("+82", "0").replace(" ", "").replace("-", "")))
                } catch (e: Exception) {
                    AppLog.logError(e)
                }
            }
        }
    }

    /**
     * Enabled from construction, so system back always goes through showExitDialog, while
     * backButton finishes directly.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmsAuthBinding.inflate(layoutInflater)

        // Lets the bound layout follow this activity's lifecycle when it observes view model data.
        binding.lifecycleOwner = this
        binding.setPanel(viewModel)
        setContentView(binding.root)
        viewModel.observeEvents()

        // The VM keeps its request's busy flag as the ObservableBoolean uiState.c (no LiveData): follow it.
        (viewModel.uiState.c as ObservableBoolean).addOnPropertyChangedCallback(loadingCallback)
        viewModel.viewEvents.event().observe(this, presenter)
        // The VM's own steps: "code sent" goes on viewActions (sendAction), the time-out and verified steps on entityEvents.stateEvent
        // (onEntityAdded); the presenter (ViewStateObserver kind 9) handles both.
        viewModel.viewActions.observe(this, presenter)
        viewModel.entityEvents.stateEvent.observe(this, presenter)
        // The request's and the code check's failures (handleError): their message, as the presenter's other messages.
        viewModel.errorEvents.observe(this) { event -> event.getContentIfNotHandled()?.let { showToast(it.first.message.orEmpty()) } }

        binding.backButton.setOnClickListener { finish() }
        // Shows null text when the launcher passed no description.
        binding.countView.text = descriptionText

        // From API 33 the receiver is registered through ContextCompat with an explicit exported
        // flag, so the broadcast sent from outside the app can reach it. Older versions use the
        // plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(this, smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION), ContextCompat.RECEIVER_EXPORTED)
        } else {
            registerReceiver(smsReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }

        // The hint picker's result comes back through launcher; a failure to start it is only
        // logged.
        if (usePhoneNumberHint) {
            smsParser
                .requestPhoneNumberHint(launcher = launcher, context = this)
                .addOnFailureListener { exception -> AppLog.logError(exception) }
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onDestroy() {
        // Pairs with the registrations in onCreate. The view model can outlive this activity, so
        // leaving loadingCallback attached would keep a reference to the destroyed screen.
        unregisterReceiver(smsReceiver)
        (viewModel.uiState.c as ObservableBoolean).removeOnPropertyChangedCallback(loadingCallback)

        super.onDestroy()
    }
}
