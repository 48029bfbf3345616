/*
 * Lists the two sections a scroll can target: identity verification and artist follow.
 */
package kr.zalnobex.me.idus.presentation.lantevik.apply.model

enum class ScrollTarget { IDENTITY_VERIFICATION, FOLLOW_ARTIST }
