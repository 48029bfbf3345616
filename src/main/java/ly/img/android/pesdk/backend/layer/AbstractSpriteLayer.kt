/*
 * Decides whether a sprite layer can be moved, selected or drawn. The checks compare the settings'
 * start and end times with the presentation time of the current video frame. The state models are
 * fetched lazily from the state handler on first use.
 */
package ly.img.android.pesdk.backend.layer

import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * This abstract class provides some basic helper methods for sprite layer.
 *
 * @see SpriteLayerSettings
 * @see StickerLayerSettings
 * @see TextLayerSettings
 */
abstract class AbstractSpriteLayer(stateHandler: StateHandler, private val settings: SpriteLayerSettings) : GlLayer(stateHandler) {

  private val loadState: LoadState by lazy { this.stateHandler.getStateModel(LoadState::class.java) }
  private val videoState: VideoState by lazy { this.stateHandler.getStateModel(VideoState::class.java) }

  private fun isInTimeRange(): Boolean {
    val startTimeInNano = settings.startTimeInNano
    val endTimeInNano = settings.endTimeInNano
    val framePresentationTimeInNano = videoState.framePresentationTimeInNano
    // Both ends are inclusive. With start 0 and end 1_000_000_000, a frame at exactly
    // 1_000_000_000 ns still counts as in range.
    return startTimeInNano <= framePresentationTimeInNano &&
        framePresentationTimeInNano <= endTimeInNano
  }

  fun isMovable(): Boolean {
    return settings.isInEditMode || settings.isInTempMoveMode()
  }

  override fun isSelectable(): Boolean {
    // An enabled layer can be selected at any time. A disabled one can be selected only inside its
    // time range.
    return this.isEnabled || isInTimeRange()
  }

  override fun shouldDrawLayer(): Boolean {
    // Because && binds tighter than ||, this reads as (enabled && trim mode) || in range. A layer
    // inside its time range is drawn even when disabled.
    return this.isEnabled && videoState.inTrimMode || isInTimeRange()
  }
}
