/*
 * Shows a DialogViewModel in a transparent-theme popup whose look is chosen by bits of flag, and
 * ties the model back to the dialog: the model's callback is replaced with one that dismisses this
 * dialog, so invokeCallback closes it. Dismissal is reported through DismissListener, and once
 * shown the window is resized to 85 percent of the screen width.
 */
package app.dialog3

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding2.AbstractCheckPanelBinding
import app.listener.DismissListener
import kr.zalnobex.me.idus.R

class InformationPopupDialog(context: Context, val dialogViewModel: DialogViewModel, flag: Int) : Dialog(context, R.style.DialogTheme_Transparent)  {

    init {

        // Bits of flag pick the title alignment, the secondary button background and its text color
        val contentAlign = if ((flag and 2) != 0) Gravity.START else Gravity.CENTER
        // For example flag 0x12 sets bits 2 and 0x10 but not 4: start-aligned title, gray round
        // button background and white button text.
        val secondaryIcon = if ((flag and 4) != 0) R.drawable.rectangle_solid_pointcolor01_corners_4dp else R.drawable.drawable_btn_round_gray
        val secondaryColor = if ((flag and 0x10) != 0) R.color.white else R.color.gray_scale01

        val mBinding = DataBindingUtil.inflate<AbstractCheckPanelBinding>(layoutInflater, R.layout.layout_information_popup_dialog, null, false).apply {
            titleView.gravity = contentAlign

            this.setSecondaryIcon(context.getDrawable(secondaryIcon))
            this.setPrimaryIcon(context.getDrawable(R.drawable.rectangle_solide_ffffff_stroke_d9d9d9_radius_4))

            this.setSecondaryColor(this@InformationPopupDialog.context.getColor(secondaryColor))
            this.setPrimaryColor(this@InformationPopupDialog.context.getColor(R.color.gray_scale01))
            this.setTextColor(this@InformationPopupDialog.context.getColor(R.color.gray_scale01))

            // Overwrites any callback the caller set on the model before this dialog was built.
            dialogViewModel.callback = { this@InformationPopupDialog.dismissIfShowing() }

            // Passed after the callback is replaced, so the binding gets the model with the
            // dismissing callback.
            this.setTitleStyle(dialogViewModel)
        }

        setContentView(mBinding.root)

        setOnDismissListener (DismissListener(1, this@InformationPopupDialog))
    }

    // LazyValueProvider kind 26's body (the view model's dismiss callback), moved here from app.viewmodel.LazyValueProvider:
    // this dialog was its only builder.
    fun dismissIfShowing() = run {
        // The isShowing check makes a repeated callback do nothing once the dialog is already
        // closed.
        if (isShowing) {
            dismiss()
        }
    }


    override fun show() {
        super.show()

        // With a null window the default size is kept; otherwise a 1080-pixel-wide screen gives a
        // width of 918 pixels and the height wraps the content.
        val window = window
        if (window != null) {
            val width = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
            window.setLayout(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
