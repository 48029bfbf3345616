/*
 * Configures the image view factory from a layout attribute and lets callers load an image from a
 * URL string.
 */
package kr.jalveren.iduscommon.v2.widgets.bigimage

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.github.piasy.biv.view.BigImageView
import imagefactory.CommonImageViewFactory
import kr.zalnobex.me.idus.R

/**
 * 기본 화면 속성에 대한 conponent 공용 클래스이다.
 * 이미지 로딩에 있어서, BigImageViewer를 사용한다.
 */
class CommonBigImageView : BigImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setAttribute(attrs)
    }

    private fun setAttribute(attributeSet: AttributeSet?) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.CommonBigImageView, 0, 0)

        try {
            // When the attribute is absent from the layout XML, the flag defaults to false.
            val showThumbnailFromCache = typedArray.getBoolean(0, false)

            setImageViewFactory(CommonImageViewFactory(showThumbnailFromCache))

        } finally {
            // Recycling in finally returns the typed array even if building the factory throws.
            typedArray.recycle()
        }
    }

    fun setImage(url: String) {
        // Uri.parse does not validate, so a malformed string reaches showImage as it is.
        showImage(Uri.parse(url))
    }
}
