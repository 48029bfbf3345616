/*
 * The constant names are sent verbatim as the object name of share click logs.
 */
package kr.zalnobex.me.idus.v2.presentation.share.enums

enum class ShareChannel {
    kakaotalk, instagram, copy_url, others
}
