/*
 * Replaces the empty state of HorizontalImageView with one centered text view that shows the
 * artist_no_products string over a filled background.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import kr.jalveren.iduscommon.view.horizontalimage.HorizontalImageView
import kr.zalnobex.me.idus.R

class FollowArtistHorizontalImageView(context: Context,
                                      attrs: AttributeSet?
                                      ): HorizontalImageView(context, attrs, 0) {

    override fun showEmptyView() {
        // Clears earlier children first, so repeated calls leave only one message view.
        removeAllViews()

        addView(
            AppCompatTextView(context, null).apply {
                // MATCH_PARENT in both directions lets the background color fill the whole area,
                // with the text centered inside it.
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                text = context.getString(R.string.artist_no_products)
                setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.gray_scale03,
                        null
                    )
                )
                // SP units make the 12 size follow the user's font scale setting.
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                gravity = android.view.Gravity.CENTER
                setBackgroundColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.color_f5f5f5,
                        null
                    )
                )
            }
        )
    }
}
