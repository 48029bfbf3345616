package kr.jalveren.clazz.offline.client.ui.main.views

import android.view.View
import kr.jalveren.clazz.offline.client.api.model.banner.Banner
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

/** Taps on the offline class home's banner pages: a page tagged with its banner opens the banner's link. */
class ClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val banner = view.tag as? Banner ?: return
        val context = fragment.context ?: return
        DeepLinkHandler.open(context, banner.targetUrl)
    }
}
