package kr.zalnobex.me.idus.presentation.payment.card.register.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import cardregister.CardRegisterEvent
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import payment.card.register.PaymentCardRegisterViewModel
import factory.createViewModelFactory
import app.model.setThrottledClickListener
import app.binding2.FormBinding2
import app.deal.DealLoadState
import keyboard.KeyboardUtils
import app.swipe.AsteriskTransformationMethod
import yn.BaseActivity

/**
 * Seeds the expiry month and year of both card forms with the first entries of the expiry lists
 * (payment_card_expiry_months / _years): the personal form keeps them in cardFormState.discountText /
 * validityText, the corporate form in eventLog.fifthText / sixthText, which the binding's register
 * action sends as mm (first two characters) and yy (characters 3-4).
 */
private fun PaymentCardRegisterViewModel.init(creditCardNumber: String, creditCardValidityPeriod: String) {
    cardFormState.discountText.set(creditCardNumber)
    cardFormState.validityText.set(creditCardValidityPeriod)
    eventLog.fifthText.set(creditCardNumber)
    eventLog.sixthText.set(creditCardValidityPeriod)
}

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
    lateinit var binding: FormBinding2
        private set
    private val stringProvider by lazy { PaymentCardRegisterStringProvider(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FormBinding2.inflate(layoutInflater).apply {
            lifecycleOwner = this@PaymentCardRegisterActivity
            setForm(this@PaymentCardRegisterActivity.viewModel)
        }
        setContentView(binding.root)

        binding.imageView.setThrottledClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
        // Each field moves focus to the next once it holds its full digit count: four per card
        // number group, six for the birthday, two for the password.
        binding.fieldTen.addTextLengthListener(4) {
            binding.fieldEleven.requestFocus()
        }
        binding.fieldEleven.addTextLengthListener(4) {
            binding.fieldTwelve.requestFocus()
        }
        binding.fieldTwelve.addTextLengthListener(4) {
            binding.fieldThirteen.requestFocus()
        }
        binding.fieldThirteen.addTextLengthListener(4) {
            binding.fieldOne.requestFocus()
        }
        binding.fieldOne.addTextLengthListener(6) {
            binding.fieldFourteen.requestFocus()
        }
        // The last personal field closes the keyboard instead of moving focus.
        binding.fieldFourteen.addTextLengthListener(2) {
            KeyboardUtils.hideKeyboard(binding.fieldFourteen)
        }
        binding.fieldFive.addTextLengthListener(4) {
            binding.fieldSix.requestFocus()
        }
        binding.fieldSix.addTextLengthListener(4) {
            binding.fieldSeven.requestFocus()
        }
        binding.fieldSeven.addTextLengthListener(4) {
            binding.fieldEight.requestFocus()
        }
        binding.fieldEight.addTextLengthListener(4) {
            binding.fieldTwo.requestFocus()
        }
        // Business number groups are 3, 2 and 5 digits long, 10 in total, before focus moves to
        // the corporate password.
        binding.fieldTwo.addTextLengthListener(3) {
            binding.fieldThree.requestFocus()
        }
        binding.fieldThree.addTextLengthListener(2) {
            binding.fieldFour.requestFocus()
        }
        binding.fieldFour.addTextLengthListener(5) {
            binding.fieldNine.requestFocus()
        }
        binding.fieldNine.addTextLengthListener(2) {
            KeyboardUtils.hideKeyboard(binding.fieldNine)
        }

        // The third card group and both passwords are shown masked as asterisks; the stored text
        // itself is not changed.
        binding.fieldTwelve.transformationMethod = AsteriskTransformationMethod()
        binding.fieldFourteen.transformationMethod = AsteriskTransformationMethod()
        binding.fieldSeven.transformationMethod = AsteriskTransformationMethod()
        binding.fieldNine.transformationMethod = AsteriskTransformationMethod()

        viewModel.observeEvents()

        // The view model posts its messages on viewEvents: postCodeMessage sends the input check's
        // error text (already resolved from its code) as DealLoadState.Error, shown as a toast; the
        // register answer arrives as CardRegisterEvent: an error dialog, or the success toast and
        // RESULT_OK with the card name.
        viewModel.viewEvents.liveData.observe(this) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is DealLoadState.Error -> showToast(content.message)
                is CardRegisterEvent.ShowError -> {
                    AlertDialog.Builder(this)
                        .setMessage(content.message)
                        .setPositiveButton(getString(R.string.id_000_ok1)) { dialog, _ -> dialog.dismiss() }
                        .show()
                }
                is CardRegisterEvent.Registered -> {
                    showToast(getString(R.string.idCl_BkrRegOk1))
                    setResult(RESULT_OK, Intent().putExtra("RESULT_CARD_NAME", content.cardName))
                    finish()
                }
                else -> Unit
            }
        }

        // An empty array yields an empty string rather than a crash.
        // A view model kept over a rotation holds the chosen month and year already; a new one
        // (also after the process was recreated) is seeded.
        if (viewModel.cardFormState.discountText.get().isNullOrEmpty()) {
            viewModel.init(
                creditCardNumber = cardNumberArgs.getOrNull(0) ?: "",
                creditCardValidityPeriod = businessNumberArgs.getOrNull(0) ?: ""
            )
        }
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
