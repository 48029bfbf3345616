/*
 * Acts as a render-chain operator that either passes the whole stage's source texture through or,
 * while EditorSaveState is in export mode, drives an export saver one chunk per call. A saver is
 * picked once per export: the video saver for video sources, with PNG as the fallback, or JPEG or
 * PNG from the export format. The saver is stored in EditorSaveState. The operator re-flags itself
 * dirty until the saver finishes, then notifies the state and clears the saver. GL context loss
 * and recreation are forwarded to the saver, and companion counters shared by all instances decide
 * whether saving runs at low priority.
 */
package ly.img.android.pesdk.backend.operator.rox

import androidx.annotation.Keep
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.constant.ExportFormat
import ly.img.android.pesdk.backend.model.state.EditorSaveState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.backend.operator.rox.saver.AbstractRoxSaver
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverJPEG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverPNG
import ly.img.android.pesdk.backend.operator.rox.saver.RoxSaverVideo
import ly.img.android.pesdk.backend.operator.rox.saver.setLowPriority
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.opengl.programs.GlProgramShapeDraw
import java.util.concurrent.atomic.AtomicInteger

@Keep
open class RoxSaveOperation : RoxGlOperation() {

  private val loadState: LoadState by lazy { stateHandler.getStateModel(LoadState::class.java) }

  private val showState: EditorShowState by lazy {
    stateHandler.getStateModel(EditorShowState::class.java)
  }

  private val saveState: EditorSaveState by lazy {
    stateHandler.getStateModel(EditorSaveState::class.java)
  }

  private val saveSettings: SaveSettings by lazy {
    stateHandler.getStateModel(SaveSettings::class.java)
  }

  /**
   * Looks up the same state class as saveState, so both fields read the same saver and export
   * flags.
   */
  private val editorSaveState: EditorSaveState by lazy {
    stateHandler.getStateModel(EditorSaveState::class.java)
  }

  private val screenShape: GlRect by SetupInit { GlRect() }

  private val drawToScreenProgram: GlProgramShapeDraw by SetupInit { GlProgramShapeDraw() }


  /**
   * Set in onRelease and cleared on the next doOperation, so the saver gets onGlContextCreated
   * once per lost context.
   */
  private var contextLost = false

  override var estimatedMemoryConsumptionFactor: Float = 0f



  /**
   * True from the first export chunk until the saver finishes, so initSaver and the render acquire
   * run once and the release is paired with the acquire.
   */
  private var isStarted = false

  /**
   * A saver already in saveState is kept, so an export continues across calls instead of
   * restarting.
   */
  private fun initSaver() {
    if (saveState.getCurrentSaver() != null) {
      return
    }

    val saver: AbstractRoxSaver
    if (loadState.sourceType === LoadState.SourceType.VIDEO) {
      // The video saver is created by reflection; if that fails, the PNG saver is used instead.
      saver = try {
        // Touching classLoadMarker loads RoxSaverVideo inside the try, so a missing class ends in
        // the NoClassDefFoundError branch.
        val videoSaverMarker = RoxSaverVideo.classLoadMarker
        RoxSaverVideo::class.java.getConstructor(RoxSaveOperation::class.java).newInstance(this)
      } catch (e: Exception) {
        RoxSaverPNG(this)
      } catch (e: NoClassDefFoundError) {
        RoxSaverPNG(this)
      }

    } else {
      val exportFormat = editorSaveState.determineExportFormat()

      // Any format other than JPEG or PNG aborts the export with a RuntimeException.
      saver = when (exportFormat) {
        ExportFormat.IMAGE_JPEG -> RoxSaverJPEG(this)
        ExportFormat.IMAGE_PNG -> RoxSaverPNG(this)
        else -> throw RuntimeException(
            "Can not save unknown format")
      }
    }

    saveState.setCurrentSaver(saver)
  }


