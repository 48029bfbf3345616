/*
 * Applies colour adjustments to the source image on the GPU. doOperation fetches the source
 * texture and returns it untouched when every adjustment is at its default. Otherwise it draws the
 * texture through an adjustment shader into its own frame buffer, passing blacks, whites,
 * temperature, gamma, shadows and highlights as uniforms, and exposure, saturation, contrast and
 * brightness as one Android ColorMatrix. setColorMatrixValues builds that matrix and also backs
 * the Paint helpers, so canvas drawing gets the same four adjustments.
 */
package ly.img.android.pesdk.backend.operator.rox

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.opengl.GLES20
import ly.img.android.opengl.textures.GlFrameBufferTexture
import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.annotations.OnEvent
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.opengl.programs.GlProgramAdjust
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested
import ly.img.android.pesdk.utils.ColorMatrixUtils

class RoxAdjustOperation : RoxGlOperation() {
        override val estimatedMemoryConsumptionFactor: Float
            get() = 1 * 1f

        private val adjustProgram by SetupInit {
            GlProgramAdjust()
        }

        private val frameBufferTexture by SetupInit {
            GlFrameBufferTexture(1, 1).apply {
                setBehave(GLES20.GL_LINEAR)
            }
        }

        private val adjustmentSettings by lazy {
            stateHandler.getStateModel(ColorAdjustmentSettings::class.java)
        }


        fun changePaintColorMatrix(paint: Paint, settings: ColorAdjustmentSettings) {
            paint.colorFilter = ColorMatrixColorFilter(createColorMatrix(settings))
        }

        fun createColorMatrix(settings: ColorAdjustmentSettings): ColorMatrix {
            return setColorMatrixValues(settings, ColorMatrix())
        }

        override fun doOperation(requested: Requested): GlTexture {

            val request = Request.generateSourceRequest(requested)
            val inputTexture = requestSourceAsTexture(request)
            // The request is recycled as soon as the texture is fetched; nothing below uses it.
            request.recycle()

            if (!adjustmentSettings.hasNonDefaults()) {
                return inputTexture
            }

            val textureBuffer = frameBufferTexture
            // The buffer is created at 1 x 1, so it is resized to the input before drawing.
            textureBuffer.adaptSize(inputTexture)

            // stopRecord sits in finally so recording ends even if a uniform setter throws; the
            // exception is only printed.
            try {
                textureBuffer.startRecord(0, true)

                adjustProgram.use()
                adjustProgram.setUniformImage(inputTexture)

                adjustProgram.setUniformBlacks(adjustmentSettings.blacks)
                adjustProgram.setUniformWhites(adjustmentSettings.whites)
                adjustProgram.setUniformTemperature(adjustmentSettings.temperature)
                adjustProgram.setUniformGamma(adjustmentSettings.gamma)
                adjustProgram.setUniformShadows(adjustmentSettings.shadow)
                adjustProgram.setUniformHighlights(adjustmentSettings.highlight)
                // Reuses the colorMatrix field, so each pass overwrites the previous values
                // instead of allocating a new matrix.
                adjustProgram.setAndroidColorMatrix(setColorMatrixValues(adjustmentSettings, colorMatrix))

                adjustProgram.blitToViewPort()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                textureBuffer.stopRecord()
            }

            return textureBuffer
        }

        @OnEvent("ColorAdjustmentSettings.PREVIEW_DIRTY")
        override fun flagAsDirty() {
            super.flagAsDirty()
        }

        /**
         * Shared by doOperation; the Paint helpers get a fresh matrix from createColorMatrix
         * instead.
         */
        private val colorMatrix = ColorMatrix()
        fun setColorMatrixValues(settings: ColorAdjustmentSettings, colorMatrix: ColorMatrix): ColorMatrix {
            // reset restores the identity so values from an earlier call don't pile up. postConcat
            // applies each matrix after the ones before it, so a colour goes through exposure
            // first, then saturation, contrast and brightness. Matrices generally don't commute,
            // so changing this order changes the result.
            colorMatrix.reset()
            val exposure = settings.exposure
            val contrast = settings.contrast
            val saturation = settings.saturation
            val brightness = settings.brightness

            colorMatrix.postConcat(ColorMatrixUtils.generateExposureMatrix(exposure))
            colorMatrix.postConcat(ColorMatrixUtils.generateSaturationMatrix(saturation))
            colorMatrix.postConcat(ColorMatrixUtils.generateContrastMatrix(contrast))
            colorMatrix.postConcat(ColorMatrixUtils.generateBrightnessMatrix(brightness))
            return colorMatrix
        }
    }
