package kr.jalveren.iduscommon.v2.ui.common.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import bottomsheet.MemberShipBottomDialogContentVM
import com.google.android.material.bottomsheet.BottomSheetDialog
import kr.zalnobex.me.idus.R

/**
 * A bottom sheet that asks to confirm [content]'s message: its confirm button runs the content's action
 * ([MemberShipBottomDialogContentVM.onConfirm]) and closes the sheet; cancel only closes it.
 */
class CommonBottomDialog(
    context: Context,
    private val content: MemberShipBottomDialogContentVM,
) : BottomSheetDialog(context) {

    init {
        val padding = (20 * context.resources.displayMetrics.density).toInt()
        val sheet = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        sheet.addView(TextView(context).apply { text = content.message })
        val buttons = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        buttons.addView(Button(context).apply {
            text = context.getString(R.string.cancel)
            setOnClickListener { dismiss() }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        buttons.addView(Button(context).apply {
            text = context.getString(R.string.id_000_ok1)
            setOnClickListener {
                content.onConfirm()
                dismiss()
            }
        }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        sheet.addView(buttons)
        setContentView(sheet)
    }
}
