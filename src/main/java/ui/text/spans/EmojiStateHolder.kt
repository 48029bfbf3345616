/*
 * Builds one shared emoji tracker; emojiReady stays null when EmojiCompat is not configured.
 */
package ui.text.spans

import androidx.emoji2.text.EmojiCompat

internal object EmojiStateHolder {
    val emojiState = EmojiCompatState().apply {
        emojiReady =
            if (EmojiCompat.isConfigured()) getEmojiReady() else null
    }
}
