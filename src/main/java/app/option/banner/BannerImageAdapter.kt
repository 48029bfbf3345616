/*
 * Turns each banner URL string into a full-size, center-cropped image page for a ViewPager,
 * loading a copy of the image resized to the 720 resolution.
 */
package app.option.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ImageResolution
import pageradapter.BasePagerAdapter
import app.model.getRequestManager
import app.model.resizeImageUrl

class BannerImageAdapter : BasePagerAdapter<String>(0) {
    /**
     * A new view is built for every item, and the logo drawable stays as its background until an
     * image loads over it.
     */
    override fun createItemView(pager: ViewPager, item: String): AppCompatImageView {
        return AppCompatImageView(pager.context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
            setBackgroundResource(R.drawable.ic_logo_empty)

            // Each step is a safe call, so when no request manager is returned nothing loads and
            // the page shows only the logo background.
            getRequestManager(this)?.load(
                resizeImageUrl(
                    item,
                    ImageResolution.NORMAL_720
                )
            )?.c0(R.drawable.ic_logo_empty)?.Y(R.drawable.ic_logo_empty)?.into(this)
        }
    }
}
