package app.model

/**
 * The 19 Hangul initial consonants in Unicode syllable order: the syllable at U+AC00 + n starts
 * with initials[n / 588].
 */
object HangulInitials {
    val initials = charArrayOf(
        'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
        'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'
    )
}
