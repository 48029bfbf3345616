/*
 * Glide and platform helpers for putting images into views. Remote loaders go through
 * getRequestManager, which returns null on failure, so each loader then does nothing.
 * resizeImageUrl rewrites image-host URLs to a requested resolution. loadLocalImage plays a local
 * file as a GIF and falls back to ImageDecoder on API 28+, using fitDrawableToScreenWidth to size
 * the view to full screen width at the drawable's aspect ratio.
 */
@file:JvmName("GlideImageUtilsKt")

package app.model

import android.annotation.SuppressLint
import android.graphics.ImageDecoder
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import app.logging2.AppLog
import app.module.GlideRequestManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.IDusConfig
import kr.zalnobex.me.idus.common.enums.ImageResolution
import java.io.File
import java.util.Locale

/**
 * Keeps the drawable's intrinsic aspect ratio at screen width: width 1080 with a 540x300 drawable
 * gives height 600. Throws NullPointerException when the view has no layout params yet.
 */
fun fitDrawableToScreenWidth(view: View, drawable: Drawable) {
    val context = view.context
    val screenSize = IntentLauncher.getScreenSize(context)
    val width = screenSize.width
    val height = (width.toFloat() / drawable.intrinsicWidth * drawable.intrinsicHeight.toFloat())
    val lp = view.layoutParams
    if (lp != null) {
        lp.width = width
        lp.height = height.toInt()
        // Reassigning layoutParams is what requests a new layout with the changed size.
        view.layoutParams = lp
        return
    } else {
        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")
    }
}

fun loadLocalImage(view: ImageView, file: File?, isMini: Boolean) {
    try {
        // A failed cast is caught below. A null file loads an empty path, which fails and reaches
        // onLoadFailed.
        val req = (Glide.with(view) as GlideRequestManager).asGif()
            .error(R.drawable.ic_logo_empty)
            .placeholder(R.drawable.ic_logo_empty)
            .load(file?.path ?: "")

        req.into(object : CustomTarget<GifDrawable>() {
            override fun onLoadCleared(p0: Drawable?) {
            }

            // Glide hands its error drawable here, which is the same ic_logo_empty resource as the
            // placeholder.
            override fun onLoadFailed(placeholder: Drawable?) {
                // Glide could not decode it as a GIF, so try the platform decoder for animated images
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && file != null) {
                    try {
                        val s = ImageDecoder.createSource(file)
                        val d = ImageDecoder.decodeDrawable(s)
                        // A decoded drawable that isn't animated is dropped, and the view's
                        // current image stays as it is.
                        if(d is AnimatedImageDrawable) {
                            if(isMini) {
                                fitDrawableToScreenWidth(view, d)
                            }

                            view.setImageDrawable(d)
                            // Calling stop then start restarts the animation from its first frame
                            // every time it is shown.
                            d.stop()
                            d.start()
                        }
                    } catch (e: Exception) {
                        AppLog.logError(e)
                        view.setImageDrawable(placeholder)
                    }
                } else {
                    view.setImageDrawable(placeholder)
                }
            }

            override fun onResourceReady(gif: GifDrawable, transition: Transition<in GifDrawable>?) {
                // With isMini the view is resized to screen width before the image is set.
                if(isMini) {
                    fitDrawableToScreenWidth(view, gif)
                }

                view.setImageDrawable(gif)
                gif.stop()
                gif.start()
            }
        })
    } catch (e: Exception) {
        AppLog.logError(e)
    }
}

/**
 * Cancels any pending Glide load for the view and releases its resource. Does nothing when no
 * request manager can be obtained.
 */
fun clearImage(view: View) {
    getRequestManager(view)?.clear(view)
}

@SuppressLint("DefaultLocale")
fun resizeImageUrl(url: String?, resolution: ImageResolution): String? {
    // Returns the URL as it is when it is null or empty, has no '.', is a GIF, contains the static
    // path below, or starts with none of IDusConfig.imageHosts.
    if (url.isNullOrEmpty()) return url

    val isImageHostUrl = IDusConfig.imageHosts.any {
        url.startsWith(it)
    }

    val dotIdx = url.lastIndexOf('.')
    if (dotIdx < 0) return url
    val ext = url.substring(dotIdx).lowercase(Locale.ROOT)

    if (ext == ".gif") return url
    if (url.contains("image.shop.example/static/")) return url
    if (!isImageHostUrl) return url

    return try {
        // Replaces the text from the last '_' up to the last '.' with resolution.value, so
        // ".../item_640.jpg" becomes ".../item" + value + ".jpg". Without a '_', the value is
        // inserted before the extension. If the last '_' comes after the last '.', replaceRange
        // throws and the catch returns the URL unchanged.
        val contentIdx = url.lastIndexOf('_')
        if (contentIdx > -1)
            url.replaceRange(contentIdx, dotIdx, resolution.value)
                .toString()
        else
            url.replaceRange(dotIdx, dotIdx, resolution.value)
                .toString()
    } catch (e: Exception) {
        AppLog.e(e, "URL: $url")
        url
    }
}

/**
 * Glide.with throws when the view's context cannot host a request, such as a destroyed activity.
 * That exception, or a failed cast, is logged and becomes null, so callers' safe-call chains skip
 * the load.
 */
fun getRequestManager(view: View): GlideRequestManager? {
    return try {
        Glide.with(view) as GlideRequestManager
    } catch (e: Exception) {
        AppLog.logError(e)
        null
    }
}

/**
 * Loads a center-cropped thumbnail into the image view.
 * @param view The image view whose source will be set.
 * @param thumbnail The image URL.
 */
fun loadThumbnail(view: ImageView, thumbnail: String?) {
    getRequestManager(view)
        ?.load(thumbnail)
        ?.error(R.drawable.ic_logo_empty)
        ?.placeholder(R.drawable.ic_logo_empty)
        ?.centerCrop()
        ?.into(view)
}

/**
 * Loads the image, resized to the given resolution, into the image view.
 * @param view The image view whose source will be set.
 * @param url The image URL.
 * @param resolution The size to display the image.
 */
fun loadResizedImage(view: ImageView, url: String?, resolution: ImageResolution) {
    val resized = resizeImageUrl(url, resolution)
    getRequestManager(view)
        ?.load(resized)
        ?.error(R.drawable.ic_logo_empty)
        ?.placeholder(R.drawable.ic_logo_empty)
        ?.centerCrop()
        ?.into(view)
}

/**
 * Same chain as loadThumbnail, without resizing, but with ic_logo_active as both placeholder and
 * error image.
 */
fun loadActiveImage(view: ImageView, url: String?) {
    getRequestManager(view)
        ?.load(url)
        ?.error(R.drawable.ic_logo_active)
        ?.placeholder(R.drawable.ic_logo_active)
        ?.centerCrop()
        ?.into(view)
}

/**
 * Extension form of [resizeImageUrl] for callers that write `url.resizeImageUrl(resolution)`.
 */
@JvmName("resizeImageUrlExt")
fun String?.resizeImageUrl(resolution: ImageResolution): String? = resizeImageUrl(this, resolution)
