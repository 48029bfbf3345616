package app.media3

/**
 * 버퍼 설정 정보
 */
data class BufferConfig(
    val minBufferMs: Int,                 // 최소 버퍼 (ms)
    val maxBufferMs: Int,                 // 최대 버퍼 (ms)
    val bufferForPlaybackMs: Int,         // 재생 시작에 필요한 버퍼 (ms)
    val bufferForPlaybackAfterRebufferMs: Int, // 리버퍼링 후 재생 시작에 필요한 버퍼 (ms)
    val backBufferMs: Int,                // 백 버퍼 크기 (ms)
    val prioritizeTimeOverSize: Boolean   // 크기보다 시간 기준 우선
) {
    /**
     * Shorthand for callers without back-buffer needs: the back buffer defaults to 0 ms and time
     * takes priority over size.
     */
    constructor(
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int
    ) : this(
        minBufferMs,
        maxBufferMs,
        bufferForPlaybackMs,
        bufferForPlaybackAfterRebufferMs,
        0,
        true
    )
}
