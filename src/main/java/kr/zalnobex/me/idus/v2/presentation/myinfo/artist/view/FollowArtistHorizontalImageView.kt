/*
 * Replaces the empty state of a HorizontalImageView with a full-size text view. The text view
 * shows a 12sp gray "no products" message centered on a light gray background.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.artist.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import kr.jalveren.iduscommon.view.horizontalimage.HorizontalImageView
import kr.zalnobex.me.idus.R

// TODO 디자인 수정 후 구조에 맞게 바꾸면 찾아서 다시 수정
internal class FollowArtistHorizontalImageView(
    context: Context,
    attrs: AttributeSet?
) : HorizontalImageView(context, attrs, 0) {
    override fun showEmptyView() {
        // Clears any image views first, so only the message is left.
        removeAllViews()
        // MATCH_PARENT in both directions makes the message and its background cover the whole
        // view.
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        addView(
            AppCompatTextView(context).apply {
                layoutParams = params
                text = context.getString(R.string.artist_no_products)
                setTextColor(ResourcesCompat.getColor(resources, R.color.gray_scale03, null))
                textSize = 12f
                gravity = Gravity.CENTER
                setBackgroundColor(ResourcesCompat.getColor(resources, R.color.color_f5f5f5, null))
            }
        )
    }
}
