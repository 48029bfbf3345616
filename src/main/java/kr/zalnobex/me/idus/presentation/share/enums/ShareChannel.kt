package kr.zalnobex.me.idus.presentation.share.enums

/**
 * The lowercase constant names are kept as written, so their name() strings differ from uppercase
 * style.
 */
enum class ShareChannel {
    kakaotalk,
    instagram,
    copy_url,
    others
}
