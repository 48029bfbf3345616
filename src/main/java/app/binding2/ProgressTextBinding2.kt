/*
 * Binds one delivery graph row, where a progress bar and two text views take their values from a
 * nullable item. The item's isMax flag switches the row between a highlighted style and a plain
 * one. setItem stores the item, marks bit 0x1 and requests a rebind. executeBindings reads and
 * clears the dirty bits under a lock and only touches the views when bit 0x1 or 0x2 is set.
 */
package app.binding2

import android.content.res.ColorStateList
import android.text.SpannedString
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import kr.zalnobex.me.idus.R
import app.delivery.DeliveryGraphItemViewModel
import textutils.TextBindingAdapter

class ProgressTextBinding2(bindingComponent: DataBindingComponent?, view: View,
                           progressBar: ProgressBar, titleText: AppCompatTextView, subtitleText: AppCompatTextView): ProgressTextBinding(bindingComponent, view, progressBar, titleText, subtitleText) {
    /**
     * Starts at 0; setItem ORs in 0x1 and invalidateAll assigns 0x2.
     */
    var dirtyFlags: Long = 0

    override fun setItem(item: DeliveryGraphItemViewModel?) {
        this.model = item
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        notifyPropertyChanged(115)
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0L
        }
        val item = this.model
        val itemDirty = dirtyFlags and 0x3L
        var subtitle: SpannedString? = null
        val title: SpannedString?
        val progress: Int
        val textSize: Float
        val progressColor: Int
        val titleColor: Int
        val subtitleColor: Int
        if (itemDirty != 0L) {
            val highlighted: Boolean
            // A null item yields a null title and subtitle, progress 0 and the plain style.
            if (item != null) {
                title = item.dayLabel
                progress = item.rate
                subtitle = item.deliveryPercent
                highlighted = item.isMax
            } else {
                title = null
                progress = 0
                highlighted = false
            }
            if (itemDirty != 0L) {
                dirtyFlags = dirtyFlags or (if (highlighted) 2728L else 1364L)
            }
            // getDimension returns pixels, which is why setTextSize below passes unit 0 (raw
            // pixels). Example: isMax true picks text_size_14 and point_color01 for the bar and
            // both texts; false picks text_size_12, gray_scale04 for the bar and gray_scale02 for
            // the texts.
            textSize = this.titleText.resources.getDimension(if (highlighted) R.dimen.text_size_14 else R.dimen.text_size_12)
            progressColor = if (highlighted) getColorFromResource(progressBar, R.color.point_color01) else getColorFromResource(progressBar, R.color.gray_scale04)
            titleColor = if (highlighted) getColorFromResource(titleText, R.color.point_color01) else getColorFromResource(titleText, R.color.gray_scale02)
            subtitleColor = if (highlighted) getColorFromResource(subtitleText, R.color.point_color01) else getColorFromResource(subtitleText, R.color.gray_scale02)
        } else {
            textSize = 0f
            title = null
            subtitleColor = 0
            titleColor = 0
            progress = 0
            progressColor = 0
        }
        if (dirtyFlags and 0x20L != 0L && subtitle != null) {
            subtitle.length
        }
        if (dirtyFlags and 0x3L != 0L) {
            // Views are written only together here, so title, subtitle, colors and size always
            // reflect the same item snapshot.
            progressBar.progress = progress
            TextBindingAdapter.setText(titleText, title)
            titleText.setTextColor(titleColor)
            titleText.setTextSize(0, textSize)
            TextBindingAdapter.setText(subtitleText, subtitle)
            subtitleText.setTextColor(subtitleColor)
            // progressTintList exists only from API 21, so older devices keep the bar's default
            // tint.
            if (getBuildSdkInt() >= 21) {
                progressBar.progressTintList = ColorStateList.valueOf(progressColor)
            }
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (dirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with 0x2, which still passes the 0x3 check, so the next
            // pass rebinds every view.
            dirtyFlags = 0x2L
        }
        super.requestRebind()
    }

    /** Routes a layout variable by its BR id to its setter; other ids are not this layout's. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            115 -> setItem(value as DeliveryGraphItemViewModel?)
            else -> return false
        }
        return true
    }
}
