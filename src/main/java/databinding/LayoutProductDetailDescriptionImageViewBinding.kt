package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_product_detail_description_image_view: a subsampling view for still
 * images and a plain image view for GIFs, one shown at a time by DescriptionImageView.
 */
class LayoutProductDetailDescriptionImageViewBinding private constructor(private val rootView: View) : ViewBinding {
    val ivImage: SubsamplingScaleImageView = checkNotNull(rootView.findViewById(R.id.iv_image))
    val ivGif: AppCompatImageView = checkNotNull(rootView.findViewById(R.id.iv_gif))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutProductDetailDescriptionImageViewBinding {
            val root = inflater.inflate(R.layout.layout_product_detail_description_image_view, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutProductDetailDescriptionImageViewBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutProductDetailDescriptionImageViewBinding = LayoutProductDetailDescriptionImageViewBinding(view)
    }
}
