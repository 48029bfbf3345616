/*
 * Hosts the SMS verification screen. Callers launch it through start, which packs the options into
 * intent extras, and lazy properties read them back with defaults. onCreate binds the view model,
 * observes its action and message events, registers a receiver for SMS Retriever broadcasts and
 * can open Google's phone-number hint picker. When the view model emits RequestAuth, the retriever
 * is started first, and the code is requested only when that start succeeds, so an incoming SMS
 * can fill the code field. Closing or going back asks for confirmation while a request is pending,
 * and the receiver is unregistered in onDestroy.
 */
package kr.zalnobex.me.idus.v2.presentation.auth.sms.view

import action.SmsAuthActionEvent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.Editable
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.y0_2
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import databinding.ActivitySmsAuthBinding
import event.EntityAction
import factory.ViewModelFactories
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.auth.sms.log.SmsAuthLogService
import kr.zalnobex.me.idus.presentation.auth.sms.model.SmsAuthType
import kr.zalnobex.me.idus.v2.presentation.auth.sms.viewmodel.SmsAuthViewModel
import kr.zalnobex.me.idus.v2.presentation.auth.sms.viewmodel.SmsAuthViewModelFactoryImpl
import app.logging2.AppLog as Logger

class SmsAuthActivity : BaseActivity() {

    companion object Starter {

        fun start(
            resultLauncher: ActivityResultLauncher<Intent>,
            context: Context,
            authType: String?,
            usePhoneNumberHint: Boolean = true,
            dialogDescription: String? = null,
            signMethod: String? = null
        ) {
            val intent =
                Intent(context, SmsAuthActivity::class.java).apply {
                    putExtra(Extra.AUTH_TYPE, authType)
                    putExtra(Extra.SIGN_METHOD, signMethod)
                    putExtra(Extra.DIALOG_DESCRIPTION, dialogDescription)
                    putExtra(Extra.USE_PHONE_NUMBER_HINT, usePhoneNumberHint)
                }

            resultLauncher.launch(intent)
        }

        /**
         * Spaces and dashes are stripped first, then only a non-empty run of digits passes; e.g.
         * "12-34 5" becomes "12345" and passes, while "-" becomes empty and fails.
         */
        fun isValidPhoneNumber(input: String): Boolean {
            val quotePassword = input.replace(" ", "")
            val quoteDash = quotePassword.replace("-", "")

            val regex = "^[0-9]*$"

            return quoteDash.isNotEmpty() && Regex(regex).matches(quoteDash)
        }
    }

    private object Extra {
        const val AUTH_TYPE = "type"
        const val USE_PHONE_NUMBER_HINT = "use_phone_number_hint"
        const val SIGN_METHOD = "key_sign_method"
        const val DIALOG_DESCRIPTION = "dialog_description"
    }

    lateinit var binding: ActivitySmsAuthBinding

    @Inject
    lateinit var logServiceFactory: SmsAuthLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: SmsAuthViewModel.Listener

    /**
     * An absent or unrecognised type string falls back to PhoneCertify, because valueOf throws for
     * names outside the enum and the catch maps that to null.
     */
    val authType by lazy {
        val type = intent.extras?.getString(Extra.AUTH_TYPE)?.let { type ->
            try {
                SmsAuthType.valueOf(type)
            } catch (e: Exception) {
                null
            }
        }

        type ?: SmsAuthType.PhoneCertify
    }

    /**
     * Defaults to true when the caller passed no flag.
     */
    private val usePhoneNumberHint by lazy {
        intent.getBooleanExtra(Extra.USE_PHONE_NUMBER_HINT, true)
    }

    /**
     * Falls back to a string resource when the caller gave no description.
     */
    val dialogDescription by lazy {
        intent.getStringExtra(Extra.DIALOG_DESCRIPTION)
            ?: getString(R.string.id_titlePhoneDialogDesc)
    }

    val signMethod by lazy {
        intent.getStringExtra(Extra.SIGN_METHOD) ?: ""
    }

    // Requires the injected factory before the log service is created
    private val logService: SmsAuthLogService by lazy {
        // Reading the lateinit factory throws if injection has not run yet; the service itself is
        // built directly, with this activity as its lifecycle owner.
        logServiceFactory.let { SmsAuthLogService(this, signMethod) }
    }

