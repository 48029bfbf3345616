package kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import ui.content.ButtonData
import app.action.ButtonEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import st.UserSession
import app.binding2.TripleViewBinding
import app.core.ViewModelFactory
import yn.BaseActivity

class RefundAccountActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: ButtonData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is created before inflation because the binding receives it in setDetail.
        viewModel = ViewModelProvider(owner = this, factory = viewModelFactory)[ButtonData::class.java]
        val binding = DataBindingUtil.inflate<TripleViewBinding>(
            layoutInflater, R.layout.activity_refund_account, null, false
        ).apply {
            lifecycleOwner = this@RefundAccountActivity
            setDetail(viewModel)
        }
        setContentView(binding.root)

        // The screen's one button (ActionButtonBinding) dispatches ButtonEvent.Click to the VM's viewActions.
        viewModel.viewActions.observe(this) { consumable ->
            when (consumable.getContentIfNotHandled()) {
                is ButtonEvent.Click -> {
                    // Title and bottom are passed as null, so the change screen's phone and name
                    // bindings stay empty.
                    RefundAccountChangeActivity.start(activityLauncher, this, null, null)
                }
            }
        }
        // ButtonData's slots, laid out as RefundAccountChangeViewModel reads the same RefundAccountChangeObservables(0):
        // first = has account info, third = account number, fourth = bank name, fifth = depositor.
        viewModel.listAdapter.apply {
            val hasAccountInfo = first as ObservableBoolean
            // The screen shows account info when any single field is set, matching the change
            // screen's rule.
            hasAccountInfo.set(!UserSession.info?.bankAccount.isNullOrEmpty()
                || !UserSession.info?.bankName.isNullOrEmpty()
                || !UserSession.info?.depositor.isNullOrEmpty())

            if (hasAccountInfo.get()) {
                (third as ObservableField<String>).set(UserSession.info?.bankAccount)
                // Unlike the change screen, the bank name is shown without the arrow suffix.
                (fourth as ObservableField<String>).set(UserSession.info?.bankName)
                (fifth as ObservableField<String>).set(UserSession.info?.depositor)
            }
        }
    }

    /**
     * The launcher is registered as a property initializer so registration happens before the
     * activity starts, as the result API requires.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The settings list is opened only when the change screen reports RESULT_OK; a cancel
            // leaves this screen as is.
            goSettingList()
        }
    }

    /**
     * Goes back to the setting list (the user info screen, which opens this one) after the account was changed, as
     * the change screen's other result handler (app.dispatch.IndexedMapper's RefundAccountActivity branch) does:
     * RESULT_OK, then finish. Opened again, this screen shows the new account, which the change stored in the session.
     */
    private fun goSettingList() {
        setResult(RESULT_OK)
        finish()
    }
}
