// Used by CameraPreviewActivity.
package ly.img.android.pesdk.ui.activity.widgets.buttons

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatToggleButton

/**
 * The toggle that opens and closes an expandable panel. Its icon points up while the panel is
 * closed and turns by 180 degrees to point down while the panel is open.
 */
class ExpandToggleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.buttonStyleToggle
) : AppCompatToggleButton(context, attrs, defStyleAttr) {

    override fun setChecked(checked: Boolean) {
        val changed = checked != isChecked
        super.setChecked(checked)
        if (changed) {
            animate().rotation(if (checked) 180f else 0f).setDuration(ROTATION_DURATION).start()
        }
    }

    companion object {
        private const val ROTATION_DURATION = 300L
    }
}
