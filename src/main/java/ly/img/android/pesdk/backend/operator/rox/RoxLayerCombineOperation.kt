/*
 * Builds the composited editor image on the GPU. It maps the requested output region back into
 * source coordinates and fetches only that part of the source image as a texture. It draws the
 * source into one of two frame buffers and then draws every layer from LayerListSettings, plus a
 * watermark layer when the product has one. Layers that need a backdrop swap the two frame buffers
 * mid-pass, so `currentBufferIndex` is shared state and decides which buffer is finally returned.
 * The operation is re-flagged dirty when any of the annotated state events fire.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.Color
import android.opengl.GLES20
import kr.zalnobex.me.idus.R
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlShape
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer
import ly.img.android.pesdk.backend.layer.base.GlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.opengl.programs.GlProgramShapeDraw

class RoxLayerCombineOperation : RoxGlOperation() {


  private val showState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

  private val listSettings by lazy { stateHandler.getStateModel(LayerListSettings::class.java) }

  private val transformSettings by lazy { stateHandler.getStateModel(TransformSettings::class.java) }

  /**
   * Read once when the operation is set up.
   */
  private val hasWatermark by SetupInit { listSettings.product.hasWatermark() }
  private val watermarkLayer by SetupInit { WatermarkGlLayer(stateHandler) }
  /**
   * Two 1x1 buffers that are resized per request; `currentBufferIndex` alternates between them.
   */
  private val bufferTexture by SetupInit {
    List(2) {
      GlFrameBufferTexture(1, 1).apply {
        setBehave(GLES20.GL_NEAREST, GLES20.GL_CLAMP_TO_EDGE)
      }
    }
  }
  private val shapeDrawProgram by SetupInit { GlProgramShapeDraw() }
  private val glScissor by SetupInit { GlClearScissor() }
  private val imageShape by SetupInit { GlRect(GlShape.DEFAULT_VERTICES, false) }
  /**
   * Texture coordinates run from 0 to 6 on both axes, and the texture uses GL_REPEAT, so the
   * transparency pattern tiles six times across the full stage.
   */
  private val stageShape by SetupInit {
    GlRect(
      floatArrayOf(-1f, 1f, -1f, -1f, 1f, 1f, 1f, -1f),
      floatArrayOf(0f, 0f, 0f, 6f, 6f, 0f, 6f, 6f),
      true
    )
  }
  private val transparentIdentityTexture by SetupInit {
    GlImageTexture().apply {
      setBehave(GLES20.GL_LINEAR, GLES20.GL_REPEAT)
      setBitmap(
        ImageSource.create(R.drawable.imgly_transparent_identity).bitmap!!
      )
    }
  }

  override val estimatedMemoryConsumptionFactor: Float
    get() = 1f

  init {
    canCache = false
  }


  /**
   * Index of the buffer being recorded into; with two buffers it toggles 0→1→0 on each swap.
   */
  private var currentBufferIndex = 0

  // Switches to the next buffer, copies the previous content into it and returns the previous buffer
  private fun getAndSwapBackdrop(): GlFrameBufferTexture {
    // With index 0, buffer 0 is finished and returned as the backdrop while recording continues in
    // buffer 1.
    val outBackdropFrameBuffer = bufferTexture[currentBufferIndex]
    currentBufferIndex = (currentBufferIndex + 1) % bufferTexture.size
    val newBackdrop = bufferTexture[currentBufferIndex]
    outBackdropFrameBuffer.stopRecord()
    GlFrameBufferTexture.copyFrom(newBackdrop, outBackdropFrameBuffer)
    newBackdrop.startRecord(Color.TRANSPARENT, false)
    return outBackdropFrameBuffer
  }

  private fun getBackdrop(layer: GlBackdropLayer): GlFrameBufferTexture? {
    return if (layer.needBackdrop()) getAndSwapBackdrop() else null
  }

  private fun renderLayer(
    layer: LayerI,
    layerRequest: Request,
    isStaticLayerDisable: Boolean
  ): Boolean {
    // A layer is skipped only when it is relative to the crop and static layers are disabled
    // (preview with canvas mode 32); otherwise it is drawn.
    if (!layer.isRelativeToCrop || !isStaticLayerDisable) {
      when (layer) {
        is GlLayer -> layer.glDrawLayer(layerRequest)
        is GlBackdropLayer -> layer.glDrawLayer(layerRequest, getBackdrop(layer))
      }
    }
    // Returns true in every case, so the layer loop in doOperation never stops early on its own.
    return true

  }

  override fun doOperation(requested: Requested): GlTexture {
    // In export (non-preview) requests cropMode is false, and crop and ingestible region both fall
    // back to `showState.imageRectF`.
    val cropMode = requested.isPreviewMode && !showState.hasCanvasMode(16)
    val transformation = transformSettings.obtainImageTransformation()
    var renderingOk = false
    val isStaticLayerDisable = requested.isPreviewMode &&
      showState.hasCanvasMode(32)
    val isTransparentBackgroundEnable = requested.isPreviewMode &&
      showState.outputWithTransparency()

    // Rects and transformations obtained in this mark are all released together by
    // `mark.recycle()` below.
    val mark = RecyclerMark.obtain()
    val inverseTransformation = transformation.obtainInvertedIn(mark)

    val crop: MultiRect
    val ingestibleRegion: MultiRect // Like the crop, but transform to the source region

    if (cropMode) {
      crop = transformSettings.getCropRect(MultiRect.obtainIn(mark))
      ingestibleRegion = MultiRect.obtainIn(mark, crop).mapRectWith(inverseTransformation)
    } else {
      crop = showState.imageRectF
      ingestibleRegion = showState.imageRectF
    }


    // The requested region is mapped back into source space and clipped to what may be read. For
    // example, a mapped rect of (10.4, 5.6, 100.2, 80) intersected with (0, 0, 90, 90) gives
    // (10.4, 5.6, 90, 80) before being rounded outward.
    val sourceRegion = MultiRect.obtainIn(mark, requested.region)
    sourceRegion.mapRectWith(inverseTransformation)
    sourceRegion.intersect(ingestibleRegion)
    sourceRegion.roundOut()

    // Render Image to Base Texture
    val sourceRequest = Request.generateSourceRequest(requested)
    sourceRequest.setRegion(sourceRegion)
    var sourceTexture = requestSourceAsTexture(sourceRequest)
    sourceRequest.recycle()

    if (cropMode) {
      glScissor.setScissor(crop, requested.region)
    }
    if (isTransparentBackgroundEnable) {
      if (cropMode) {
        glScissor.enable()
      }
      val stage = stageShape
      val stageProgram = shapeDrawProgram
      stage.enable(stageProgram)
      stageProgram.setUniformImage(transparentIdentityTexture)
      stage.draw()
      stage.disable()
      if (cropMode) {
        glScissor.disable()
      }
    }

    // The current buffer becomes the output, sized to the request in pixels.
    val outputTexture = bufferTexture[currentBufferIndex]
    outputTexture.changeSize(requested.width, requested.height)
    outputTexture.startRecord(Color.TRANSPARENT, true)

    if (cropMode) {
      glScissor.enable()
    }
    // The image is placed in the pixels of the requested region, whose origin is its own corner.
    mark.add(Transformation.obtain(transformation)).let { stageTransformation ->
      stageTransformation.postTranslate(-requested.region.left, -requested.region.top)
      imageShape.setShape(sourceRegion, stageTransformation, requested.width, requested.height)
    }
    val image = imageShape
    val imageProgram = shapeDrawProgram
    image.enable(imageProgram)
    imageProgram.setUniformImage(sourceTexture)
    image.draw()
    image.disable()
    if (cropMode) {
      glScissor.disable()
    }

    mark.recycle()

    // Render layers in list order
    GLES20.glEnable(GLES20.GL_BLEND)
    // Source-over blending with premultiplied alpha.
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)

    // The read lock is released in `finally`, even if drawing throws.
    listSettings.acquireLayerReadLock()
    try {
      val layerList = listSettings.layerSettingsList
      try {
        val layerRequest = Request.generateSourceRequest(requested)
        layerRequest.setTransformation(transformation)
        var layersOk = true
        var il = 0
        val nl = layerList.size
        // Once layersOk is false, the remaining layers are skipped, but the loop still runs to the
        // end.
        while (il < nl) {
          if (layersOk) {
            val layer = layerList[il].getLayer()
            layersOk = renderLayer(layer, layerRequest, isStaticLayerDisable)
          }
          // Resets the blend function after each layer, so the next layer starts from the same
          // state whatever the previous one set.
          GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
          il++
        }
        if (hasWatermark) {
          renderLayer(watermarkLayer, layerRequest, isStaticLayerDisable)
          GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
        }
        layerRequest.recycle()
        renderingOk = layersOk
      } catch (ignore: Exception) {
      }
    } finally {
      listSettings.releaseLayerReadLock()
    }

    transformation.recycle()

    if (!renderingOk) {
      flagAsIncomplete()
    }

    // Layer backdrops may have swapped buffers, so the current index is read only here, after all
    // drawing is done.
    return bufferTexture[currentBufferIndex].also { it.stopRecord() }
  }

  /**
   * Each listed state event calls flagAsDirty; the override only forwards to super so the
   * annotation can attach.
   */
  @OnEvent(
    "EditorShowState.CANVAS_MODE",
    "HistoryState.HISTORY_CREATED",
    "LayerListSettings.LAYER_LIST",
    "LayerListSettings.PREVIEW_DIRTY",
    "TransformSettings.TRANSFORMATION"
  )
  override fun flagAsDirty() {
    super.flagAsDirty()
  }
}
