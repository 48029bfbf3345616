/*
 * Shows the refund account form, binds it to RefundAccountViewModel and submits the account when
 * the view model emits an action event. onCreate builds the view model, binds the layout and
 * starts observing. It then fills the view model's refundAccount fields from UserSession.userInfo.
 * The name field is checked here, so requestRefundAccount runs only when that field has non-blank
 * text.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.detail.view

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityRefundAccountBinding
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import refund.RefundAccountViewModel
import session.UserSession

class RefundAccountActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: RefundAccountViewModel

    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // viewModelFactory must be injected before this line runs; reading the lateinit field
        // earlier throws UninitializedPropertyAccessException.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RefundAccountViewModel::class.java)
        val binding = ActivityRefundAccountBinding.inflate(layoutInflater)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setContentView(binding.root)

        // Only a true action is handled. The depositor is read straight from the EditText.
        viewModel.viewEvents.actionEvent.observe(this) { isEnter ->
            if (isEnter) {
                val depositor = binding.etRefundAccountName.text.toString()
                if (depositor.isEmpty() || depositor.isBlank()) {
                    showToast(getString(R.string.idCl_toastMypageRefundInvalidAccountName))
                } else {
                    viewModel.requestRefundAccount()
                }
            }
        }

        // Prefill the saved refund account when any part of it is stored
        viewModel.refundAccount.hasAccount.set(
            !UserSession.userInfo?.bankName.isNullOrEmpty() ||
            !UserSession.userInfo?.bankAccount.isNullOrEmpty() ||
            !UserSession.userInfo?.depositor.isNullOrEmpty()
        )
        // Fields are copied only when hasAccount is true, so a session with nothing stored leaves
        // the form unchanged. One stored field is enough to copy all three, and the other two may
        // be null.
        if (viewModel.refundAccount.hasAccount.get()) {
            viewModel.refundAccount.bankName.set(UserSession.userInfo?.bankName)
            viewModel.refundAccount.bankAccount.set(UserSession.userInfo?.bankAccount)
            viewModel.refundAccount.depositor.set(UserSession.userInfo?.depositor)
        }
    }

}
