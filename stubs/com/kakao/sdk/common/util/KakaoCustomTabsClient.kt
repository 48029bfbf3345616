// Stand-in for the Kakao SDK's custom tabs helper (com.kakao.sdk:v2-common, not served by Maven
// Central): opens an address (the web sharer page) in the browser with a plain VIEW intent.
package com.kakao.sdk.common.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object KakaoCustomTabsClient {

    /** Opens [uri] in a browser; the real client prefers Chrome custom tabs. */
    @JvmStatic
    fun openWithDefault(context: Context, uri: Uri) {
        open(context, uri)
    }

    /** Opens [uri] in a browser. */
    @JvmStatic
    fun open(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
