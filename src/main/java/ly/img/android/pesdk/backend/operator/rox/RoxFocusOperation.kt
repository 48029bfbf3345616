/*
 * Renders a focus (tilt-shift) blur of the requested region on the GPU, or passes the source
 * through unchanged when no focus mode is set. doOperation copies the image rectangle, builds a
 * mip-mapped copy of the source with overscan borders in updateSourceAsMipMap, then maps the focus
 * settings into image coordinates and calls one of the four blur methods. Each blur method runs
 * two passes: the chosen blur program first renders the source mip map into a second, pre-step mip
 * map level by level, then reads that pre-step mip map into one shared frame buffer texture. That
 * texture is what doOperation returns. It is overwritten on the next call, and its size is set by
 * updateSourceAsMipMap, so the mip map must be built before any blur method runs.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.opengl.textures.GlVirtualMipMapTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramGaussianBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramLinearBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramMirroredBlur
import ly.img.android.pesdk.backend.opengl.programs.GlProgramRadialBlur
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.utils.TransformedVector
import kotlin.math.ceil
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A GL operation that keeps its programs, two virtual mip map textures, one output frame buffer
 * and a scratch point array as instance state, so every render reuses the same GPU objects instead
 * of allocating new ones.
 */
class RoxFocusOperation : RoxGlOperation() {
    override val estimatedMemoryConsumptionFactor: Float = 2f

    private var needSourceMapRecreation = false

    /**
     * One program per focus mode; doOperation picks exactly one per render according to
     * focusSettings.focusMode.
     */
    private val radialBlurProgram by SetupInit { GlProgramRadialBlur() }
    private val linearBlurProgram by SetupInit { GlProgramLinearBlur() }
    private val mirroredBlurProgram by SetupInit { GlProgramMirroredBlur() }
    private val gaussianBlurProgram by SetupInit { GlProgramGaussianBlur() }
    /**
     * Holds the source copied at successive downscales; written by updateSourceAsMipMap and read
     * by the first pass of every blur method.
     */
    private val sourceVirtualMipMapTexture by SetupInit { GlVirtualMipMapTexture() }
    /**
     * Receives the first-pass blur output at the same level layout as the source mip map; read by
     * the second pass into frameBufferTexture.
     */
    private val preStepVirtualMipMapTexture by SetupInit { GlVirtualMipMapTexture() }
    /**
     * Created at 1x1 and resized to the requested size on every updateSourceAsMipMap call, with
     * linear filtering so the returned texture is sampled smoothly.
     */
    private val frameBufferTexture: GlFrameBufferTexture by SetupInit {
        return@SetupInit GlFrameBufferTexture(1, 1).apply {
            setBehave(GLES20.GL_LINEAR)
        }
    }

