/*
 * Drives a card registration screen with a personal and a corporate card form, both bound to one
 * view model through data binding. onCreate inflates the layout and wires the close button. It
 * chains the input fields so each field's callback moves focus to the next, with the last field
 * hiding the keyboard, and sets masks on some fields. It then initializes the view model, observes
 * its finish, toast and code message events, and seeds month and year for both forms unless a
 * month is already held.
 */
package kr.zalnobex.me.idus.v2.presentation.payment.card.register.view

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import base.BaseActivity
import cardinput.LimitedTextWatcher
import databinding.ActivityPaymentCardRegisterBinding
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import keyboard.KeyboardUtils
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.payment.card.register.viewmodel.PaymentCardRegisterViewModel
import app.logging2.AppLog as ErrorLogger
import transformation.MaskTransformationMethod
import viewmodel.viewModel

class PaymentCardRegisterActivity : BaseActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: ActivityPaymentCardRegisterBinding

    @Inject
    lateinit var viewModelFactory: PaymentCardRegisterViewModel.Factory
    private val viewModel by viewModel { viewModelFactory.create() }

    /**
     * Month choices come from a string array resource and are read only on first use.
     */
    private val arrayMonth by lazy {
        resources.getStringArray(R.array.month)
    }
    /**
     * Holds 20 formatted years starting at the current one, so with current year Y the entries are
     * Y through Y+19. An exception is logged, and only the years added so far are returned,
     * possibly none.
     */
    private val arrayYear by lazy {
        ArrayList<String>().run {
            try {
                val year = Calendar.getInstance().get(Calendar.YEAR)

                repeat(20) {
                    val yearString = getString(R.string.format_year, year + it)
                    add(yearString)
                }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
            toTypedArray()
        }
    }
    private val customToast by lazy { CustomToast(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lifecycle owner lets LiveData used in the layout refresh the views; vm exposes the
        // view model to the layout's binding expressions.
        binding = ActivityPaymentCardRegisterBinding.inflate(layoutInflater)
            .apply {
                lifecycleOwner = this@PaymentCardRegisterActivity
                vm = viewModel
            }
        setContentView(binding.root)

        binding.ivClose
            .setOnDebounceClickListener { finish() }

        with(binding) {
            // Each call passes a length and a callback to the watcher. The callbacks walk focus
            // through four card number groups of 4, then a birthday of 6, then a password of 2.
            addLimitedTextWatcher(etPersonalCardNumber1, 4) { etPersonalCardNumber2.requestFocus() }
            addLimitedTextWatcher(etPersonalCardNumber2, 4) { etPersonalCardNumber3.requestFocus() }
            addLimitedTextWatcher(etPersonalCardNumber3, 4) { etPersonalCardNumber4.requestFocus() }
            addLimitedTextWatcher(etPersonalCardNumber4, 4) { etBirthday.requestFocus() }
            addLimitedTextWatcher(etBirthday, 6) { etPersonalCardPassword.requestFocus() }
            // Password is the last personal field, so its callback hides the keyboard instead of
            // moving focus.
            addLimitedTextWatcher(etPersonalCardPassword, 2) { KeyboardUtils.hideKeyboard(etPersonalCardPassword) }
            addLimitedTextWatcher(etCorporateCardNumber1, 4) { etCorporateCardNumber2.requestFocus() }
            addLimitedTextWatcher(etCorporateCardNumber2, 4) { etCorporateCardNumber3.requestFocus() }
            addLimitedTextWatcher(etCorporateCardNumber3, 4) { etCorporateCardNumber4.requestFocus() }
            addLimitedTextWatcher(etCorporateCardNumber4, 4) { etCorporateBusinessNumber1.requestFocus() }
            // The business number is split 3, 2 and 5, giving 10 characters over three fields.
            addLimitedTextWatcher(etCorporateBusinessNumber1, 3) { etCorporateBusinessNumber2.requestFocus() }
            addLimitedTextWatcher(etCorporateBusinessNumber2, 2) { etCorporateBusinessNumber3.requestFocus() }
            addLimitedTextWatcher(etCorporateBusinessNumber3, 5) { etCorporateCardPassword.requestFocus() }
            addLimitedTextWatcher(etCorporateCardPassword, 2) { KeyboardUtils.hideKeyboard(etCorporateCardPassword) }

            // Only the third card number group and the password of each form get the mask.
            etPersonalCardNumber3.transformationMethod = MaskTransformationMethod()
            etPersonalCardPassword.transformationMethod = MaskTransformationMethod()
            etCorporateCardNumber3.transformationMethod = MaskTransformationMethod()
            etCorporateCardPassword.transformationMethod = MaskTransformationMethod()
        }

        with(viewModel) {
            initialize()
            viewEvent.finishEvent.observe(this@PaymentCardRegisterActivity) { finish() }
            viewEvent.toastEvent.observe(this@PaymentCardRegisterActivity) {
                customToast.showToast(it, Toast.LENGTH_SHORT)
            }
            // Code message events are shown with the same short toast as plain toast events.
            viewEvent.codeMessageEvent()
                .observe(this@PaymentCardRegisterActivity) { codeMessage ->
                    customToast.showToast(codeMessage, Toast.LENGTH_SHORT)
                }
        }

        // firstOrNull with orEmpty keeps an empty month array or an empty year list from throwing
        // here.
        val firstMonth = arrayMonth.firstOrNull().orEmpty()
        val firstYear = arrayYear.firstOrNull().orEmpty()

        // Both card forms start on the same first month and first year.
        // A view model kept over a rotation holds the chosen month and year already and is kept.
        if (viewModel.personalCard.month.value.isNullOrEmpty()) with(viewModel) {
            personalCard.run {
                month.value = firstMonth
                year.value = firstYear
            }

            corporateCard.run {
                month.value = firstMonth
                year.value = firstYear
            }
        }
    }

    /**
     * Adds a new watcher on each call, so calling it twice for one field stacks two watchers.
     */
    private fun addLimitedTextWatcher(editText: AppCompatEditText, size: Int, next: () -> Unit) {
        editText.addTextChangedListener(
            LimitedTextWatcher(
                size,
                next
            )
        )
    }
}