    /**
     * The non-synchronized lazy relies on the first read happening on the main thread in onCreate.
     * The cast requires the injected listener to be SmsAuthViewModelFactoryImpl, or it throws
     * ClassCastException. ViewModelProvider returns the instance already stored for this activity
     * when one exists, e.g. after a rotation.
     */
    private val viewModel: SmsAuthViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as SmsAuthViewModelFactoryImpl
        val type = authType
        ViewModelProvider(
            this,
            ViewModelFactories.of(SmsAuthViewModel(logService, type, factory.api.get(), factory.authRepo.get()))
        ).get(SmsAuthViewModel::class.java)
    }

    private val smsRetrieverClient by lazy { SmsRetriever.getClient(this) }

    private val smsCodeParser = y0_2()

    /**
     * Reacts only to SMS_RETRIEVED broadcasts. On SUCCESS the message is applied to the code
     * field, TIMEOUT is only logged, and any other status code is ignored.
     */
    private val smsReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION
                == intent.action.orEmpty()
            ) {
                val extras = intent.extras
                val status = extras?.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_STATUS) as Status

                when (status.statusCode) {
                    CommonStatusCodes.SUCCESS -> {
                        // Get SMS message contents
                        try {
                            val message =
                                (extras?.get(com.google.android.gms.auth.api.phone.SmsRetriever.EXTRA_SMS_MESSAGE) as? String)
                            if (message.isNullOrEmpty()) {
                                return
                            }

                            // A message that lacks either a '[' or a ']' is ignored and leaves the
                            // field unchanged.
                            if (message.indexOf("[") == -1 || message.indexOf("]") == -1) {
                                return
                            }
                            // Whatever y0_2.q returns for the message, or empty text when that is
                            // null, replaces the code field's contents.
                            val editable = Editable.Factory.getInstance()
                                .newEditable(y0_2.q(message).orEmpty())
                            binding.authCodeEditText.setText(editable)

                        } catch (e: Exception) {
                            Logger.logException(e)
                        }
                    }
                    CommonStatusCodes.TIMEOUT -> {
                        Logger.logMessage("SMS Timeout")
                    }
                }
            }
        }
    }

    /**
     * Registered during construction, because registerForActivityResult must be called before the
     * activity reaches STARTED.
     */
    val hintLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { activityResult -> }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySmsAuthBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.vm = viewModel
        setContentView(binding.root)
        viewModel.onUnbind()
        viewModel.events.actionEvent.observe(this) { handleActionEvent(it) }
        viewModel.events.messageEvent.observe(this) { message ->
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        binding.closeButton.setOnClickListener { finishSmsAuth() }

        binding.descriptionTextView.text = dialogDescription

        //SmsReceiver Settings
        val intentFilter = IntentFilter(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION)
        // Paired with unregisterReceiver in onDestroy, so the receiver stays active for the whole
        // life of this activity instance.
        registerReceiver(smsReceiver, intentFilter)

        // Shows Google's phone-number picker on every create unless the caller turned the hint
        // off.
        if (usePhoneNumberHint) {
            // phone number hint from google auth api
            val hintRequest = HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build()
            val credentialsClient = Credentials.getClient(this)
            val intent = credentialsClient.getHintPickerIntent(hintRequest)

            hintLauncher.launch(IntentSenderRequest.Builder(intent.intentSender).build())
        }
    }

    private fun handleActionEvent(event: EntityAction) {
        when (event) {
            is SmsAuthActionEvent.RequestAuth -> {
                // Starting the retriever before the code request means the receiver is already
                // waiting when the SMS arrives. If the start fails, no code is requested.
                smsRetrieverClient.startSmsRetriever().addOnSuccessListener {
                    viewModel.requestAuthCode(event.phoneNumber)
                }
            }
        }
    }

    // Asks for confirmation before leaving while authentication is in progress
    private fun finishSmsAuth() {
        // While a request is pending, the exit button sets RESULT_CANCELED explicitly and the
        // cancel button only dismisses. Otherwise the screen finishes without setting a result,
        // which Android reports as RESULT_CANCELED.
        if (viewModel.uiState.isAuthRequested.get()) {
            val message = getString(R.string.id_phoneAuthDialog1)
            val positive = getString(R.string.id_exit)
            val negative = getString(R.string.id_001_cancle1)
            val positiveFunc = {
                setResult(RESULT_CANCELED)
                finish()
            }
            val builder = AlertDialog.Builder(this)
                .setTitle(null)
                .setMessage(message)
                .setNegativeButton(negative) { dialog, _ -> dialog.dismiss() }
                .setPositiveButton(positive) { _, _ -> positiveFunc() }
            builder.create()
            builder.show()
        } else {
            finish()
        }
    }

    /**
     * Back presses go through the same confirmation as the close button.
     */
    override fun onBackPressed() {
        finishSmsAuth()
    }

    override fun onDestroy() {
        // Unregisters the receiver before the base teardown, balancing the registration in
        // onCreate.
        unregisterReceiver(smsReceiver)

        super.onDestroy()
    }


}
