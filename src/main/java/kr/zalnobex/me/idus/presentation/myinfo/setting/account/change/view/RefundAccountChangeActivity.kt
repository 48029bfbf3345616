/*
 * Shows a refund account form and finishes with RESULT_OK once the view model reports Done. The
 * activity reads its setup from intent extras and builds the view model from them, with missing
 * strings passed as "". In onCreate it binds the form, routes view model events to toasts, closing
 * or the refund account event observer, and fills the form from the stored session account. It
 * then asks the view model for the bank list. Callers open it through start with an
 * ActivityResultLauncher, so they receive the result.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.myinfo.refund.RefundAccountChangeViewModel
import app.myinfo.refund.event.RefundAccountChangeState
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.legacy.data.api.data.info.InfoOrder_IDusData
import st.UserSession
import factory.viewModelFactoryOf
import app.binding2.ActivityRefundAccountChangeBinding
import app.observer.UiStateObserver
import app.util3.ConsumableEvent
import refundaccount.RefundAccountEvent
import yn.BaseActivity

class RefundAccountChangeActivity : BaseActivity() {

    /**
     * This must be injected before viewModel is first read, which happens while the binding is set
     * up in onCreate.
     */
    @Inject
    lateinit var viewModelFactory: RefundAccountChangeViewModel.Factory

    /**
     * The extras are read lazily, so the intent is touched only on first use, and an absent extra
     * gives null.
     */
    private val titleText by lazy { intent.getStringExtra(KEY_TITLE) }
    private val bottom by lazy { intent.getStringExtra(KEY_BOTTOM) }
    /**
     * The cast is to a nullable type, so an absent extra or the null that start puts gives a null
     * summary rather than a crash.
     */
    private val orderSummary by lazy { intent.getSerializableExtra(KEY_INFO_ORDER_SUMMARY) as InfoOrder_IDusData? }
    private val cause by lazy { intent.getStringExtra(KEY_INFO_CAUSE) }
    private val causeMessage by lazy { intent.getStringExtra(KEY_INFO_CAUSE_MESSAGE) }
    val state by lazy { intent.getStringExtra(KEY_STATE) }
    val orderState by lazy { intent.getStringExtra(KEY_ORDER_STATE) }
    private val style by lazy { intent.getStringExtra(KEY_STYLE) }

    /**
     * No lock is used because the view model is read from onCreate on the main thread.
     * orderSummary stays nullable, while the three strings fall back to "".
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            owner = this,
            factory = viewModelFactoryOf(
                viewModelFactory.create(
                    orderSummary,
                    cause ?: "",
                    causeMessage ?: "",
                    style ?: ""
                )
            )
        )[RefundAccountChangeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent and then handed to setContentView as the root
        // view.
        val binding = DataBindingUtil.inflate<ActivityRefundAccountChangeBinding>(
            layoutInflater, R.layout.activity_refund_account_change, null, false
        ).apply {
            lifecycleOwner = this@RefundAccountChangeActivity
            this.viewModel = this@RefundAccountChangeActivity.viewModel
            phone = titleText
            name = bottom
        }
        setContentView(binding.root)

        // The VM posts RefundAccountChangeState (its callbacks): a message or an error is shown as a toast, Done
        // closes the screen with RESULT_OK.
        viewModel.viewEvents.singleEvent.observe(this) { event ->
            when (event) {
                is RefundAccountChangeState.Message -> showToast(event.message)
                is RefundAccountChangeState.Error -> showToast(event.message)
                is RefundAccountChangeState.Done -> {
                    // The result is set before finish so the launcher's callback in the caller
                    // sees RESULT_OK.
                    setResult(RESULT_OK)
                    finish()
                }
                // The form's own events (its binding's bank button and checks): the bank list to choose from and a
                // check's message, shown by the refund account events' observer.
                is RefundAccountEvent -> UiStateObserver(4, this).onChanged(ConsumableEvent(event))
            }
        }
        viewModel.form.apply {
            // This is true if any one of the three session fields is non-empty. For example, with
            // bankName "KB" and the other two null, it is true, the account number and depositor
            // are set to null, and the bank name becomes "KB ▼".
            hasAccountInfo.set(
                !UserSession.info?.bankAccount.isNullOrEmpty()
                    || !UserSession.info?.bankName.isNullOrEmpty()
                    || !UserSession.info?.depositor.isNullOrEmpty()
            )

            if (hasAccountInfo.get()) {
                accountNumber.set(UserSession.info?.bankAccount)
                // A null bank name becomes "", so the field shows only the appended space and
                // down-pointing triangle.
                bankName.set((UserSession.info?.bankName ?: "").plus(" \u25bc"))
                depositor.set(UserSession.info?.depositor)
            }
        }

        // The bank list is fetched off the main thread by the view model, which fills bankNames with it.
        viewModel.loadBankNames()
    }

    companion object {

        private const val KEY_INFO_ORDER_SUMMARY = "KEY_INFO_ORDER_SUMMARY"
        private const val KEY_INFO_CAUSE = "oh_info_cause"
        private const val KEY_INFO_CAUSE_MESSAGE = "oh_info_cause_message"
        private const val KEY_STATE = "oh_state"
        private const val KEY_ORDER_STATE = "oh_order_state"
        private const val KEY_STYLE = "style"
        private const val KEY_TITLE = "title"
        private const val KEY_BOTTOM = "bottom"

        /**
         * Only title and bottom carry values. The remaining extras are put as explicit nulls, so
         * the lazy reads return null and the view model gets a null summary and empty strings.
         */
        fun start(
            launcher: ActivityResultLauncher<Intent>,
            context: Context,
            title: String? = null,
            bottom: String? = null
        ) {
            launcher.launch(
                Intent(context, RefundAccountChangeActivity::class.java).apply {
                    putExtra(KEY_TITLE, title)
                    putExtra(KEY_BOTTOM, bottom)
                    putExtra(KEY_INFO_ORDER_SUMMARY, null as Parcelable?)
                    putExtra(KEY_INFO_CAUSE, null as String?)
                    putExtra(KEY_INFO_CAUSE_MESSAGE, null as String?)
                    putExtra(KEY_STATE, null as String?)
                    putExtra(KEY_STYLE, null as String?)
                }
            )
        }
    }
}
