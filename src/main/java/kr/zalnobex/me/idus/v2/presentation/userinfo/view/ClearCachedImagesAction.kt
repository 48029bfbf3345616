package kr.zalnobex.me.idus.v2.presentation.userinfo.view

import com.bumptech.glide.Glide
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity

/**
 * The class is a plain function value, so callers can hand it around as a () -> Unit callback.
 */
internal class ClearCachedImagesAction(private val activity: UserInfoActivity) : () -> Unit {
    override fun invoke() {
        // Must run on a background thread; Glide throws otherwise
        Glide.get(activity).clearDiskCache()
    }
}
