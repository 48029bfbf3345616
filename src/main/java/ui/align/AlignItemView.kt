/*
 * A FrameLayout that shows one align option through ImageTextBinding7. setData binds a view model
 * and its title, and applyUnselectedStyle sets the title to normal weight and gray_scale03 colour
 * and the icon to circle_999. binding is lateinit and must be assigned before either method is
 * called.
 */
package ui.align

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import app.binding2.ImageTextBinding7
import app.ui.align.AlignItemViewModel
import kr.zalnobex.me.idus.R

class AlignItemView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    lateinit var binding: ImageTextBinding7

    var itemViewModel: AlignItemViewModel? = null

    fun setData(alignItemViewModel: AlignItemViewModel) {
        itemViewModel = alignItemViewModel
        binding.apply {
            this.item = alignItemViewModel
            titleText.text = alignItemViewModel.title
            executePendingBindings()
        }
    }

    fun applyUnselectedStyle() {
        binding.apply {
            // Typeface.create derives the normal face of the current family.
            titleText.typeface = Typeface.create(titleText.typeface, Typeface.NORMAL)
            // The NORMAL style also clears a synthetic bold or skew left on the paint.
            titleText.setTypeface(titleText.typeface, Typeface.NORMAL)
            titleText.setTextColor(ResourcesCompat.getColor(titleText.context.resources, R.color.gray_scale03, null))
            icon.setImageResource(R.drawable.circle_999)
        }
    }
}
