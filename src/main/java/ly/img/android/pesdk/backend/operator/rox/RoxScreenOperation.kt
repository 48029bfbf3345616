/*
 * Renders the editor preview onto the current GL viewport. It maps the stage rectangle through the
 * inverted canvas transformation to get a source region, requests that region at a sample scale
 * tied to zoom, and draws the result with a shape-draw program. While display updates are blocked,
 * it draws a framebuffer copy of the previous result instead. When the product has branding, it
 * also draws a logo near the stage origin. A color pipette step samples a small pixel block around
 * the pipette position into the pipette state, and renderToBuffer runs the same pass while
 * recording into an offscreen framebuffer texture.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.util.Base64
import app.gl.PixelBuffer
import kotlin.math.roundToInt
import ly.img.android.ApplicationContextProvider
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.canvas.GlViewport
import ly.img.android.opengl.programs.GlProgramShapeDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RecyclerMark
import ly.img.android.pesdk.backend.model.state.ColorPipetteState
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMin

class RoxScreenOperation : RoxGlOperation() {
  override var estimatedMemoryConsumptionFactor = 0f

  private val showState by stateHandlerResolve<EditorShowState>()
  private val colorPipetteState by stateHandlerResolve<ColorPipetteState>()

  private val screenShape by RoxOperation.SetupInit {
    GlRect()
  }
  private val offscreenTexture by RoxOperation.SetupInit {
    GlFrameBufferTexture(1, 1)
        .apply {
          setBehave(GLES20.GL_LINEAR)
        }
  }
  private val shapeDrawProgram by RoxOperation.SetupInit() {
    GlProgramShapeDraw()
  }

  /**
   * Built on first use by Base64-decoding the embedded data with flags 0 and turning the bytes
   * into a bitmap, then kept for later frames.
   */
  private val brandingTexture by lazy {
    GlImageTexture().apply {
      setBehave(GLES20.GL_LINEAR)
      val byte = Base64.decode(ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation.Companion.BRANDING_LOGO_DATA, 0)
      val bitmap = BitmapFactory.decodeByteArray(byte, 0, byte.size)
      setBitmap(bitmap)
    }
  }

  private val brandingShape by lazy {
    GlRect().apply {
      // The rect matches the logo texture's pixel size and is flipped vertically before setShape;
      // it goes back to the MultiRect pool right after.
      val rect = MultiRect.obtain(0f, 0f, brandingTexture!!.width.toFloat(), brandingTexture!!.height.toFloat())
      rect.flipVertical()
      setShape(rect, null, brandingTexture!!.width, brandingTexture!!.height)
      rect.recycle()
    }
  }

  /**
   * Holds one ARGB int per pixel of the square magnifier preview, filled on each pipette sample.
   */
  private val argbBuffer = IntArray(ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation.Companion.COLOR_PICKER_PREVIEW_SIZE * ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation.Companion.COLOR_PICKER_PREVIEW_SIZE)
  private val rawBitmap = PixelBuffer(ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation.Companion.COLOR_PICKER_PREVIEW_SIZE, ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation.Companion.COLOR_PICKER_PREVIEW_SIZE)

  /**
   * Newest rendered texture, kept so a frozen copy can be taken once display updates become
   * blocked.
   */
  private var lastResult: GlTexture? = null
  /**
   * Non-null only while display updates are blocked and a previous result existed; released once
   * updates resume.
   */
  private var lastUpdateCopy: GlFrameBufferTexture? = null

  init {
    canCache = false
  }

  /**
   * The annotation makes the PREVIEW_DIRTY event of EditorShowState call this method, which only
   * forwards to the base class.
   */
  @OnEvent("EditorShowState.PREVIEW_DIRTY")
  override fun flagAsDirty() {
    super.flagAsDirty()
  }

  override fun doOperation(requested: Requested): GlFrameBufferTexture? {
    // Each pooled object obtained below is chained onto recyclerMark.last, so the single
    // recyclerMark.recycle() at the end releases all of them.
    val recyclerMark = RecyclerMark.obtain()

    val canvasTransformation = showState.obtainCanvasTransformation().also {
      recyclerMark.last.setAlsoRecyclable(it)
      recyclerMark.last = it
    }

    /*
     * This lines create the image cropRect that should be requested from the source image.
     */
    val sourceCropRect = MultiRect.obtainIn(recyclerMark, 0, 0, showState.stageWidth, showState.stageHeight).also {
      // With a canvas scale of 2 and no translation, a 1000x800 stage maps to a 500x400 source
      // region; roundOut widens fractional edges so no border pixel is dropped.
      it.mapRectWith(canvasTransformation.obtainInvertedIn(recyclerMark))
      it.roundOut()
    }

    // While display updates are blocked, a copy of the last result is shown instead of new renderings.
    val lastNonInteractiveImage = lastResult
    // The copy is made only on the first blocked frame; later blocked frames reuse it, and any
    // unblocked frame frees it.
    if (showState.displayUpdatesBlocked && lastNonInteractiveImage != null && lastUpdateCopy == null) {
      lastUpdateCopy = lastNonInteractiveImage.let { ui ->
        GlFrameBufferTexture(1, 1).apply {
          setBehave(GLES20.GL_LINEAR)
          GlFrameBufferTexture.copyFrom(this, ui)
        }
      }
    } else if (!showState.displayUpdatesBlocked) {
      lastUpdateCopy?.releaseGlContext()
      lastUpdateCopy = null
    }

    val blendRequest = Request.generateSourceRequest(requested).apply {
      setIsPreviewMode(true)
      region = sourceCropRect
      // Inverse horizontal zoom bounded by butMin(1f); zoomed out to scaleX 0.5 this gives 1 / 0.5
      // = 2.
      sourceSample = (1f / canvasTransformation.scaleX).butMin(1f)
    }

    /*
      Request the calculated image cropRect from the source.
    */
    val renderedImage: GlTexture = requestSourceAsTexture(blendRequest).also {
      // The request is recycled as soon as the texture exists, since only the texture is used
      // afterwards.
      blendRequest.recycle()
    }

    lastResult = renderedImage

    val displayImage: GlTexture = lastUpdateCopy ?: renderedImage

    // While blocked, neither the magnifier nor the shape geometry changes, so the frozen image
    // keeps the placement of the last unblocked frame.
    if (!showState.displayUpdatesBlocked) {
      updateMagnifierIfNeeded(displayImage)

      // Throws IllegalStateException when no GlViewport is current, so this pass needs an active
      // viewport.
      screenShape.setShape(sourceCropRect, canvasTransformation, GlViewport.current?.rect?.width()
          ?: throw IllegalStateException("No current Viewport"), GlViewport.current?.rect?.height()
          ?: throw IllegalStateException("No current Viewport"))
    }

    screenShape.apply {
      shapeDrawProgram.let { program ->
        enable(program)
        program.setUniformImage(lastUpdateCopy ?: displayImage)
      }
      draw()
      disable()
    }

    if (showState.product.hasBranding()) {
      // The logo is drawn at a third of its pixel size times uiDensity; a texture of width w at
      // uiDensity 2 draws 2w/3 wide, offset by 24 from both stage edges.
      val brandingSize = MultiRect.obtain(0f, 0f, (brandingTexture!!.width / 3f) * uiDensity, (brandingTexture!!.height / 3f) * uiDensity)
      val margin = 12 * uiDensity
      brandingSize.offset(margin, margin)
      recyclerMark.last.setAlsoRecyclable(brandingSize)
      recyclerMark.last = brandingSize

      brandingShape.setShape(brandingSize, null, showState.stageWidth, showState.stageHeight)
      brandingShape.apply {
        shapeDrawProgram.let { program ->
          enable(program)
          program.setUniformImage(brandingTexture!!)
        }
        draw()
        disable()
      }
    }

    recyclerMark.recycle()

    // Drawing goes straight into whatever target is bound, so no texture is handed on.
    return null
  }

  private fun updateMagnifierIfNeeded(texture: GlTexture) {
    if (colorPipetteState.isInEditMode) {

      // Reads and clears the dirty flag in one call; if it was set, the sampled color is committed
      // below, otherwise only the smoothed color moves.
      val notifyColorDirty = colorPipetteState.andRemoveColorDirtyFlag

      // readPixelsInto belongs to GlFrameBufferTexture, so any other texture is first copied into
      // a temporary one; the identity check at the release frees only that temporary.
      var textureToUse = (texture as? GlFrameBufferTexture)
      if (textureToUse == null) {
        textureToUse = GlFrameBufferTexture(1, 1).also { d ->
          d.setBehave(GLES20.GL_LINEAR)
          GlFrameBufferTexture.copyFrom(d, texture)
        }
      }

      // Converts stage coordinates to texture pixels; a 500-pixel-wide texture on a 1000-wide
      // stage gives 0.5, so pipette x 400 reads around column 200.
      val textureScaleX = textureToUse.width.toFloat() / showState.stageWidth
      val textureScaleY = textureToUse.height.toFloat() / showState.stageHeight

      // The block starts one padding before the pipette pixel on each axis; Y is mirrored as
      // textureHeight - 1 - y because GL rows count from the bottom.
      textureToUse.readPixelsInto(rawBitmap,
          (colorPipetteState.positionX * textureScaleX).roundToInt() - COLOR_PICKER_COLOR_PADDING,
          (textureToUse.textureHeight - 1f - colorPipetteState.positionY * textureScaleY).roundToInt() - COLOR_PICKER_COLOR_PADDING,
          COLOR_PICKER_PREVIEW_SIZE,
          COLOR_PICKER_PREVIEW_SIZE)
      if (textureToUse !== texture) textureToUse.releaseGlContext()

      // Copies the read pixels into argbBuffer flipped, undoing the bottom-up row order of the GL
      // read.
      rawBitmap.readPixelsFlipped(argbBuffer)
      colorPipetteState.setPreview(argbBuffer, COLOR_PICKER_PREVIEW_SIZE, COLOR_PICKER_PREVIEW_SIZE)

      if (notifyColorDirty) {
        colorPipetteState.takeColorFromPreview()
      } else {
        colorPipetteState.updateSmoothColor()
      }

    }
  }


  /**
   * Records into offscreenTexture, created at 1x1. Exceptions are printed, and stopRecord runs in
   * finally, so the texture is returned and recording is closed even when the pass throws.
   */
  fun renderToBuffer(): GlFrameBufferTexture {
    val t = offscreenTexture
    try {
      t.startRecord(0, true)
      val blendRequest = Request.obtain()
      blendRequest.setIsPreviewMode(true)
      doOperation(blendRequest)
      blendRequest.recycle()
    } catch (e: Exception) {
      e.printStackTrace()
    } finally {
      t.stopRecord()
    }
    return t
  }

  companion object {
    private const val BRANDING_LOGO_DATA = "iVBORw0KGgoAAAANSUhEUgAAARQAAABcCAMAAACY0rr+AAAAdVBMVEV9e3t+fHxvbW1LSko5NzcpKSkdHBwYFxcSEREjIyMxMTFCQEBWVFRLSUlhYGBWVFQJBwcAAAAEBAQeHBwrKSkNDAw5OTkHBwccHBwXFxcJCQk4Nzc4ODhCQkIqKSkyMDAkIyNBQEApKSkSEhIwMDANDQ1+fHxtWEw1AAAAJ3RSTlOAgIifr7/Q19/Ht6eXoJCY7//3z7/nr+/P1++wsKfAuMeowN+4539V4UI8AAAEaUlEQVR4Ae3bh5LzKBAE4DkcFtk/SMjhtNoc3/8NL23AqMVgFzWX/ulKGy341ONsgmh+IY2iKIqiKIqiKIqiKIqiKIqiKIqi/JxRFEVRFEVRFEVRFLNYrtbrK7teN5vtj/8EijuNp494N0lLmHP+hhZNF9LYzQUwP3IHMHjw7G/9xSjhNCv6yCpM0hNkGSbZYUf2fZjL4Uhn5tfcAUzHLXCAXUmgBEfTXCMKkuQyHitR6Cak2VKMD38PSgMtCAWURRe4jL4OhSYXbylmE5LcSqGMNMldAeU+lLKpQoGquJzXSFIoMD8Dj7IL5eyrUOiQq8oSiyKDAoPZIwqY1KrwKC6k8fQZi0URQhlxehCFnx3MtgaF7Pxpa7EoMigwPwOH8hDOTG9qUBxeGC5tJCkUnJ+OQfHh7DxWoGSq4qEogigHPEkZlAMUYr1svW+fhg6rUoECVSG8PR5JFCV4nJ5ZlOV0489x5zdTlk0FClRlix2+lUOB+ekYlI67l+bxPlcFisMLW0JRRFEsLmYOxaEJV/kKFKyKm/7kVg4F5mfIoeDvfGEfvgYFq9JCUaRQYH46BqX40NknqWoKEg9QFGEUi+cH1+ywCHzqUPxkDVAUIZR4h97QR5r4K1hzE07zQnIoMK2QWzmUuM3NdHquYM1wRSeN4kM2I8mhrOxkfuKV2SuuOdlGaMVRqGGKIojynM5PXMbLEtcckhh5FNMzRZFDcZP5efv+FlE8cy+ky8RWodAzUxQ5lLg0m+675VDwZDGzX4OSqcpIsihNMg6v8bD/OApTlVthlHR+3uIii+MjjMJUZSRhFOrj/Jxs+6mIEowsClOVW3GUIe7yBIIABV75aEVRmKqMJI4SN3+M985eAAWf0N6IojBVuZVHMXF+fDwuoOA9WiuJwlRlJHmUuNU+PtvnEQXvYBpBFKYqq78D5XV+K4hCd/lnpt1H0i49O9fWoDDPbEmjmADZzaOY0ivzvoMq1aNYLIo8CllAcfMoZAsnbcg/t2A2V9auPINSURQBlGd8xwqi4AJxhff5W4n918iZS1EGLIo8Cm41XOdQqGPei2Ie8XlffP35YGZRDquYNplIPA3yKHF5MbdZlBu8Tv54R5ffNv15rz/vJiiY4xlFkUdp4BTnUMiGs+MzZ9uVUcpFkUdx8CJqFsX3gQ8cD270mzJKuSjyKNTjqhEFN8hlpBgL5jxKqSjyKHg+HIdCz+eZ+CzKWEbhiyKPggA9sShxoUz6Ft9seXlTuKLIoxi4QWZQoCu8CfzDrozCF0UeBQt+y6OUVQovvLsyCl8UeRS8+vQsCjzGwTSGe/3mhcooWBRchDyKgZFHlCQ3WZYXRxDT4ekuo/iQxv9tKDA/DY/Cs/QfJBA/fJF5KqMwRalH8acx9BEz90Myxb/DtK8vfTLz66WhXNzwNo5rl1nd7Erxx/Uof0tat1z9meVTa/RDUKUoiqIoiqIoiqIoikZRFEVRFEVRFEVRFEVRFEVRFEVRFIUU4zPvvwMhNKPiPKnqaAAAAABJRU5ErkJggg=="

    /**
     * Seven density-independent pixels, rounded; at density 3 this is 21.
     */
    private val COLOR_PICKER_COLOR_PADDING = (ApplicationContextProvider.getAppResources().displayMetrics.density * 7f).roundToInt()
    /**
     * Always odd, so the pipette pixel sits in the center; at density 3 the preview is 21 * 2 + 1
     * = 43 pixels square.
     */
    private val COLOR_PICKER_PREVIEW_SIZE = COLOR_PICKER_COLOR_PADDING * 2 + 1
  }

}
