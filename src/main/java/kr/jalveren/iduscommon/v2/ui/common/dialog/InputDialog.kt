/*
 * Shows a dialog bound to an InputViewModel that back press and outside touches cannot cancel. The
 * binding is created lazily the first time init reads it. onCreate then fills the field from the
 * view model and opens the keyboard.
 */
package kr.jalveren.iduscommon.v2.ui.common.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType
import androidx.databinding.DataBindingUtil
import databinding.DialogInputBinding
import keyboard.KeyboardUtils
import kr.zalnobex.me.idus.R
import viewmodel.InputViewModel

class InputDialog(context: Context, private val viewModel: InputViewModel) :
    Dialog(context, R.style.DialogTheme_Transparent) {

    private val binding: DialogInputBinding by lazy {
        DataBindingUtil
            .inflate<DialogInputBinding>(layoutInflater, R.layout.dialog_input, null, false)
            .apply {
                // This lets the view model close the dialog by calling its onDismiss.
                this@InputDialog.viewModel.onDismiss = { dismiss() }
                setViewModel(this@InputDialog.viewModel)
            }
    }

    init {
        setCancelable(false)

        if (viewModel.isPhoneNumber) {
            binding.editText.run {
                inputType = InputType.TYPE_CLASS_PHONE
                addTextChangedListener(PhoneNumberFormattingTextWatcher())
            }
        }

        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.editText.setText(this.viewModel.inputText)
        // Puts the cursor after the prefilled text, or at position 0 when the text is null.
        binding.editText.setSelection(binding.editText.text?.length ?: 0)

        KeyboardUtils.showKeyboard(context, binding.editText)
    }
}
