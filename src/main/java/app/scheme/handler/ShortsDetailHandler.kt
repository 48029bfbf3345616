/*
 * Builds the arguments for ShortsPlayerActivity.start from the clip_id, list_type and list_value
 * parameters, filling gaps with defaults.
 */
package app.scheme.handler

import android.content.Context
import app.handlers2.SchemeHandler
import app.handlers2.SchemeLink
import kr.zalnobex.me.idus.api.model.video.VideoListType
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.scheme.Scheme

class ShortsDetailHandler : SchemeHandler {
    override val scheme: Scheme
        get() = Scheme.SHORTS_DETAIL

    override fun handle(context: Context, scheme: SchemeLink) {
        val params = scheme.params
        val clipId = params["clip_id"]
        val listType = params["list_type"]

        // list_type is uppercased and looked up in VideoListType; a missing or unknown name, such
        // as "foo", falls back to ARTIST.
        val finalListType = try {
            listType?.uppercase()?.let { VideoListType.valueOf(it) }
        } catch (e: Exception) {
            null
        } ?: VideoListType.ARTIST

        val initialListValue = params["list_value"]
        // Only RELATED_CLIP without an explicit list_value gets a derived value; for example,
        // clip_id 42 gives "recommend-clip:42".
        val listValue = if (finalListType == VideoListType.RELATED_CLIP && initialListValue == null) {
            "recommend-clip:$clipId"
        } else {
            initialListValue
        }

        // An unparsable clip id becomes -1
        val finalClipId = clipId?.let {
            try {
                it.toLong()
            } catch (e: NumberFormatException) {
                -1L
            }
        }

        ShortsPlayerActivity.start(
            context,
            finalClipId,
            listValue,
            finalListType
        )
    }
}