  /**
   * Does nothing when no preview display is attached.
   */
  fun showTextureInPreview(texture: GlTexture, destination: MultiRect? = null) {
    if (showState.currentPreviewDisplay == null) {
      return
    }

    var realRect = destination
    if (realRect == null) {
      // Each rect obtained here is chained onto the mark, so the single recycle after setShape
      // frees all of them.
      val mark = RecyclerMark.obtain()
      realRect = showState.obtainVisibleImageRegion()
      mark.last.setAlsoRecyclable(realRect)
      mark.last = realRect

      // Fits the visible region's size centered into the stage, and throws when no GL viewport is
      // current.
      screenShape.setShape(MultiRect.generateCenteredRect(realRect.width, realRect.height, showState.stageWidth.toFloat(), showState.stageHeight.toFloat()).also {
        mark.last.setAlsoRecyclable(it)
        mark.last = it
        it.flipVertical()
      }, null, GlViewport.current?.rect?.width() ?: throw IllegalStateException("No current Viewport"), GlViewport.current?.rect?.height()
          ?: throw IllegalStateException("No current Viewport"))

      mark.recycle()
    }

    screenShape.enable(drawToScreenProgram)

    drawToScreenProgram.setUniformImage(texture)
    screenShape.draw()

    screenShape.disable()
  }

  override fun doOperation(requested: Requested): GlTexture? {
    if (contextLost) {
      contextLost = false
      saveState.getCurrentSaver()?.onGlContextCreated()
    }

    if (editorSaveState.isInExportMode) {
      if (!isStarted) {
        isStarted = true
        if (!isHeadlessRendered) {
          ThreadUtils.acquireGlRender()
        }

        initSaver()
      }


      val saver = saveState.getCurrentSaver() ?: throw RuntimeException("Export Saver lost")

      // Low priority holds only when the editor is not in the foreground and both counters are
      // positive, e.g. background with one task and one low-priority acquire gives true;
      // foreground always gives false.
      saver.setLowPriority(!(showState.isForeground || instancedForceLowPriority.get() <= 0 || backgroundTaskCount.get() <= 0))

      // A non-null output is a texture the saver wants shown in the preview.
      val output = saver.doAChunkOfWork()
      if (output != null) {
        showTextureInPreview(output)
      }

      // On finish, the edit is saved, the export is reported, the render lock is released and the
      // saver is cleared so the next export builds a new one.
      if (saver.isFinished) {
        saveSettings.product?.saveEdit()

        editorSaveState.notifyExportDone()

        if (isStarted) {
          isStarted = false
          if (!isHeadlessRendered) {
            ThreadUtils.saveReleaseGlRender()
          }

        }

        saveState.setCurrentSaver(null)
      } else {
        // Schedules another doOperation so the next chunk runs.
        flagAsDirty()
      }

      return null
    } else {
      // Outside export mode, requests the non-preview source over the full stage size, recycling
      // the request once the texture exists.
      val sourceRequest = Request.generateSourceRequest(requested)
      sourceRequest.setIsPreviewMode(false)
      sourceRequest.region = MultiRect.obtain(0, 0, showState.stageWidth, showState.stageHeight)

      val texture = requestSourceAsTexture(sourceRequest)
      sourceRequest.recycle()

      return texture
    }
  }

  override fun glSetup(): Boolean {
    return true
  }

  override fun onRebound() {
    super.onRebound()
  }

  /**
   * The saver learns the context is gone now and is told of the new one on the next doOperation.
   */
  override fun onRelease() {
    super.onRelease()
    contextLost = true
    saveState.getCurrentSaver()?.onGlContextDestroyed()
  }

  companion object {
    /**
     * Static counters are shared by every instance, so each acquire call needs a matching release.
     */
    private val instancedForceLowPriority = AtomicInteger(0)
    private val backgroundTaskCount = AtomicInteger(0)

    @JvmStatic
    fun acquireBackgroundEncoding() {
      backgroundTaskCount.incrementAndGet()
    }

    @JvmStatic
    fun acquireLowPriorityBackgroundEncoding() {
      instancedForceLowPriority.incrementAndGet()
    }

    @JvmStatic
    fun backgroundEncodingIsRunning(): Boolean {
      return backgroundTaskCount.get() > 0
    }

    @JvmStatic
    fun releaseBackgroundEncoding() {
      backgroundTaskCount.decrementAndGet()
    }

    @JvmStatic
    fun releaseLowPriorityBackgroundEncoding() {
      instancedForceLowPriority.decrementAndGet()
    }
  }

}
