package ly.img.android.pesdk.backend.text_design.layout

import android.graphics.Rect
import androidx.annotation.DrawableRes
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.text_design.R

/**
 * The mask shapes of the masked text designs: the mask image, the space the text keeps from the
 * image edges (as fractions of the row width), the stretchable part of the image and how the row
 * is sized.
 */
@Suppress("EnumEntryName")
enum class RowType(
    @DrawableRes drawableId: Int,
    private val relativeInsetLeft: Float,
    private val relativeInsetTop: Float,
    private val relativeInsetRight: Float,
    private val relativeInsetBottom: Float,
    val capInsets: Rect? = null,
    val sizeToFitContent: Boolean = false,
    val minimumHeightRatio: Float = 0f
) {
    masked1(R.drawable.imgly_text_design_mask_01, 0.05f, 0.05f, 0.05f, 0.05f),
    masked2(R.drawable.imgly_text_design_mask_02, 0.1f, 0.1f, 0.1f, 0.1f),
    masked3(R.drawable.imgly_text_design_mask_03, 0.15f, 0.05f, 0.15f, 0.05f),
    speechBubble1(R.drawable.imgly_text_design_speech_bubble_01, 0.12f, 0.1f, 0.12f, 0.25f, sizeToFitContent = true, minimumHeightRatio = 0.3f),
    speechBubble2(R.drawable.imgly_text_design_speech_bubble_02, 0.15f, 0.12f, 0.15f, 0.3f, sizeToFitContent = true, minimumHeightRatio = 0.35f),
    speechBubble3(R.drawable.imgly_text_design_speech_bubble_03, 0.12f, 0.25f, 0.12f, 0.1f, sizeToFitContent = true, minimumHeightRatio = 0.3f),
    speechBubble4(R.drawable.imgly_text_design_speech_bubble_04, 0.2f, 0.15f, 0.2f, 0.3f, sizeToFitContent = true, minimumHeightRatio = 0.4f),
    speechBubble5(R.drawable.imgly_text_design_speech_bubble_05, 0.25f, 0.25f, 0.25f, 0.25f, minimumHeightRatio = 0.6f),
    badge1(R.drawable.imgly_text_design_badge_01, 0.2f, 0.2f, 0.2f, 0.2f),
    badge2(R.drawable.imgly_text_design_badge_02, 0.25f, 0.25f, 0.25f, 0.25f),
    badge3(R.drawable.imgly_text_design_badge_03, 0.18f, 0.3f, 0.18f, 0.3f),
    badge4(R.drawable.imgly_text_design_badge_04, 0.22f, 0.22f, 0.22f, 0.22f);

    val image: ImageSource = ImageSource.create(drawableId)

    /**
     * The insets for a row of [width].
     */
    fun insets(width: Float): MultiRect = MultiRect.obtain(
        relativeInsetLeft * width,
        relativeInsetTop * width,
        relativeInsetRight * width,
        relativeInsetBottom * width
    )
}
