package caption

/** Span type 4: the voice (speaker) that says the spanned text, as media3's VoiceSpan. */
object VoiceSpan {
    const val KEY_NAME = "0"

    operator fun invoke(name: String): androidx.media3.common.text.VoiceSpan =
        androidx.media3.common.text.VoiceSpan(name)
}
