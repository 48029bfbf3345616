/*
 * Carries an artist feed post as share data and flattens it into an ordered string map of share
 * parameters. The map holds the story uuid, artist name, description, one scheme link stored under
 * both the Android and iOS keys, and one numbered entry for each feed image.
 */
package app.share.info

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShareArtistFeedInfo(
    val artistName: String,
    val feedUuid: String,
    val feedDescription: String,
    val feedImages: List<String>
) : ShareInfo, Parcelable {

    override val title: String get() = feedDescription
    override val uuid: String get() = feedUuid
    override val imageUrl: String get() = ""
    override val id: String get() = feedUuid
    override val productParams: List<Map<String, String>> get() = emptyList()
    override val description: String get() = feedDescription

    override fun buildShareParams(
        formatScheme: String,
        webDomain: String,
        webPath: String,
        schemeQueryParams: String
    ): LinkedHashMap<String, String> {

        // Keys are numbered from 1, so images [a, b] give image_url_1=a and image_url_2=b; an
        // empty list adds no image keys.
        val feedImageParams = feedImages.mapIndexed { index, imageUrl ->
            String.format("image_url_%d", index + 1) to imageUrl
        }.toMap()

        val storyUuid = feedUuid

        val schemeUrl = StringBuilder().apply {
            // formatScheme is a format pattern with the uuid as its argument; the extra query is
            // appended after "&" only when non-empty.
            append(String.format(formatScheme, storyUuid))
            if (schemeQueryParams.isNotEmpty()) {
                append("&")
                append(schemeQueryParams)
            }
        }.toString()

        return linkedMapOf(
            "story_uuid" to storyUuid,
            "artist_name" to artistName,
            "description" to feedDescription,
            "scheme_and" to schemeUrl,
            "scheme_ios" to schemeUrl
        ).apply {
            // Image entries are put after the fixed keys, so they come last in insertion order.
            putAll(feedImageParams)
        }
    }
}
