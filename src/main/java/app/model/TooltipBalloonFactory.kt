/*
 * Builds, but doesn't show, a yellow tooltip balloon holding the review summary text. It has 12sp
 * start-aligned text, an arrow on top aligned to the anchor, a fade animation, and it closes on a
 * touch outside. The lifecycle owner lets the library dismiss the balloon when that owner is
 * destroyed. The caller still has to show it against an anchor view.
 */
package app.model

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.zalnobex.me.idus.R

fun Context.createTooltipBalloon(
    lifecycleOwner: LifecycleOwner
): Balloon {
    val balloon = Balloon.Builder(this)
        .setMarginLeft(4)
        .setPaddingLeft(12)
        .setPaddingRight(2)
        .setPaddingTop(12)
        .setArrowSize(4)
        .setCornerRadius(4f)
        .setBackgroundColorResource(R.color.yellow_150)
        .setBackgroundColor(getColor(R.color.yellow_150))
        .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
        .setArrowOrientation(ArrowOrientation.TOP)
        .setLifecycleOwner(lifecycleOwner)
        .setBalloonAnimation(BalloonAnimation.FADE)
        .setText(getString(R.string.review_summary_tooltip))
        .setTextColor(getColor(R.color.gray_333))
        .setTextGravity(Gravity.START)
        .setTextSize(12f)
        .setDismissWhenTouchOutside(true)
        .build()
    return balloon
}
