package app.ui.handlers

import android.app.Dialog
import android.content.Context
import androidx.databinding.DataBindingUtil
import app.binding2.ButtonBinding6
import kr.zalnobex.me.idus.R

/**
 * Dialog with a single button that dismisses it; touches outside do
 * not close it.
 */
class EmpathyGuideDialog(context: Context) : Dialog(context, R.style.DialogTheme_Transparent) {
    init {
        val binding = DataBindingUtil.inflate<ButtonBinding6>(
                layoutInflater, R.layout.dialog_empathy_guide, null, false)
        binding.buttonView.setOnClickListener { dismiss() }
        setCanceledOnTouchOutside(false)
        setContentView(binding.root)
    }
}
