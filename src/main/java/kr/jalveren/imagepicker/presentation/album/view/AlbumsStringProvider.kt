/*
 * Holds a Context and names string codes, with RECENT_MEDIA as its sole code.
 */
package kr.jalveren.imagepicker.presentation.album.view

import android.content.Context

class AlbumsStringProvider(val context: Context) {
    enum class Code {
        RECENT_MEDIA
    }
}
