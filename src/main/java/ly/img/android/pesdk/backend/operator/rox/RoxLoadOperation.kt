/*
 * Supplies the source image as the bottom texture of the operation chain. glSetup creates the tile
 * texture and a shared square preview texture once, then uploads the source when load info is
 * ready. uploadImageToTexture swaps the source only when the URI changes. doOperation either
 * passes through a texture already supplied for the request (composition mode) or renders the
 * requested region into a framebuffer resized per request. In preview mode both paths also draw a
 * square crop into previewTexture.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.net.Uri
import android.opengl.GLES20
import kotlin.math.min
import kotlin.math.roundToInt
import kr.zalnobex.me.idus.R
import ly.img.android.opengl.canvas.GlObject
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.SourceTileTexture
import ly.img.android.opengl.textures.drawTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.operator.rox.models.Requested

/**
 * This [RoxOperation] is on the 'lowest' level.
 * In general it loads and provides the source image / video as a [GlTexture][ly.img.android.opengl.textures.GlTexture]
 */
open class RoxLoadOperation : RoxGlOperation() {

  companion object {
    /**
     * Held in the companion, so every instance draws into the same preview texture; null until the
     * first glSetup.
     */
    var previewTexture: GlFrameBufferTexture? = null
  }

  private lateinit var sourceTileTexture: SourceTileTexture
  var compositionMode: Boolean = false
  /**
   * True once an image source is set and false for video; it gates the incomplete flag on final
   * renders and the preloaded notification.
   */
  private var pictureLoaded: Boolean = false
  private var reloadNeeded: Boolean = false

  //region State models

  private val loadState: LoadState by lazy { stateHandler.getStateModel<LoadState>() }
  private val saveState: EditorSaveState by lazy { stateHandler.getStateModel<EditorSaveState>() }
  private val loadSettings: LoadSettings by lazy { stateHandler.getStateModel<LoadSettings>() }

  //endregion
  //region Overwrite operation methods

  override val estimatedMemoryConsumptionFactor: Float = 1f

  val previewShape by SetupInit { GlRect() }

  /** The render target, resized to each request. */
  private val frameBufferTexture by SetupInit {
    GlFrameBufferTexture(1, 1).apply { setBehave(GLES20.GL_LINEAR) }
  }

  /**
   * Return the image
   */
  override fun doOperation(requested: Requested): GlTexture {
    val oldTexture = sourceTextureAsRequestedOrNull(requested)
    if (oldTexture != null) {
      // Remembered so the next call without a passed-through texture recomputes pictureLoaded.
      compositionMode = true

      if (requested.isPreviewMode) {
        previewTexture?.let { previewTexture ->
          val region = MultiRect.obtain(0, 0, requested.width, requested.height)

          // The square's side is the shorter side: a 1000x600 request gives 600x600.
          val minSize = min(region.width, region.height)
          region.setSize(minSize, minSize)


          previewTexture.drawTexture(
            oldTexture,
            region,
            requested.width,
            requested.height,
            0,
            0
          )

          region.recycle()
        }
      }

      return oldTexture
    } else if (!requested.isPreviewMode && !pictureLoaded) {
      // The final render is marked incomplete but still continues below.
      flagAsIncomplete()
    }

    if (compositionMode) {
      compositionMode = false
      // On leaving composition mode, the picture counts as loaded only if a source is set and the
      // source type is an image.
      pictureLoaded = sourceTileTexture.imageSource != null && loadState.sourceType == LoadState.SourceType.IMAGE
    }

    if (!requested.isPreviewMode) {
      if (sourceTileTexture.imageSource == null) {
        // Final renders upload here if glSetup ran before the source info was ready.
        uploadImageToTexture()
      }
    } else if (reloadNeeded) {
      reloadNeeded = false
    }

    val width = requested.width
    val height = requested.height
    val renderTarget = frameBufferTexture
    renderTarget.changeSize(width, height)

    // A false result marks the output incomplete; on success the preloaded notification is sent
    // once per new image source, because isNewSource is cleared here.
    if (!sourceTileTexture.render(requested.region, renderTarget, !requested.isPreviewMode)) {
      flagAsIncomplete()
    } else {
      if (isNewSource && pictureLoaded) {
        isNewSource = false
        loadState.notifySourcePreloaded()
      }
    }

    if (requested.isPreviewMode) {
      previewTexture?.let { previewTexture ->
        val region = MultiRect.obtain(requested.region)

        val minSize = min(region.width, region.height)
        region.setSize(minSize, minSize)

        // Draws the square crop straight from the source tiles into the shared preview texture.
        sourceTileTexture.render(region, previewTexture, false)
        region.recycle()
      }
    }

    if (!canCache) {
      // Without caching, the result is marked dirty so the next request renders it again.
      flagAsDirty()
    }

    return renderTarget
  }

  override fun glSetup(): Boolean {
    // Objects are created only on the first setup; later setups reuse them.
    if (!::sourceTileTexture.isInitialized) {
      sourceTileTexture = SourceTileTexture().also {
        // Source changes mark the operation dirty, except during export.
        it.onChange = {
          if (!saveState.isInExportMode) flagAsDirty()
        }
      }

      // 72 units scaled by density: a density of 2.0 gives 144x144 pixels.
      previewTexture = GlFrameBufferTexture(
        (uiDensity * 72).roundToInt(),
        (uiDensity * 72).roundToInt()
      ).also {
        it.setBehave(GLES20.GL_LINEAR)
      }
    }



    // Setup succeeds only when the source info is ready, and the source is uploaded first.
    if (loadState.isSourceInfoReady()) {
      uploadImageToTexture()
      return true
    }
    return false
  }
  //endregion

  //region LOAD DATA

  var isNewSource = true
  private var sourceUri: Uri? = null

  override fun onRelease() {
    super.onRelease()
    // Cleared again only by a preview-mode doOperation.
    reloadNeeded = true
  }

  /**
   * Uploads the image of the current source to [sourceTileTexture]
   * if the source differs from the last known one.
   */
  @OnEvent("EditorShowState.IMAGE_RECT", ignoreReverts = true, doInitCall = false)
  open fun uploadImageToTexture() {
    // Does nothing before glSetup has created the tile texture.
    if (!::sourceTileTexture.isInitialized) {
      return
    }

    val loadUri = loadSettings.source
    // With an unchanged URI nothing is reset, so repeated events do not reload the source.
    if (sourceUri != loadUri) {
      when (loadState.sourceType) {
        // A broken source shows a placeholder drawable and leaves pictureLoaded unchanged.
        LoadState.SourceType.BROKEN -> sourceTileTexture.setSource(ImageSource.create(R.drawable.imgly_broken_or_missing_file))
        // For video, the tile texture's source is left as it is.
        LoadState.SourceType.VIDEO -> pictureLoaded = false
        else -> {
          pictureLoaded = true

          sourceTileTexture.setSource(ImageSource.create(loadSettings.source).apply {
            if (!saveState.isInExportMode) {
            }
          })

          canCache = true
        }
      }
      // The next successful render will send the preloaded notification.
      isNewSource = true
      sourceUri = loadUri
    }
  }

  //endregion
}
