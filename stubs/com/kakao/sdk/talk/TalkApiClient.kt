// Stand-in for the Kakao SDK for Android, talk module (com.kakao.sdk.talk.TalkApiClient, v2-talk; served by
// Kakao's own repository, not Maven Central): only the Kakao Talk Channel chat URL the app opens.
package com.kakao.sdk.talk

import android.net.Uri

class TalkApiClient {

    /** The page that starts a 1:1 chat with the channel whose profile id is [channelPublicId]. */
    fun chatChannelUrl(channelPublicId: String): Uri =
        Uri.Builder().scheme("https").authority("pf.kakao.com")
            .appendPath(channelPublicId).appendPath("chat").build()

    companion object {
        @JvmStatic
        val instance: TalkApiClient by lazy { TalkApiClient() }
    }
}
