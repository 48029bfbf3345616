package app.click

import android.view.View

/**
 * A binding's click callback: a tap on the bound view calls [ClickCallback.onClick] on the binding
 * that created it. [sourceId] names the view within that binding.
 */
class ClickListener(
    private val callback: ClickCallback,
    val sourceId: Int
) : () -> Unit, View.OnClickListener {

    interface ClickCallback {
        fun onClick()
    }

    override fun invoke() {
        callback.onClick()
    }

    override fun onClick(v: View?) {
        callback.onClick()
    }
}
