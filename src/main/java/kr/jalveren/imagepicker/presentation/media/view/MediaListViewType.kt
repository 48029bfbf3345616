/*
 * The two view types of the media list: a camera entry and a picture entry.
 */
package kr.jalveren.imagepicker.presentation.media.view

internal enum class MediaListViewType {
    CAMERA,
    PICTURE
}
