@file:JvmName("ImageAdapters")

package app.model

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter

/**
 * Loads [url] into [view] with Glide, as the binding classes call it. [scaleType] is
 * "center_crop", "fit_center" or "center_inside" (null keeps the view's own scale type);
 * [placeholder] shows while loading and [error] when the load fails or there is no URL;
 * [circleCrop] cuts the image round.
 */
fun loadImage(view: ImageView?, url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) {
    view ?: return
    val transformations = ArrayList<Transformation<Bitmap>>()
    when (scaleType?.lowercase()) {
        "center_crop", "centercrop" -> transformations.add(CenterCrop())
        "fit_center", "fitcenter" -> transformations.add(FitCenter())
        "center_inside", "centerinside" -> transformations.add(CenterInside())
    }
    if (circleCrop) transformations.add(CircleCrop())
    var request = Glide.with(view).load(url).placeholder(placeholder).error(error)
    if (transformations.isNotEmpty()) request = request.transform(*transformations.toTypedArray())
    request.into(view)
}

@JvmName("loadImageInto")
fun ImageView.loadImage(url: String?, scaleType: String?, placeholder: Drawable?, error: Drawable?, circleCrop: Boolean) =
    loadImage(this, url, scaleType, placeholder, error, circleCrop)
