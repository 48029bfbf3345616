/*
 * An image view that loads a resource id from its XML attributes when it is constructed, through
 * Glide either as a GIF or as a plain image. It then pauses or resumes a GIF whenever its
 * visibility changes. In the layout editor the resource is set directly and Glide is not used.
 */
package kr.zalnobex.me.idus.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.resource.gif.GifDrawable
import app.injection.StyleableIds
import app.swipe.AnimationStateHandler
import app.model.clearImage
import app.model.getRequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy

class GlideImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    private val isGif: Boolean
    private val resourceId: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.colorAttrs)
        // Index 1 selects GIF loading and defaults to false; index 0 holds the resource, and a
        // value of 0 when absent leads to clearImage instead of a load.
        isGif = typedArray.getBoolean(1, false)
        resourceId = typedArray.getResourceId(0, 0)
        typedArray.recycle()

        if (isInEditMode) {
            setImageResource(resourceId) //xml 프리뷰에서 resource 보여주기
        } else {
            if (resourceId != 0) {
                if (isGif) {
                    // GIFs use the ALL disk cache strategy and get an AnimationStateHandler
                    // listener; a null request manager from getRequestManager skips the load
                    // entirely.
                    getRequestManager(this)
                        ?.asGif()
                        ?.diskCacheStrategy(DiskCacheStrategy.ALL)
                        ?.load(resourceId)
                        ?.listener(AnimationStateHandler())
                        ?.into(this)
                } else {
                    getRequestManager(this)
                        ?.load(resourceId)
                        ?.into(this)
                }
            } else {
                clearImage(this)
            }
        }
    }

    // visibility 변화 시 GIF 재생 상태 제어
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Only a GifDrawable reacts: VISIBLE starts it and ignores any exception, while INVISIBLE
        // and GONE stop it; a null drawable does nothing.
        drawable?.let {
            if (it is GifDrawable) {
                if (visibility == View.VISIBLE)
                    try {
                        it.start()
                    } catch (e: Exception) {
                    }
                else
                    it.stop()
            }
        }
    }
}
