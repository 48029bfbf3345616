/*
 * Tracks whether EmojiCompat has finished loading and exposes this as a State that readers can
 * observe. getEmojiReady returns a fixed true when loading has already succeeded; otherwise it
 * returns a mutable false and registers a callback. The callback flips that state on success and
 * replaces the owner's emojiReady with a constant.
 */
package ui.text.spans

import androidx.compose.runtime.mutableStateOf
import androidx.emoji2.text.EmojiCompat
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState

internal class EmojiCompatState {
    // null if EmojiCompat is not configured
    @JvmField
    var emojiReady: State<Boolean>? = null

    /**
     * Each call when not yet loaded registers a new callback with its own state.
     */
    fun getEmojiReady(): State<Boolean> {
        val emojiCompat = EmojiCompat.get()
        return if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            ConstantState(true)
        } else {
            val state = mutableStateOf(false)
            emojiCompat.registerInitCallback(EmojiInitCallback(state, this))
            state
        }
    }

    class EmojiInitCallback(
        val state: MutableState<Boolean>,
        val owner: EmojiCompatState
    ) :
        EmojiCompat.InitCallback() {

        /**
         * Only the owner's field changes; the state handed out earlier stays false.
         */
        override fun onFailed(throwable: Throwable?) {
            owner.emojiReady = ConstantFalseHolder.falseState
        }

        /**
         * Readers holding the returned state see true, and later lookups get a constant.
         */
        override fun onInitialized() {
            state.value = true
            owner.emojiReady = ConstantState(true)
        }
    }
}
