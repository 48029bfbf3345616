/*
 * Shows a badge with an optional image and a text, coloured from the BadgeItem. Explicit
 * background or text colour codes override the colours of its BadgeType, which defaults to NONE.
 * If Color.parseColor rejects a code, the whole badge falls back to BadgeColor.NONE.
 */
package kr.jalveren.iduscommon.v2.widgets.chipgroup.badge

import android.content.res.ColorStateList
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import badgeitem.BadgeItem
import app.binding2.BadgeBinding
import kr.jalveren.iduscommon.v2.api.enums.BadgeColor
import kr.jalveren.iduscommon.v2.api.enums.BadgeType
import kr.zalnobex.me.idus.R

class BadgeLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attr, defStyleAttr) {

    lateinit var binding : BadgeBinding

    init {
        // The binding is inflated without a parent and then added as a child of this layout.
        binding = BadgeBinding.inflate(LayoutInflater.from(this.context))
        addView(binding.root)
    }

    fun setData(viewModel: BadgeItem) {
        binding.apply {
            val imageUrl = viewModel.imageUrl

            setImageUrl(imageUrl)

            // A null or empty URL hides the image and leaves only the text.
            ivBadge.isGone = imageUrl.isNullOrEmpty()
            tvBadge.text = viewModel.text

            try {
                val type = viewModel.type ?: BadgeType.NONE

                val colorCode = viewModel.backgroundColor
                if(colorCode != null) {
                    // With a code such as "#FF0000", the neutral rounded drawable is tinted with
                    // that colour instead of using the type's drawable.
                    layoutBadge.setBackgroundResource(R.drawable.rectangle_solide_ffffff_stroke_e5e5e5_radius_2)
                    layoutBadge.backgroundTintList = ColorStateList.valueOf(Color.parseColor(colorCode))
                }
                else {
                    // This clears any tint an earlier setData call may have left before the type's
                    // own drawable is used.
                    layoutBadge.backgroundTintList = null
                    layoutBadge.setBackgroundResource(type.color.backgroundRes)
                }

                // 텍스트 색상 코드가 있으면 badge type의 색상보다 우선한다
                val textColorCode = viewModel.textColor
                if (textColorCode != null) tvBadge.setTextColor(Color.parseColor(textColorCode))
                else tvBadge.setTextColor(ContextCompat.getColor(tvBadge.context, type.color.textColorRes))

            } catch (e: IllegalArgumentException) {
                // Color.parseColor throws IllegalArgumentException for an unknown code, so the
                // tint is cleared and NONE colours are used for both background and text.
                layoutBadge.backgroundTintList = null
                layoutBadge.setBackgroundResource(BadgeColor.NONE.backgroundRes)
                tvBadge.setTextColor(ContextCompat.getColor(tvBadge.context, BadgeColor.NONE.textColorRes))
            }
            // This applies pending binding changes, such as the image URL, immediately rather than
            // on the next frame.
            executePendingBindings()
        }
    }
}
