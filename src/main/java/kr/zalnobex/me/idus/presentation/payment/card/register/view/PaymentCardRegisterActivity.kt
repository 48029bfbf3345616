package kr.zalnobex.me.idus.presentation.payment.card.register.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import payment.card.register.PaymentCardRegisterViewModel
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import app.binding2.FormBinding
import app.swipe.AsteriskTransformationMethod
import base.BaseActivity

class PaymentCardRegisterActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: PaymentCardRegisterViewModel.Factory
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = createViewModelFactory(viewModelFactory.create())
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[PaymentCardRegisterViewModel::class]
    }
    /**
     * Both arrays are read only for their first entry, which seeds the view model in onCreate.
     */
    private val cardNumberArgs: Array<String> by lazy { resources.getStringArray(R.array.payment_card_expiry_months) }
    private val businessNumberArgs: Array<String> by lazy { resources.getStringArray(R.array.payment_card_expiry_years) }
    lateinit var binding: FormBinding
        private set
    private val stringProvider by lazy { PaymentCardRegisterStringProvider(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@PaymentCardRegisterActivity
            form = this@PaymentCardRegisterActivity.viewModel
        }
        setContentView(binding.root)

        binding.ivClose.setThrottledClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // Each field moves focus to the next once it holds its full digit count: four per card
        // number group, six for the birthday, two for the password.
        binding.etPersonalCardNumber1.addTextLengthListener(4) {
            binding.etPersonalCardNumber2.requestFocus()
        }
        binding.etPersonalCardNumber2.addTextLengthListener(4) {
            binding.etPersonalCardNumber3.requestFocus()
        }
        binding.etPersonalCardNumber3.addTextLengthListener(4) {
            binding.etPersonalCardNumber4.requestFocus()
        }
        binding.etPersonalCardNumber4.addTextLengthListener(4) {
            binding.etBirthday.requestFocus()
        }
        binding.etBirthday.addTextLengthListener(6) {
            binding.etPersonalCardPassword.requestFocus()
        }
        // The last personal field closes the keyboard instead of moving focus.
        binding.etPersonalCardPassword.addTextLengthListener(2) {
            hideKeyboard(this)
        }
        binding.etCorporateCardNumber1.addTextLengthListener(4) {
            binding.etCorporateCardNumber2.requestFocus()
        }
        binding.etCorporateCardNumber2.addTextLengthListener(4) {
            binding.etCorporateCardNumber3.requestFocus()
        }
        binding.etCorporateCardNumber3.addTextLengthListener(4) {
            binding.etCorporateCardNumber4.requestFocus()
        }
        binding.etCorporateCardNumber4.addTextLengthListener(4) {
            binding.etCorporateBusinessNumber1.requestFocus()
        }
        // Business number groups are 3, 2 and 5 digits long, 10 in total, before focus moves to
        // the corporate password.
        binding.etCorporateBusinessNumber1.addTextLengthListener(3) {
            binding.etCorporateBusinessNumber2.requestFocus()
        }
        binding.etCorporateBusinessNumber2.addTextLengthListener(2) {
            binding.etCorporateBusinessNumber3.requestFocus()
        }
        binding.etCorporateBusinessNumber3.addTextLengthListener(5) {
            binding.etCorporateCardPassword.requestFocus()
        }
        binding.etCorporateCardPassword.addTextLengthListener(2) {
            hideKeyboard(this)
        }

        // The third card group and both passwords are shown masked as asterisks; the stored text
        // itself is not changed.
        binding.etPersonalCardNumber3.transformationMethod = AsteriskTransformationMethod()
        binding.etPersonalCardPassword.transformationMethod = AsteriskTransformationMethod()
        binding.etCorporateCardNumber3.transformationMethod = AsteriskTransformationMethod()
        binding.etCorporateCardPassword.transformationMethod = AsteriskTransformationMethod()

        viewModel.observeEvents()

        viewModel.events.notice.observe(this) { errorMessage ->
            showToast(errorMessage)
        }

        viewModel.events.errorMsg.observe(this) { code ->
            showToast(stringProvider.getErrorMessage(code))
        }

        // Here the view state carries a failure reason, so every emission is shown as a register
        // error toast.
        viewModel.events.viewState().observe(this) { failReason ->
            showToast(stringProvider.getRegisterErrorMessage(failReason))
        }

        // An empty array yields an empty string rather than a crash.
        viewModel.init(
            creditCardNumber = cardNumberArgs.getOrNull(0) ?: "",
            creditCardValidityPeriod = businessNumberArgs.getOrNull(0) ?: ""
        )
    }

    companion object {
        /**
         * Fires onComplete every time the text length becomes exactly the given length, including
         * after a deletion brings it back down to it. Longer input never fires it.
         */
        fun EditText.addTextLengthListener(length: Int, onComplete: () -> Unit) {
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // A null sequence counts as length zero, so a length of zero would fire on
                    // clearing.
                    if ((s?.length ?: 0) == length) {
                        onComplete()
                    }
                }
            })
        }
    }
}
