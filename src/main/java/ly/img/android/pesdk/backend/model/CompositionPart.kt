package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource

/**
 * CompositionPart is a sub section of the in editor composition.
 */
interface CompositionPart {

    // Following are values around this part in the currently edited composition

    /**
     * Points to the part on the left side if you go via the time line.
     */
    var prevItem: CompositionPart?

    /**
     * Points to the part on the right side if you go via the time line.
     */
    var nextItem: CompositionPart?

    /**
     * The start time of this part in the global composition in nanoseconds
     */
    val globalStartInNano: Long

    /**
     * The end time of this part in the global composition in nanoseconds
     */
    val globalEndInNano: Long

    /**
     * The duration of this part in the global composition in nanoseconds
     */
    val durationInNano: Long

    /**
     * Returns true if this is the last part in the composition
     */
    val isLast: Boolean

    // Trim values local for this part

    /**
     * Start time of this part in the local scale counted at start=0 in nanoseconds
     */
    var trimStartInNano: Long

    /**
     * End time of this part in the local scale counted at start=0 in nanoseconds
     */
    var trimEndInNano: Long

    /**
     * Duration of this part in the local scale counted at start=0 in nanoseconds
     */
    val trimDurationInNano: Long

    /**
     * Returns true if this part is trimmed
     */
    val isTrimmed: Boolean

    // Sources of this part

    /**
     * Gets the video source of this part
     */
    val videoSource: VideoSource

    /**
     * Gets the audio source of this part
     */
    val audioSource: AudioSource

    /**
     * Converts a presentation time of this part into the global composition time
     */
    fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long

    /**
     * Converts a global composition time into the presentation time of this part
     */
    fun getInternalPresentationTimeInNano(
        globalPresentationTimeInNano: Long,
        clamp: Boolean = false
    ): Long

    /**
     * Add a listener to this part
     */
    fun addListener(listener: CompositionPartUpdateListener)

    /**
     * Remove a listener from this part
     */
    fun removeListener(listener: CompositionPartUpdateListener)

}
