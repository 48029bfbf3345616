package ly.img.android.pesdk.backend.model.state

import ly.img.android.pesdk.backend.decoder.AudioSource
import ly.img.android.pesdk.backend.decoder.VideoSource
import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.CompositionPartUpdateListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The video state's selected part: its range is the preview timer's range while it is selected. */
@RunWith(RobolectricTestRunner::class)
class VideoStateTest {

    /** A part that only has a global range and tells its listeners when that range is trimmed. */
    private class Part(override var globalStartInNano: Long, override val globalEndInNano: Long) : CompositionPart {
        private val listeners = ArrayList<CompositionPartUpdateListener>()
        override var prevItem: CompositionPart? = null
        override var nextItem: CompositionPart? = null
        override val durationInNano: Long get() = globalEndInNano - globalStartInNano
        override val isLast: Boolean get() = true
        override var trimStartInNano: Long = 0L
        override var trimEndInNano: Long = 0L
        override val trimDurationInNano: Long get() = durationInNano
        override val isTrimmed: Boolean get() = false
        override val videoSource: VideoSource get() = throw UnsupportedOperationException()
        override val audioSource: AudioSource get() = throw UnsupportedOperationException()
        override fun getGlobalPresentationTimeInNano(internalPresentationTimeInNano: Long): Long = internalPresentationTimeInNano
        override fun getInternalPresentationTimeInNano(globalPresentationTimeInNano: Long, clamp: Boolean): Long =
            globalPresentationTimeInNano
        override fun addListener(listener: CompositionPartUpdateListener) {
            listeners.add(listener)
        }
        override fun removeListener(listener: CompositionPartUpdateListener) {
            listeners.remove(listener)
        }

        fun trimStart(startInNano: Long) {
            globalStartInNano = startInNano
            for (listener in listeners.toList()) listener.onCompositionPartTrimUpdated(this)
        }
    }

    @Test
    fun aPartSelectedAgainStillMovesThePausedPreviewIntoItsTrimmedRange() {
        val videoState = VideoState()
        val part = Part(1_000L, 5_000L)
        videoState.selectedPart = part
        videoState.selectedPart = part

        // The paused preview stands at the part's start (1000); trimming the start to 2000 moves it there.
        part.trimStart(2_000L)
        assertEquals(2_000L, videoState.previewPlayTimeInNano)
    }
}
