/*
 * Custom FrameLayout that shows one product description image and picks one of two image views by
 * how the URL ends. GIF URLs go to ivGif, and other URLs go to the ivImage view fed through
 * ImageSource. Each path first shows the placeholder, then downloads the URL to a File through
 * Glide and swaps it in. The click action is attached only inside setDescriptionImageUrl, so
 * setOnClickAction must be called before it.
 */
package kr.zalnobex.me.idus.presentation.product.detail.item.detail.description

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.davemorrissey.labs.subscaleview.ImageSource
import databinding.LayoutProductDetailDescriptionImageViewBinding
import app.module.GlideRequestManager
import java.io.File
import java.util.Locale
import kr.zalnobex.me.idus.R
import app.model.FileTarget
import app.ui.magazine.DimensionUtils
import app.util3.setVisible

/**
 * 상품 상세 상세정보 이미지 표시 view
 */
class DescriptionImageView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context,
    attrs,
    0
) {
    private val binding = LayoutProductDetailDescriptionImageViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var clickAction: (() -> Unit)? = null
    private val placeholderRes: Int = R.drawable.placeholder

    fun setDescriptionImageUrl(imageUrl: String) {
        // The check ignores case but needs .gif at the very end: photo.GIF counts, photo.gif?w=600
        // does not.
        val isGifImage = imageUrl.lowercase(Locale.ROOT).endsWith(".gif")
        val res = placeholderRes

        with(binding) {
            if (isGifImage) {
                ivImage.setVisible(false)
                ivGif.setVisible(true)

                clickAction?.let { action ->
                    ivGif.setOnClickListener { action.invoke() }
                }

                // The placeholder stays until a second Glide request loads the downloaded file
                // into ivGif.
                ivGif.setImageResource(res)
                (Glide.with(ivGif.context) as GlideRequestManager)
                    .`as`(File::class.java)
                    .priority(Priority.HIGH)
                    .load(imageUrl)
                    .into(
                        FileTarget({ }, { file -> Glide.with(ivGif.context).load(file).into(ivGif) })
                    )
            } else {
                ivGif.setVisible(false)
                ivImage.setVisible(true)

                clickAction?.let { action ->
                    ivImage.setOnClickListener { action.invoke() }
                }

                // Show the placeholder scaled to the display width until the file is loaded
                ivImage.context.getDrawable(res)?.let {
                    // The bitmap is a square of the display width; on a 1080-pixel-wide screen
                    // that is 1080 by 1080 at RGB_565's two bytes per pixel, about 2.3 MB.
                    val displayWidth = DimensionUtils.getDisplayMetrics(ivImage.context).widthPixels
                    ivImage.setImage(ImageSource.bitmap(it.toBitmap(displayWidth, displayWidth, Bitmap.Config.RGB_565)))
                }

                (Glide.with(ivImage.context) as GlideRequestManager)
                    .`as`(File::class.java)
                    .priority(Priority.HIGH)
                    .load(imageUrl)
                    .into(
                        FileTarget({ }, { file -> ivImage.setImage(ImageSource.uri(Uri.fromFile(file))) })
                    )
            }
        }
    }

    /**
     * Only stores the action; the views get the listener on the next setDescriptionImageUrl call.
     */
    fun setOnClickAction(action: () -> Unit) {
        this.clickAction = action
    }
}
