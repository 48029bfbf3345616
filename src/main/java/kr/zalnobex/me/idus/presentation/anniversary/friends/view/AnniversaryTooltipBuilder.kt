package kr.zalnobex.me.idus.presentation.anniversary.friends.view

import android.content.Context
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import kr.zalnobex.me.idus.R

/**
 * Builds the friends screen's tooltips (AnniversaryFriendsActivity's tooltipBuilder and
 * notificationTooltipBuilder): a balloon with an icon and a text, tied to the screen's lifecycle.
 * The notification tooltip is shown above the first row's footer (showAlignTop) and dismissed by the
 * screen after 5 seconds; the look follows the app's other tooltip balloon (app.model.createTooltipBalloon).
 */
class AnniversaryTooltipBuilder {

    fun build(context: Context, resId: Int, text: String, lifecycleOwner: LifecycleOwner): Balloon =
        Balloon.Builder(context)
            .setIconDrawableResource(resId)
            .setText(text)
            .setTextGravity(Gravity.START)
            .setTextSize(12f)
            .setTextColorResource(R.color.gray_333)
            .setBackgroundColorResource(R.color.yellow_150)
            .setPaddingLeft(12)
            .setPaddingRight(12)
            .setPaddingTop(12)
            .setPaddingBottom(12)
            .setArrowSize(4)
            .setCornerRadius(4f)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowOrientation(ArrowOrientation.BOTTOM)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(lifecycleOwner)
            .setDismissWhenTouchOutside(true)
            .build()
}

/**
 * Ties the tooltip to [viewModel] (AnniversaryFriendsState.RegisterViewModel): the tooltip is dismissed
 * when the view model is cleared, so it never outlives the screen's state.
 */
fun Balloon.registerContract(viewModel: ViewModel) {
    viewModel.addCloseable(AutoCloseable { dismiss() })
}