    /**
     * The update source function creates the source mipmap for the operation render loop.
     *
     * @param requested the requested render region
     */
    private fun updateSourceAsMipMap(requested: Requested): GlVirtualMipMapTexture {
        // The pooled source request is reused for every mip level, each time with a new region and
        // sampling, and is recycled once all levels are rendered.
        val sourceRequest = Request.generateSourceRequest(requested)

        // The maximum blur radius defines how many downscale steps are needed.
        val maxRadius = min(imageRect.width, imageRect.height) / requested.sourceSample / MAX_BLUR_RADIUS_DIVIDER
        val maxBlurSizeMapTextureBlurSteps = EXPORT_BLUR_STEPS
        // Example: a 4000x3000 image at source sample 1 gives 3000 / 1 / 20 = 150, then 150 / 5 =
        // 30, and ceil(log2(30)) = 5 downscale steps.
        val maxDownScaleSteps = ceil(log2(maxRadius / maxBlurSizeMapTextureBlurSteps)).toInt()

        sourceVirtualMipMapTexture.kX = 1f
        sourceVirtualMipMapTexture.kY = 1f

        val blurSizeMapTexture = sourceVirtualMipMapTexture

        val textureWidth = requested.width
        val textureHeight = requested.height
        val textureRect = requested.region

        // --- START INIT
        val downScaleSteps = if (requested.isPreviewMode) 1 else maxDownScaleSteps
        val generateBlurrySteps = if (requested.isPreviewMode) 0 else maxBlurSizeMapTextureBlurSteps

        // Num of extra texels needed to maintain the given downscales without aliasing
        val blurOverScan = generateBlurrySteps

        // The overscan is stored on the texture so the blur methods can copy it into the pre-step
        // mip map with the same layout.
        blurSizeMapTexture.blurOverScan = blurOverScan
        val mipMapInfo = blurSizeMapTexture.mipMapInfo
        blurSizeMapTexture.maxDownScaleSteps = downScaleSteps
        val maxSize = max(textureWidth, textureHeight) + (1 shl downScaleSteps) * blurOverScan
        // The level count grows only once the padded size exceeds half the max texture size. With
        // a max texture size of 4096 and maxSize 5000: 5000 / 2048 ≈ 2.44, log2 ≈ 1.29, ceil gives
        // 2, so the count is 3, capped at 8. A padded size up to 2048 gives a ratio clamped to 1,
        // log2 of 0, and a count of 1.
        blurSizeMapTexture.mipMapCount = 8.butMax(ceil(log2((maxSize / (GlTexture.maxTextureSize / 2.0)).butMin(1.0))).toInt() + 1)
        blurSizeMapTexture.width = textureWidth
        blurSizeMapTexture.height = textureHeight
        // True when more downscale steps are wanted than levels exist; only then does the last
        // level receive the enlarged overscan border computed in the loop.
        val needsToGenerateBlurredMaps = downScaleSteps > blurSizeMapTexture.levelCount

        // kX and kY convert texture pixels into region units. Example: a region 2000 units wide
        // rendered at 1000 pixels gives kX = 2, and the margins below are scaled by it.
        blurSizeMapTexture.kX = textureRect.width() / textureWidth
        blurSizeMapTexture.kY = textureRect.height() / textureHeight

        // Each level is rendered directly from the source at sampling 2^level, not by downsampling
        // the previous level.
        for (level in 0 until blurSizeMapTexture.levelCount) {
            val mipDownScale = 1 shl level
            // Use the full overscan border only for the smallest mip level, if blurred maps are needed.
            val isBlurredLastLevel = needsToGenerateBlurredMaps && level == (blurSizeMapTexture.levelCount - 1)
            // The last level stands in for all remaining downscale steps, so its border is scaled
            // by 2^(steps - level). Example: 4 steps, 2 levels, overscan 5: level 1 gets (1 shl 3)
            // * 5 = 40 texels of border, 80 in total.
            val blurOverScanLevel = if (isBlurredLastLevel) (1 shl (downScaleSteps - level)) * blurOverScan else blurOverScan
            val overScanSize = blurOverScanLevel * 2

            // Calculate the new texture size that will fit perfectly to the given downscale.
            val levelWidth = (textureWidth / mipDownScale + overScanSize).butMin(1)
            val levelHeight = (textureHeight / mipDownScale + overScanSize).butMin(1)

            // mipMapInfo packs four ints per level: width, height, one-side overscan and total
            // overscan, at offset 4 * level.
            blurSizeMapTexture.mipMapInfo[4 * level] = levelWidth
            blurSizeMapTexture.mipMapInfo[4 * level + 1] = levelHeight
            blurSizeMapTexture.mipMapInfo[4 * level + 2] = blurOverScanLevel
            blurSizeMapTexture.mipMapInfo[4 * level + 3] = overScanSize

            val fbTexture = blurSizeMapTexture.texture[level]
            // A single level uses trilinear mipmap filtering, the enlarged last level uses
            // nearest-mipmap linear filtering, and every other level uses plain linear filtering.
            if (blurSizeMapTexture.levelCount == 1) {
                fbTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else if (isBlurredLastLevel) {
                fbTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
            } else {
                fbTexture.setBehave(GLES20.GL_LINEAR)
            }

            // The size must be set before startRecord, because recording draws into the buffer at
            // its current size.
            fbTexture.changeSize(levelWidth, levelHeight)
            try {
                // Render to the FBO sized by changeSize()
                fbTexture.startRecord(0, true)

                val renderChunk = GlVirtualMipMapTexture.MipMapChunk.pool.obtain()
                renderChunk.width = levelWidth
                renderChunk.height = levelHeight
                // The overscan is counted in level texels, and each texel covers mipDownScale
                // source pixels. Example: 5 texels at level 2 give a margin of 20 source pixels on
                // each side.
                val margin = blurOverScanLevel * mipDownScale
                renderChunk.marginTop = margin
                renderChunk.marginLeft = margin
                renderChunk.marginRight = margin
                renderChunk.marginBottom = margin
                renderChunk.sourceSampling = mipDownScale
                // The relative offsets give the fraction of the level texture taken by one border.
                // Example: 5 / 510 ≈ 0.0098 per side.
                val overScan = blurOverScanLevel.toFloat()
                renderChunk.relativeTop = overScan / levelHeight
                renderChunk.relativeLeft = overScan / levelWidth
                renderChunk.relativeRight = renderChunk.relativeLeft
                renderChunk.relativeBottom = renderChunk.relativeTop

                // The blur overscan/margin is outside of the requested region and needs to be added
                val chunkRegion = renderChunk.region
                chunkRegion.set(textureRect)
                chunkRegion.addMargin(
                    renderChunk.marginLeft * blurSizeMapTexture.kX,
                    renderChunk.marginTop * blurSizeMapTexture.kY,
                    renderChunk.marginRight * blurSizeMapTexture.kX,
                    renderChunk.marginBottom * blurSizeMapTexture.kY
                )

                // The source is requested for the grown region at the level's sampling, so the
                // border texels hold real neighbouring image content rather than being left empty.
                val sourceTexture = requestSourceAsTexture(sourceRequest.setRegion(renderChunk.region).setSourceSampling(renderChunk.sourceSampling))

                // Copy the source into the current mip level
                val shape = blurSizeMapTexture.shape
                val drawProgram = blurSizeMapTexture.drawProgram
                shape.enable(drawProgram)
                drawProgram.setUniformImage(sourceTexture)
                shape.draw()
                shape.disable()

                renderChunk.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release fbo
                fbTexture.stopRecord()
            }
        }

        // Unused mip levels repeat the map size and over scan border of the last generated level
        for (i in blurSizeMapTexture.levelCount until 8) {
            val lastIndex = 4 * (blurSizeMapTexture.levelCount - 1)
            mipMapInfo[4 * i] = mipMapInfo[lastIndex]
            mipMapInfo[4 * i + 1] = mipMapInfo[lastIndex + 1]
            mipMapInfo[4 * i + 2] = mipMapInfo[lastIndex + 2]
            mipMapInfo[4 * i + 3] = mipMapInfo[lastIndex + 3]
        }

        // --- END INIT

        sourceRequest.recycle()

        // The output buffer is matched to the requested pixel size here, so the blur methods draw
        // into a correctly sized target without resizing it themselves.
        frameBufferTexture.changeSize(sourceVirtualMipMapTexture.width, sourceVirtualMipMapTexture.height)

        return sourceVirtualMipMapTexture
    }

    /**
     * Renders the gaussian blur of [regionRect] into the frame buffer texture.
     *
     * @param blurRadius The radius size of the blur
     * @param regionRect The requested region of the image
     */
    fun blurGaussian(blurRadius: Float, regionRect: MultiRect) {
        // The program is configured for the number of source levels before use(), so the program
        // it uses matches the current mip map.
        gaussianBlurProgram.setProgramConfig(
            virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            mipMapLevels = sourceVirtualMipMapTexture.levelCount
        )

        gaussianBlurProgram.use()
        // Maps the requested region into the image rectangle at the source texture size; every
        // blur method passes the same arguments.
        gaussianBlurProgram.setChunkWorldCords(
            regionRect,
            imageRect,
            sourceVirtualMipMapTexture.width,
            sourceVirtualMipMapTexture.height
        )

        gaussianBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width.toFloat(), sourceVirtualMipMapTexture.height.toFloat())

        // The radius is the value from doOperation, intensity times the maximum radius plus 1.
        gaussianBlurProgram.setUniformBlurRadius(blurRadius)

        // Create the pre step mip maps with the blur applied
        val preStepTexture = preStepVirtualMipMapTexture
        // The pre-step mip map copies the source mip map's size, overscan and step count, so both
        // textures share one level layout and the second pass can read it like the source.
        val textureWidth = sourceVirtualMipMapTexture.width
        val textureHeight = sourceVirtualMipMapTexture.height
        val blurOverScan = sourceVirtualMipMapTexture.blurOverScan
        val downScaleSteps = sourceVirtualMipMapTexture.maxDownScaleSteps
        preStepTexture.blurOverScan = blurOverScan
        val mipMapInfo = preStepTexture.mipMapInfo
        preStepTexture.maxDownScaleSteps = downScaleSteps
        val maxSize = max(textureWidth, textureHeight) + (1 shl downScaleSteps) * blurOverScan
        // Same level count formula as in updateSourceAsMipMap, so the level count here matches the
        // source when the inputs are equal.
        preStepTexture.mipMapCount = 8.butMax(ceil(log2((maxSize / (GlTexture.maxTextureSize / 2.0)).butMin(1.0))).toInt() + 1)
        preStepTexture.width = textureWidth
        preStepTexture.height = textureHeight
        val needsToGenerateBlurredMaps = downScaleSteps > preStepTexture.levelCount

        for (level in 0 until preStepTexture.levelCount) {
            val mipDownScale = 1 shl level

            // Use the full overscan border only for the smallest mip level, if blurred maps are needed.
            val isBlurredLastLevel = needsToGenerateBlurredMaps && level == (preStepTexture.levelCount - 1)
            // Same enlarged border rule as the source: only the last level grows when blurred maps
            // are needed.
            val blurOverScanLevel = if (isBlurredLastLevel) (1 shl (downScaleSteps - level)) * blurOverScan else blurOverScan
            val overScanSize = blurOverScanLevel * 2

            val width = (textureWidth / mipDownScale + overScanSize).butMin(1)
            val height = (textureHeight / mipDownScale + overScanSize).butMin(1)

            mipMapInfo[4 * level] = width
            mipMapInfo[4 * level + 1] = height
            mipMapInfo[4 * level + 2] = blurOverScanLevel
            mipMapInfo[4 * level + 3] = overScanSize

            // Filtering follows the same three-way choice as the source levels.
            val frTexture = preStepTexture.texture[level]
            if (preStepTexture.levelCount == 1) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else if (isBlurredLastLevel) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
            } else {
                frTexture.setBehave(GLES20.GL_LINEAR)
            }

            frTexture.changeSize(width, height)

            try {
                // Render to the FBO sized by changeSize()
                frTexture.startRecord(0, true)

                val renderChunk = GlVirtualMipMapTexture.MipMapChunk.pool.obtain()
                renderChunk.width = width
                renderChunk.height = height
                val margin = blurOverScanLevel * mipDownScale
                renderChunk.marginTop = margin
                renderChunk.marginLeft = margin
                renderChunk.marginRight = margin
                renderChunk.marginBottom = margin
                renderChunk.sourceSampling = mipDownScale
                val overScan = blurOverScanLevel.toFloat()
                renderChunk.relativeTop = overScan / height
                renderChunk.relativeLeft = overScan / width
                renderChunk.relativeRight = renderChunk.relativeLeft
                renderChunk.relativeBottom = renderChunk.relativeTop

                // The first pass passes the level's border fractions, so the program writes into
                // the padded level texture with the border kept.
                gaussianBlurProgram.setOffset(
                    renderChunk.relativeLeft,
                    renderChunk.relativeTop,
                    renderChunk.relativeRight,
                    renderChunk.relativeBottom
                )
                // The first pass uses delta (0.5, 0.5) and reads the source mip map.
                gaussianBlurProgram.setUniformDelta(0.5f, 0.5f)
                gaussianBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                gaussianBlurProgram.blitToViewPort()

                renderChunk.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release fbo
                frTexture.stopRecord()
            }
        }

