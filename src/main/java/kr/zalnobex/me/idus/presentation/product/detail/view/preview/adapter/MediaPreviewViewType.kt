/*
 * Distinguishes the two media kinds a preview item can show: an image or a video.
 */
package kr.zalnobex.me.idus.presentation.product.detail.view.preview.adapter

enum class MediaPreviewViewType { IMAGE, VIDEO }
