/*
 * Hosts the refund-account change screen. It reads the title, button label, order data, state,
 * style and refund-reason strings from the launching intent's extras. It hands the order data,
 * state, style and a JSON reason string to a view model built through the injected factory.
 * onCreate binds the layout to this activity and the view model, sends the view model's events to
 * a ViewEventObserver, and then calls initialize(). The companion builds the intent and starts it
 * through an ActivityResultLauncher, so the outcome returns to the caller.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityRefundAccountChangeBinding
import kr.jalveren.iduscommon.data.info.InfoOrder_IDusData
import kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.viewmodel.RefundAccountChangeViewModel
import kr.zalnobex.me.idus.v2.presentation.order.common.model.InfoOrderSummary
import observer.ViewEventObserver
import org.json.JSONObject
import viewmodelfactory.createViewModelFactory

class RefundAccountChangeActivity : BaseActivity() {

    /**
     * Must be assigned before viewModel is first read in onCreate, because reading an unset
     * lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: RefundAccountChangeViewModel.Factory

    /**
     * Each extra below is read on first use and becomes null when its key is absent or holds
     * another type, because of the safe cast.
     */
    private val title: String? by lazy {
        intent.extras?.get("title") as? String
    }

    private val btnName: String? by lazy {
        intent.extras?.get("bottom") as? String
    }

    private val data: InfoOrder_IDusData? by lazy {
        intent.extras?.get("data") as? InfoOrder_IDusData
    }

    private val state: String? by lazy {
        intent.extras?.get("oh_state") as? String
    }

    private val style: String? by lazy {
        intent.extras?.get("style") as? String
    }

    private val refundReason: String? by lazy {
        intent.extras?.get("oh_info_cause") as? String
    }

    private val refundDetailReason: String? by lazy {
        intent.extras?.get("oh_info_cause_message") as? String
    }

    /**
     * org.json drops a key whose value is null, so with neither reason extra present this yields
     * "{}", and with only a reason of "A" it yields {"ohinfo_cause":"A"}.
     */
    private val reasonInfo: String by lazy {
        JSONObject().put("ohinfo_cause", refundReason).put("ohinfo_causemessage", refundDetailReason).toString()
    }

    /**
     * NONE skips synchronization, since this is first touched on the main thread in onCreate. A
     * missing state or style is passed on as an empty string, and the provider scopes the view
     * model to this activity.
     */
    private val viewModel: RefundAccountChangeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(data, state ?: "", style ?: "", reasonInfo))
        ).get(RefundAccountChangeViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(ActivityRefundAccountChangeBinding.inflate(layoutInflater)) {
            activity = this@RefundAccountChangeActivity
            viewModel = this@RefundAccountChangeActivity.viewModel
            titleItem = title
            btnNameItem = btnName
            setContentView(this.root)
        }
        // The observer is attached before initialize() so that events emitted during
        // initialization already have a lifecycle-bound subscriber.
        viewModel.eventHandler.asLiveData().observe(this, ViewEventObserver(this))
        viewModel.initialize()
    }

    companion object {
        /**
         * The outcome arrives in the result callback registered with the launcher, not through
         * this call.
         */
        fun launch(
            launcher: ActivityResultLauncher<Intent>,
            activity: BaseActivity?,
            title: String?,
            bottomBtnName: String?,
            orderData: InfoOrderSummary?,
            refundReason: String?,
            refundDetailReason: String?,
            state: String?,
            style: String?
        ) {
            launcher.launch(
                newInstance(activity, title, bottomBtnName, orderData, refundReason, refundDetailReason, state, style)
            )
        }

        fun newInstance(
            activity: BaseActivity?,
            title: String?,
            bottomBtnName: String?,
            orderData: InfoOrderSummary?,
            refundReason: String?,
            refundDetailReason: String?,
            state: String?,
            style: String?
        ): Intent {
            return Intent(activity, RefundAccountChangeActivity::class.java).apply {
                putExtra("title", title)
                putExtra("bottom", bottomBtnName)
                putExtra("KEY_INFO_ORDER_SUMMARY", orderData)

                putExtra("oh_info_cause", refundReason)
                putExtra("oh_info_cause_message", refundDetailReason)
                putExtra("oh_state", state)
                putExtra("style", style)
            }
        }
    }
}