        // Unused mip levels repeat the map size and over scan border of the last generated level
        for (i in preStepTexture.levelCount until 8) {
            val lastIndex = 4 * (preStepTexture.levelCount - 1)
            mipMapInfo[4 * i] = mipMapInfo[lastIndex]
            mipMapInfo[4 * i + 1] = mipMapInfo[lastIndex + 1]
            mipMapInfo[4 * i + 2] = mipMapInfo[lastIndex + 2]
            mipMapInfo[4 * i + 3] = mipMapInfo[lastIndex + 3]
        }

        val targetTexture = frameBufferTexture

        // Create the output texture
        try {
            // The second pass draws into the shared output buffer sized by updateSourceAsMipMap.
            targetTexture.startRecord(0, true)

            val voidSrc = 0f
            // The output has no overscan border, so all four offsets are zero.
            gaussianBlurProgram.setOffset(
                voidSrc,
                voidSrc,
                voidSrc,
                voidSrc
            )

            gaussianBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
            // The second pass reads the pre-step mip map, and the sign of the first delta
            // component is flipped to -0.5.
            gaussianBlurProgram.setUniformDelta(-0.5f, 0.5f)

            gaussianBlurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release fbo
            targetTexture.stopRecord()
        }
    }

    /**
     * Renders the linear focus blur of [regionRect] into the frame buffer texture.
     *
     * @param blurRadius The radius size of the blur
     * @param regionRect The requested region of the image
     * @param scaleContext The focus position, size and rotation in image coordinates
     */
    fun blurLinear(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {

        // The focus position and rotation come from the TransformedVector that doOperation filled
        // from the relative focus settings.
        val positionX = scaleContext.sourcePositionX
        val positionY = scaleContext.sourcePositionY
        val rotation = scaleContext.sourceRotation

        // Taken as the difference between the source height and width. Example: width 100 and
        // height 300 give 200.
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        // The scratch array holds two points as x0, y0, x1, y1. The start is the focus position
        // and the end lies gradientSize above it. Example: position (500, 500) and gradient 200
        // give end (500, 300) before rotation.
        dualPositionDummy[0] = positionX
        dualPositionDummy[1] = positionY
        dualPositionDummy[2] = positionX
        dualPositionDummy[3] = positionY - gradientSize

        // Rotating about the focus position leaves the start point in place and turns only the end
        // point. A rotation of zero leaves both points unchanged.
        val t = Transformation.obtain()
        t.setRotate(rotation, positionX, positionY)
        t.mapPoints(dualPositionDummy)
        t.recycle()

        linearBlurProgram.setProgramConfig(
            virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            mipMapLevels = sourceVirtualMipMapTexture.levelCount
        )

        linearBlurProgram.use()
        linearBlurProgram.setChunkWorldCords(
            regionRect,
            imageRect,
            sourceVirtualMipMapTexture.width,
            sourceVirtualMipMapTexture.height
        )

        linearBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width.toFloat(), sourceVirtualMipMapTexture.height.toFloat())

        linearBlurProgram.setUniformBlurRadius(blurRadius)

        // The rotated points are passed to the program in image coordinates.
        linearBlurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        linearBlurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // Create the pre step mip maps with the blur applied
        val preStepTexture = preStepVirtualMipMapTexture
        // The pre-step layout is built here in the same way as in blurGaussian.
        val textureWidth = sourceVirtualMipMapTexture.width
        val textureHeight = sourceVirtualMipMapTexture.height
        val blurOverScan = sourceVirtualMipMapTexture.blurOverScan
        val downScaleSteps = sourceVirtualMipMapTexture.levelCount
        preStepTexture.blurOverScan = blurOverScan
        val mipMapInfo = preStepTexture.mipMapInfo
        preStepTexture.maxDownScaleSteps = downScaleSteps
        val maxSize = max(textureWidth, textureHeight) + (1 shl downScaleSteps) * blurOverScan
        preStepTexture.mipMapCount = 8.butMax(ceil(log2((maxSize / (GlTexture.maxTextureSize / 2.0)).butMin(1.0))).toInt() + 1)
        preStepTexture.width = textureWidth
        preStepTexture.height = textureHeight
        val needsToGenerateBlurredMaps = downScaleSteps > preStepTexture.levelCount

        for (level in 0 until preStepTexture.levelCount) {
            val mipDownScale = 1 shl level

            // Use the full overscan border only for the smallest mip level, if blurred maps are needed.
            val isBlurredLastLevel = needsToGenerateBlurredMaps && level == (preStepTexture.levelCount - 1)
            val blurOverScanLevel = if (isBlurredLastLevel) (1 shl (downScaleSteps - level)) * blurOverScan else blurOverScan
            val overScanSize = blurOverScanLevel * 2

            val width = (textureWidth / mipDownScale + overScanSize).butMin(1)
            val height = (textureHeight / mipDownScale + overScanSize).butMin(1)

            mipMapInfo[4 * level] = width
            mipMapInfo[4 * level + 1] = height
            mipMapInfo[4 * level + 2] = blurOverScanLevel
            mipMapInfo[4 * level + 3] = overScanSize

            val frTexture = preStepTexture.texture[level]
            if (preStepTexture.levelCount == 1) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else if (isBlurredLastLevel) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
            } else {
                frTexture.setBehave(GLES20.GL_LINEAR)
            }

            frTexture.changeSize(width, height)

            try {
                // Render to the FBO sized by changeSize()
                frTexture.startRecord(0, true)

                val renderChunk = GlVirtualMipMapTexture.MipMapChunk.pool.obtain()
                renderChunk.width = width
                renderChunk.height = height
                val margin = blurOverScanLevel * mipDownScale
                renderChunk.marginTop = margin
                renderChunk.marginLeft = margin
                renderChunk.marginRight = margin
                renderChunk.marginBottom = margin
                renderChunk.sourceSampling = mipDownScale
                val overScan = blurOverScanLevel.toFloat()
                renderChunk.relativeTop = overScan / height
                renderChunk.relativeLeft = overScan / width
                renderChunk.relativeRight = renderChunk.relativeLeft
                renderChunk.relativeBottom = renderChunk.relativeTop

                // First pass: the linear program renders the source mip map into each padded
                // pre-step level.
                linearBlurProgram.setOffset(
                    renderChunk.relativeLeft,
                    renderChunk.relativeTop,
                    renderChunk.relativeRight,
                    renderChunk.relativeBottom
                )
                linearBlurProgram.setUniformDelta(0.5f, 0.5f)
                linearBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                linearBlurProgram.blitToViewPort()

                renderChunk.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release fbo
                frTexture.stopRecord()
            }
        }

        // Unused mip levels repeat the map size and over scan border of the last generated level
        for (i in preStepTexture.levelCount until 8) {
            val lastIndex = 4 * (preStepTexture.levelCount - 1)
            mipMapInfo[4 * i] = mipMapInfo[lastIndex]
            mipMapInfo[4 * i + 1] = mipMapInfo[lastIndex + 1]
            mipMapInfo[4 * i + 2] = mipMapInfo[lastIndex + 2]
            mipMapInfo[4 * i + 3] = mipMapInfo[lastIndex + 3]
        }

        // Second pass: the pre-step mip map is read into the output buffer with zero offsets and
        // delta (-0.5, 0.5).
        val targetTexture = frameBufferTexture

        // Create the output texture
        try {
            targetTexture.startRecord(0, true)

            val voidSrc = 0f
            linearBlurProgram.setOffset(
                voidSrc,
                voidSrc,
                voidSrc,
                voidSrc
            )

            linearBlurProgram.setUniformDelta(-0.5f, 0.5f)

            linearBlurProgram.setUniformImage(preStepVirtualMipMapTexture)

            linearBlurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release fbo
            targetTexture.stopRecord()
        }
    }

    /**
     * Renders the mirrored focus blur of [regionRect] into the frame buffer texture.
     *
     * @param blurRadius The radius size of the blur
     * @param regionRect The requested region of the image
     * @param scaleContext The focus position, size and rotation in image coordinates
     */
    fun blurMirrored(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {

        val positionX = scaleContext.sourcePositionX
        val positionY = scaleContext.sourcePositionY
        val rotation = scaleContext.sourceRotation

        // The focus width and the height minus width are both sent to the program, unlike the
        // linear mode, which encodes the gradient only in its end point.
        val focusSize = scaleContext.sourceWidth
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        // Two points 1000 units left and right of the focus position define a line through it.
        // After rotation this line follows the focus angle, while the start and end points stay
        // 2000 units apart.
        dualPositionDummy[0] = positionX - 1000f
        dualPositionDummy[1] = positionY
        dualPositionDummy[2] = positionX + 1000f
        dualPositionDummy[3] = positionY

        // Rotating about the focus position keeps the line's midpoint on the focus center.
        val t = Transformation.obtain()
        t.setRotate(rotation, positionX, positionY)
        t.mapPoints(dualPositionDummy)
        t.recycle()

        mirroredBlurProgram.setProgramConfig(
            virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            mipMapLevels = sourceVirtualMipMapTexture.levelCount
        )

        mirroredBlurProgram.use()
        mirroredBlurProgram.setChunkWorldCords(
            regionRect,
            imageRect,
            sourceVirtualMipMapTexture.width,
            sourceVirtualMipMapTexture.height
        )

        mirroredBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width.toFloat(), sourceVirtualMipMapTexture.height.toFloat())

        mirroredBlurProgram.setUniformBlurRadius(blurRadius)

        // Size and gradient are set alongside the two line points; the radial mode sends the same
        // pair.
        mirroredBlurProgram.setUniformSize(focusSize)
        mirroredBlurProgram.setUniformGradientSize(gradientSize)

        mirroredBlurProgram.setUniformStartPosition(dualPositionDummy[0], dualPositionDummy[1])
        mirroredBlurProgram.setUniformEndPosition(dualPositionDummy[2], dualPositionDummy[3])

        // Create the pre step mip maps with the blur applied
        val preStepTexture = preStepVirtualMipMapTexture
        // The pre-step mip map again copies the source layout, with the step count taken from
        // maxDownScaleSteps.
        val textureWidth = sourceVirtualMipMapTexture.width
        val textureHeight = sourceVirtualMipMapTexture.height
        val blurOverScan = sourceVirtualMipMapTexture.blurOverScan
        val downScaleSteps = sourceVirtualMipMapTexture.maxDownScaleSteps
        preStepTexture.blurOverScan = blurOverScan
        val mipMapInfo = preStepTexture.mipMapInfo
        preStepTexture.maxDownScaleSteps = downScaleSteps
        val maxSize = max(textureWidth, textureHeight) + (1 shl downScaleSteps) * blurOverScan
        preStepTexture.mipMapCount = 8.butMax(ceil(log2((maxSize / (GlTexture.maxTextureSize / 2.0)).butMin(1.0))).toInt() + 1)
        preStepTexture.width = textureWidth
        preStepTexture.height = textureHeight
        val needsToGenerateBlurredMaps = downScaleSteps > preStepTexture.levelCount

        for (level in 0 until preStepTexture.levelCount) {
            val mipDownScale = 1 shl level

            // Use the full overscan border only for the smallest mip level, if blurred maps are needed.
            val isBlurredLastLevel = needsToGenerateBlurredMaps && level == (preStepTexture.levelCount - 1)
            val blurOverScanLevel = if (isBlurredLastLevel) (1 shl (downScaleSteps - level)) * blurOverScan else blurOverScan
            val overScanSize = blurOverScanLevel * 2

            val width = (textureWidth / mipDownScale + overScanSize).butMin(1)
            val height = (textureHeight / mipDownScale + overScanSize).butMin(1)

            mipMapInfo[4 * level] = width
            mipMapInfo[4 * level + 1] = height
            mipMapInfo[4 * level + 2] = blurOverScanLevel
            mipMapInfo[4 * level + 3] = overScanSize

            val frTexture = preStepTexture.texture[level]
            if (preStepTexture.levelCount == 1) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else if (isBlurredLastLevel) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
            } else {
                frTexture.setBehave(GLES20.GL_LINEAR)
            }

            frTexture.changeSize(width, height)

            try {
                // Render to the FBO sized by changeSize()
                frTexture.startRecord(0, true)

                val renderChunk = GlVirtualMipMapTexture.MipMapChunk.pool.obtain()
                renderChunk.width = width
                renderChunk.height = height
                val margin = blurOverScanLevel * mipDownScale
                renderChunk.marginTop = margin
                renderChunk.marginLeft = margin
                renderChunk.marginRight = margin
                renderChunk.marginBottom = margin
                renderChunk.sourceSampling = mipDownScale
                val overScan = blurOverScanLevel.toFloat()
                renderChunk.relativeTop = overScan / height
                renderChunk.relativeLeft = overScan / width
                renderChunk.relativeRight = renderChunk.relativeLeft
                renderChunk.relativeBottom = renderChunk.relativeTop

                // First pass for the mirrored mode, using the same per-level offsets and delta as
                // blurGaussian.
                mirroredBlurProgram.setOffset(
                    renderChunk.relativeLeft,
                    renderChunk.relativeTop,
                    renderChunk.relativeRight,
                    renderChunk.relativeBottom
                )
                mirroredBlurProgram.setUniformDelta(0.5f, 0.5f)
                mirroredBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                mirroredBlurProgram.blitToViewPort()

                renderChunk.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release fbo
                frTexture.stopRecord()
            }
        }

        // Unused mip levels repeat the map size and over scan border of the last generated level
        for (i in preStepTexture.levelCount until 8) {
            val lastIndex = 4 * (preStepTexture.levelCount - 1)
            mipMapInfo[4 * i] = mipMapInfo[lastIndex]
            mipMapInfo[4 * i + 1] = mipMapInfo[lastIndex + 1]
            mipMapInfo[4 * i + 2] = mipMapInfo[lastIndex + 2]
            mipMapInfo[4 * i + 3] = mipMapInfo[lastIndex + 3]
        }

        // Second pass into the shared output buffer, reading the pre-step mip map.
        val targetTexture = frameBufferTexture

        // Create the output texture
        try {
            targetTexture.startRecord(0, true)

            val voidSrc = 0f
            mirroredBlurProgram.setOffset(
                voidSrc,
                voidSrc,
                voidSrc,
                voidSrc
            )

            mirroredBlurProgram.setUniformDelta(-0.5f, 0.5f)

            mirroredBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
            mirroredBlurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release fbo
            targetTexture.stopRecord()
        }
    }

    /**
     * Renders the radial focus blur of [regionRect] into the frame buffer texture.
     *
     * @param blurRadius The radius size of the blur
     * @param regionRect The requested region of the image
     * @param scaleContext The focus position and size in image coordinates
     */
    fun blurRadial(blurRadius: Float, regionRect: MultiRect, scaleContext: TransformedVector) {

        // The radial mode uses no rotation, only the center, and sends just one point to the
        // program.
        val positionX = scaleContext.sourcePositionX
        val positionY = scaleContext.sourcePositionY

        // Example: width 100 and height 300 give focus size 100 and gradient size 200.
        val focusSize = scaleContext.sourceWidth
        val gradientSize = scaleContext.sourceHeight - scaleContext.sourceWidth

        radialBlurProgram.setProgramConfig(
            virtualTextureType = GlVirtualMipMapTexture.VirtualTextureType.TEXTURE_CHOICE,
            mipMapLevels = sourceVirtualMipMapTexture.levelCount
        )

        // Radial Blur
        radialBlurProgram.use()
        radialBlurProgram.setChunkWorldCords(
            regionRect,
            imageRect,
            sourceVirtualMipMapTexture.width,
            sourceVirtualMipMapTexture.height
        )

        radialBlurProgram.setUniformTexSize(sourceVirtualMipMapTexture.width.toFloat(), sourceVirtualMipMapTexture.height.toFloat())

        radialBlurProgram.setUniformBlurRadius(blurRadius)

        radialBlurProgram.setUniformSize(focusSize)
        radialBlurProgram.setUniformGradientSize(gradientSize)

        // Only the start position is set; no end position is sent for this mode.
        radialBlurProgram.setUniformStartPosition(positionX, positionY)

        // Create the pre step mip maps with the blur applied
        val preStepTexture = preStepVirtualMipMapTexture
        // The pre-step layout is copied from the source mip map in the same way as in the other
        // modes.
        val textureWidth = sourceVirtualMipMapTexture.width
        val textureHeight = sourceVirtualMipMapTexture.height
        val blurOverScan = sourceVirtualMipMapTexture.blurOverScan
        val downScaleSteps = sourceVirtualMipMapTexture.maxDownScaleSteps
        preStepTexture.blurOverScan = blurOverScan
        val mipMapInfo = preStepTexture.mipMapInfo
        preStepTexture.maxDownScaleSteps = downScaleSteps
        val maxSize = max(textureWidth, textureHeight) + (1 shl downScaleSteps) * blurOverScan
        preStepTexture.mipMapCount = 8.butMax(ceil(log2((maxSize / (GlTexture.maxTextureSize / 2.0)).butMin(1.0))).toInt() + 1)
        preStepTexture.width = textureWidth
        preStepTexture.height = textureHeight
        val needsToGenerateBlurredMaps = downScaleSteps > preStepTexture.levelCount

        for (level in 0 until preStepTexture.levelCount) {
            val mipDownScale = 1 shl level

            // Use the full overscan border only for the smallest mip level, if blurred maps are needed.
            val isBlurredLastLevel = needsToGenerateBlurredMaps && level == (preStepTexture.levelCount - 1)
            val blurOverScanLevel = if (isBlurredLastLevel) (1 shl (downScaleSteps - level)) * blurOverScan else blurOverScan
            val overScanSize = blurOverScanLevel * 2

            val width = (textureWidth / mipDownScale + overScanSize).butMin(1)
            val height = (textureHeight / mipDownScale + overScanSize).butMin(1)

            mipMapInfo[4 * level] = width
            mipMapInfo[4 * level + 1] = height
            mipMapInfo[4 * level + 2] = blurOverScanLevel
            mipMapInfo[4 * level + 3] = overScanSize

            val frTexture = preStepTexture.texture[level]
            if (preStepTexture.levelCount == 1) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_LINEAR)
            } else if (isBlurredLastLevel) {
                frTexture.setBehave(GLES20.GL_LINEAR_MIPMAP_NEAREST)
            } else {
                frTexture.setBehave(GLES20.GL_LINEAR)
            }

            frTexture.changeSize(width, height)

            try {
                // Render to the FBO sized by changeSize()
                frTexture.startRecord(0, true)

                val renderChunk = GlVirtualMipMapTexture.MipMapChunk.pool.obtain()
                renderChunk.width = width
                renderChunk.height = height
                val margin = blurOverScanLevel * mipDownScale
                renderChunk.marginTop = margin
                renderChunk.marginLeft = margin
                renderChunk.marginRight = margin
                renderChunk.marginBottom = margin
                renderChunk.sourceSampling = mipDownScale
                val overScan = blurOverScanLevel.toFloat()
                renderChunk.relativeTop = overScan / height
                renderChunk.relativeLeft = overScan / width
                renderChunk.relativeRight = renderChunk.relativeLeft
                renderChunk.relativeBottom = renderChunk.relativeTop

                // First pass for the radial mode. The image is set before the delta here; all
                // values are set before blitToViewPort, so the result is the same as in the other
                // modes.
                radialBlurProgram.setOffset(
                    renderChunk.relativeLeft,
                    renderChunk.relativeTop,
                    renderChunk.relativeRight,
                    renderChunk.relativeBottom
                )
                radialBlurProgram.setUniformImage(sourceVirtualMipMapTexture)
                radialBlurProgram.setUniformDelta(0.5f, 0.5f)
                radialBlurProgram.blitToViewPort()

                renderChunk.recycle()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Release fbo
                frTexture.stopRecord()
            }
        }

        // Unused mip levels repeat the map size and over scan border of the last generated level
        for (i in preStepTexture.levelCount until 8) {
            val lastIndex = 4 * (preStepTexture.levelCount - 1)
            mipMapInfo[4 * i] = mipMapInfo[lastIndex]
            mipMapInfo[4 * i + 1] = mipMapInfo[lastIndex + 1]
            mipMapInfo[4 * i + 2] = mipMapInfo[lastIndex + 2]
            mipMapInfo[4 * i + 3] = mipMapInfo[lastIndex + 3]
        }

        // Second pass into the output buffer, reading the pre-step mip map with zero offsets.
        val targetTexture = frameBufferTexture

        // Create the output texture
        try {
            targetTexture.startRecord(0, true)

            val voidSrc = 0f
            radialBlurProgram.setOffset(
                voidSrc,
                voidSrc,
                voidSrc,
                voidSrc
            )

            radialBlurProgram.setUniformImage(preStepVirtualMipMapTexture)
            radialBlurProgram.setUniformDelta(-0.5f, 0.5f)

            radialBlurProgram.blitToViewPort()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Release fbo
            targetTexture.stopRecord()
        }
    }

    /**
     * Without a focus mode the source texture is returned directly, and the mip maps and output
     * buffer are left untouched. Otherwise the result is the shared frameBufferTexture, which
     * stays valid only until the next render.
     */
    override fun doOperation(requested: Requested): GlTexture {
        val focusMode = focusSettings.focusMode
        if (focusMode === FocusSettings.MODE.NO_FOCUS) {
            // The source request is pooled, so it is recycled once the source texture has been
            // obtained.
            val sourceRequest = Request.generateSourceRequest(requested)
            val result = requestSourceAsTexture(sourceRequest)
            sourceRequest.recycle()
            return result

        }
        // imageRect must be set before updateSourceAsMipMap, which derives its downscale steps
        // from this rectangle.
        imageRect.set(showState.imageRect)

        // Must run before any blur method: it fills the source mip map they read and resizes the
        // output buffer they draw into.
        updateSourceAsMipMap(requested)

        val focusRect = TransformedVector.obtain()
        val t = transformSettings.obtainImageTransformation()
        // The image transformation and the rounded image size let focusRect turn relative settings
        // into image coordinates; the pooled transformation is recycled right away.
        focusRect.updateTransformation(t, imageRect.width().roundToInt(), imageRect.height().roundToInt())
        t.recycle()

        // The relative focus position, inner and outer radius and angle become the source
        // position, width, height and rotation read by the blur methods.
        focusRect.setRelativeSource(
            focusSettings.focusX,
            focusSettings.focusY,
            focusSettings.focusInnerRadius,
            focusSettings.focusOuterRadius,
            focusSettings.focusAngle
        )

        // --- START SHADER CALL

        val maxRadius = min(imageRect.width(), imageRect.height()) / MAX_BLUR_RADIUS_DIVIDER

        // Example: a 4000x3000 image gives a max radius of 3000 / 20 = 150, so intensity 0.5 gives
        // 76 and intensity 0 gives 1. The + 1 keeps the radius at least 1.
        val size = focusSettings.intensity * maxRadius + 1

        when (focusMode) {
            FocusSettings.MODE.RADIAL -> {
                blurRadial(size, requested.region, focusRect)
            }
            FocusSettings.MODE.LINEAR -> {
                blurLinear(size, requested.region, focusRect)
            }
            FocusSettings.MODE.MIRRORED -> {
                blurMirrored(size, requested.region, focusRect)
            }
            FocusSettings.MODE.GAUSSIAN -> {
                blurGaussian(size, requested.region)
            }
            // The early return above already handles this mode, so this branch exists only to keep
            // the when exhaustive.
            FocusSettings.MODE.NO_FOCUS -> {
                throw IllegalStateException()
            }
        }

        // Recycled only after the blur call, because every blur method reads focusRect during
        // rendering.
        focusRect.recycle()

        // --- END SHADER CALL

        return frameBufferTexture
    }

    /**
     * Flags this class as dirty
     */
    @OnEvent(
        "FocusSettings.GRADIENT_RADIUS",
        "FocusSettings.INTENSITY",
        "FocusSettings.POSITION",
        "FocusSettings.MODE"
    )
    /**
     * Only calls the base implementation; the annotation binds changes of focus radius, intensity,
     * position and mode to it.
     */
    override fun flagAsDirty() {
        super.flagAsDirty()
    }

    companion object {
        /**
         * The maximum blur radius is the shorter image side divided by this value.
         */
        const val MAX_BLUR_RADIUS_DIVIDER = 20

        private const val DELTA = 0.5f

        /**
         * Blur overscan steps used outside of the preview mode.
         */
        private const val EXPORT_BLUR_STEPS = 5
    }


    /**
     * State models are fetched from the state handler on first access and then kept for the
     * operation's lifetime.
     */
    private val showStateDelegate = lazy { stateHandler.getStateModel(EditorShowState::class.java) }
    private val showState: EditorShowState by showStateDelegate

    private val focusSettingsDelegate = lazy { stateHandler.getStateModel(FocusSettings::class.java) }
    private val focusSettings: FocusSettings by focusSettingsDelegate

    private val transformSettingsDelegate = lazy { stateHandler.getStateModel(TransformSettings::class.java) }
    private val transformSettings: TransformSettings by transformSettingsDelegate

    /**
     * Scratch storage for two points, reused by the linear and mirrored modes and mapped in place
     * by the rotation; it holds no state between calls.
     */
    private val dualPositionDummy = floatArrayOf(0f, 0f, 0f, 0f)

    /**
     * A pooled rectangle kept for the operation's lifetime and overwritten from the show state on
     * each render with a focus mode.
     */
    private val imageRect = MultiRect.obtain()
}
