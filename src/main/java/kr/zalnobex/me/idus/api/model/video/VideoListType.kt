package kr.zalnobex.me.idus.api.model.video

/**
 * 비디오 리스트 타입
 */
enum class VideoListType {
    /**
     * Order matters if ordinal values are relied on.
     */
    ARTIST, RELATED_CLIP
}
