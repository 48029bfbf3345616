/*
 * Lists the share destinations; the log service sends each constant's name as the click's object
 * name.
 */
package kr.jalveren.iduscommon.v2.presentation.common.share.enums

enum class ShareChannel {
    kakaotalk,
    instagram,
    copy_url,
    others
}
