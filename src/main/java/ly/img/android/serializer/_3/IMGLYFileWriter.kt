/*
 * Serializes the editor's SettingsList into a version 3 json document. createFile calls
 * loadImageInfo first, which sets the image rect, aspect, crop flip, rotation and scale, and
 * builds imageToCropCordMatrix. Each write method then reads one settings class and returns an
 * operation, or null to leave it out, and the results are chained in a fixed order. Layer writers
 * map positions through the matrix and scale sizes by cropScaleValue, while temporary assets
 * collect in two id-keyed maps that writeAssetLibrary emits last. Any writer that hits a
 * NoClassDefFoundError is dropped through skipIfNotExists instead of failing the whole file.
 */
package ly.img.android.serializer._3

import android.graphics.Color
import android.util.Log

import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.io.Writer
import java.util.TreeMap

import kotlin.math.roundToInt

import ly.img.android.Feature
import ly.img.android.PESDKInit
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast
import ly.img.android.pesdk.backend.model.chunk.Transformation
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.ImageStickerAsset
import ly.img.android.pesdk.backend.model.config.OverlayAsset
import ly.img.android.pesdk.backend.model.state.AbsStaticLayerReferance
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings
import ly.img.android.pesdk.backend.model.state.BackgroundRemovalSettings
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings
import ly.img.android.pesdk.backend.model.state.FilterSettings
import ly.img.android.pesdk.backend.model.state.FocusSettings
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.LoadState
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.TrimSettings
import ly.img.android.pesdk.backend.model.state.layer.ImageStickerLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.utils.FloatPointList
import ly.img.android.serializer._3._0._0.PESDKFile
import ly.img.android.serializer._3._0._0.PESDKFileAdjustments
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOperation
import ly.img.android.serializer._3._0._0.PESDKFileAdjustmentsOptions
import ly.img.android.serializer._3._0._0.PESDKFileAssetData
import ly.img.android.serializer._3._0._0.PESDKFileAssetLibrary
import ly.img.android.serializer._3._0._0.PESDKFileAssets
import ly.img.android.serializer._3._0._0.PESDKFileAudioClip
import ly.img.android.serializer._3._0._0.PESDKFileAudioClipOptions
import ly.img.android.serializer._3._0._0.PESDKFileAudioOperation
import ly.img.android.serializer._3._0._0.PESDKFileBackgroundRemovalOperation
import ly.img.android.serializer._3._0._0.PESDKFileBrushFace
import ly.img.android.serializer._3._0._0.PESDKFileBrushOptions
import ly.img.android.serializer._3._0._0.PESDKFileBrushSprite
import ly.img.android.serializer._3._0._0.PESDKFileDimensions
import ly.img.android.serializer._3._0._0.PESDKFileFilterOperation
import ly.img.android.serializer._3._0._0.PESDKFileFocusOperation
import ly.img.android.serializer._3._0._0.PESDKFileFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileFrameSprite
import ly.img.android.serializer._3._0._0.PESDKFileFrameSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocus
import ly.img.android.serializer._3._0._0.PESDKFileGaussianFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileImage
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocus
import ly.img.android.serializer._3._0._0.PESDKFileLinearFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileMeta
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocus
import ly.img.android.serializer._3._0._0.PESDKFileMirroredFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileOperation
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOperation
import ly.img.android.serializer._3._0._0.PESDKFileOrientationOptions
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySprite
import ly.img.android.serializer._3._0._0.PESDKFileOverlaySpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFilePath
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocus
import ly.img.android.serializer._3._0._0.PESDKFileRadialFocusOptions
import ly.img.android.serializer._3._0._0.PESDKFileSprite
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOperation
import ly.img.android.serializer._3._0._0.PESDKFileSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileStickerAsset
import ly.img.android.serializer._3._0._0.PESDKFileStickerSprite
import ly.img.android.serializer._3._0._0.PESDKFileStickerSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileSuperColor
import ly.img.android.serializer._3._0._0.PESDKFileTextDesignSprite
import ly.img.android.serializer._3._0._0.PESDKFileTextDesignSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileTextSprite
import ly.img.android.serializer._3._0._0.PESDKFileTextSpriteOptions
import ly.img.android.serializer._3._0._0.PESDKFileTransformOperation
import ly.img.android.serializer._3._0._0.PESDKFileTrimOperation
import ly.img.android.serializer._3._0._0.PESDKFileVector
import ly.img.android.serializer._3._0._0.PESDKResolvableAsset
import ly.img.android.serializer._3._0._0.PESDKResolvableAssetData
import ly.img.android.serializer._3.type.FileMapper
import ly.img.android.serializer._3.type.IMGLYJsonDate
import ly.img.android.serializer._3.type.IMGLYJsonSemVersion
import ly.img.android.serializer._3.type.IMGLYJsonWriter

import org.json.JSONException

/**
 * This Class can be used to save a PESDK state from Kotlin or Java as json.
 */
open class IMGLYFileWriter(private val settingsList: SettingsList) {

    /**
     * Source image bounds in pixels, obtained in loadImageInfo and recycled at the end of
     * createFile. Being lateinit, any writer that runs before loadImageInfo throws, so createFile
     * must stay the only entry point that reads it.
     */
    private lateinit var imageRect: MultiRect
    /**
     * Width divided by height of the source. Relative x values are multiplied by it before
     * rotating, so x and y share one unit and rotation angles stay true, and then divided back
     * out.
     */
    private var imageAspect: Double = 0.0

    /**
     * Maps relative image coordinates, with x and y each in 0..1 of the image, onto the crop's
     * unit square. After mapping, the crop's top-left corner lands at (0,0) and its bottom-right
     * at (1,1), or mirrored when flipped. It is rebuilt on every loadImageInfo call.
     */
    private val imageToCropCordMatrix = Transformation.permanent()
    /**
     * Copied from TransformSettings; layer writers XOR it into each sprite's flip and
     * toCropRadians negates layer angles with it.
     */
    private var cropIsHorizontalFlipped: Boolean = false
    /**
     * Crop rotation in degrees, negated when the crop is flipped, added to every layer rotation in
     * toCropRadians.
     */
    private var cropRotationValue: Float = 0f
    /**
     * Factor that turns a size relative to the whole image into one relative to the crop side;
     * brush, text, sticker and focus sizes are multiplied by it.
     */
    private var cropScaleValue: Double = 1.0

    /**
     * Embedded sticker rasters keyed by asset id. The TreeMap writes them in id order, and a
     * repeated id keeps one entry. Neither map is cleared, so assets pile up across writes on the
     * same instance.
     */
    private val pesdkStickerAssets = TreeMap<String, PESDKFileStickerAsset>()
    /**
     * Resolver-based assets keyed by id, filled by addIfResolvableAsset from both the sticker and
     * audio writers.
     */
    private val pesdkResolvableAssets = TreeMap<String, PESDKResolvableAsset>()


    /**
     * Only logs when saveUriPermissions is off; the writer is still built and usable.
     */
    init {
        if (!settingsList.saveUriPermissions) {
            Log.e(
                "IMGLYFileWriter",
                "To use this feature, you should set SettingsList.saveUriPermissions = true, before passing the SettingsList to the Editor."
            )
        }
    }

    /**
     * Records a temporary asset that has a resolver and returns true. It returns false for
     * non-temporary assets or a null resolver, and the sticker writer then falls back to embedding
     * the raster.
     */
    private fun addIfResolvableAsset(asset: AbstractAsset): Boolean {
        if (!asset.isTemporary) {
            return false
        }

        val assetResolver = asset.resolver
            ?: return false

        val stringStringMap = assetResolver.data
        // Copying into a TreeMap sorts the resolver data by key, so the key/value pairs come out
        // in a stable order.
        val stringStringTreeMap = TreeMap<String, String>(stringStringMap)

        val resolvableAsset = PESDKResolvableAsset()
        resolvableAsset.identifier = asset.id
        resolvableAsset.resolverId = assetResolver.resolverId

        // Sized from the source map, which holds the same entries as the sorted copy, so every
        // slot is filled by the loop below.
        val dataList = Array(stringStringMap.size) { PESDKResolvableAssetData() }

        var counter = 0
        for (entry in stringStringTreeMap.entries) {
            dataList[counter].key = entry.key
            dataList[counter].value = entry.value
            counter++
        }

        resolvableAsset.data = dataList

        // A second asset with the same id replaces the earlier entry.
        pesdkResolvableAssets[asset.id] = resolvableAsset
        return true
    }

    /**
     * Builds the whole file model; the operations are only valid after loadImageInfo has filled
     * the shared crop state used by every writer.
     */
    private fun createFile(): PESDKFile {
        // Must run first: it sets imageRect, imageAspect, the crop fields and
        // imageToCropCordMatrix that the writers below read.
        val fileType = loadImageInfo()

        val pesdkFile = PESDKFile()
        // The file version is fixed here and does not depend on the SDK version stored in meta.
        pesdkFile.version = IMGLYJsonSemVersion(3, 10, 0)
        val image = PESDKFileImage()
        // Pixel sizes are rounded to whole numbers but stored as doubles, for example 1919.6
        // becomes 1920.0.
        image.width = imageRect.width.roundToInt().toDouble()
        image.height = imageRect.height.roundToInt().toDouble()
        // Either the image source's mime type or the literal "video" when there is no image
        // source.
        image.type = fileType
        pesdkFile.image = image

        val meta = PESDKFileMeta()
        meta.platform = PESDKFileMeta.Platform.ANDROID
        meta.version = PESDKInit.VERSION_NAME
        meta.createdAt = IMGLYJsonDate()
        pesdkFile.meta = meta

        // The array keeps this call order, and each null result is simply skipped by addNullSafe.
        // writerTransformation never returns null, so the array always holds at least one
        // operation.
        pesdkFile.operations = PESDKFileOperationsList()
            .addNullSafe(writerTransformation())
            .addNullSafe(writerOrientation())
            .addNullSafe(writeFilter())
            .addNullSafe(writeAdjustments())
            .addNullSafe(writeFocus())
            .addNullSafe(writeLayer())
            .addNullSafe(writeAudio())
            .addNullSafe(writeTrim())
            .addNullSafe(writeBackgroundRemoval())
            .toTypedArray()

        // Must come after the operations, because writeLayer and writeAudio fill the asset maps
        // that this reads.
        pesdkFile.assetLibrary = writeAssetLibrary()

        // After recycling, imageRect must not be used until the next loadImageInfo obtains a new
        // one.
        imageRect.recycle()
        return pesdkFile
    }

    /**
     * Shared by every public writeJson variant: builds the model and hands it to FileMapper for
     * conversion into nested maps.
     */
    private fun createHashMap(): Map<String, Any?> {
        val file = createFile()
        return FileMapper.writeFrom(file)
    }

    /**
     * Loads source info and derives all crop-related state, then returns the type string for the
     * image entry.
     */
    private fun loadImageInfo(): String {
        val loadState = settingsList[LoadState::class]
        // Called before sourceSize is read so the size reflects the current source.
        loadState.loadSourceInfo()

        imageRect =
                MultiRect.obtain(0, 0, loadState.sourceSize.width, loadState.sourceSize.height)
        imageAspect = imageRect.aspect

        val transformState = settingsList[TransformSettings::class]
        // The crop rect is relative to the image, with each edge in 0..1 of width or height.
        val cropRect = transformState.getRelativeCropRectInLimits(imageRect.obtainRounded())
        // Crop size in pixels, for example a relative width of 0.5 on a 2000 px wide image gives
        // 1000.
        val cropW = cropRect.width() * imageRect.width()
        val cropH = cropRect.height() * imageRect.height()

        cropIsHorizontalFlipped = transformState.isHorizontalFlipped
        cropRotationValue = transformState.rotation

        // A flipped crop negates its rotation, so 30 degrees becomes -30.
        cropRotationValue = if (cropIsHorizontalFlipped) {
            -cropRotationValue
        } else {
            cropRotationValue
        }

        // Compares along the crop's shorter side and swaps image width and height when orientation
        // is 90 or 270. Example: a 4000x3000 image at orientation 0 with a 1000x2000 crop takes
        // the width branch, giving 4000 / 1000 = 4.0.
        cropScaleValue = if (cropW < cropH) {
            val finalWidth =
                    if (transformState.orientationRotation % 180 == 0) imageRect.width() else imageRect.height()
            finalWidth / cropW
        } else {
            val finalHeight =
                    if (transformState.orientationRotation % 180 == 0) imageRect.height() else imageRect.width()
            finalHeight / cropH
        }

        // Corners of the unit square the crop rect is mapped onto, mirrored when the crop is flipped.
        val input = if (cropIsHorizontalFlipped) floatArrayOf(1f, 0f, 0f, 0f, 0f, 1f, 1f, 1f)
        else floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)

        // The crop's corners in aspect-scaled space, clockwise from top-left, matching the order
        // of input.
        floatArrayOf(
            (cropRect.left() * imageAspect).toFloat(), cropRect.top().toFloat(),
            (cropRect.right() * imageAspect).toFloat(), cropRect.top().toFloat(),
            (cropRect.right() * imageAspect).toFloat(), cropRect.bottom().toFloat(),
            (cropRect.left() * imageAspect).toFloat(), cropRect.bottom().toFloat()
        ).also {
            imageToCropCordMatrix.reset()
            // Rotates the corners by the negated transform rotation about the crop center, which
            // lies in the same aspect-scaled space.
            imageToCropCordMatrix.setRotate(
                -transformState.rotation,
                (cropRect.centerX() * imageAspect).toFloat(),
                cropRect.centerY().toFloat()
            )
            imageToCropCordMatrix.mapPoints(it)
            // Divides x back by the aspect to return the rotated corners to relative image
            // coordinates.
            it[0] /= imageAspect.toFloat()
            it[2] /= imageAspect.toFloat()
            it[4] /= imageAspect.toFloat()
            it[6] /= imageAspect.toFloat()

            imageToCropCordMatrix.reset()
            // A four-point mapping that sends the rotated crop corners onto the unit square
            // corners in input. With a flip, the top-left corner maps to (1,0), which mirrors
            // every mapped point horizontally.
            imageToCropCordMatrix.setPolyToPoly(it, 0, input, 0, 4)
        }

        val imageSource = loadState.getImageSource()
        // A null image source is treated as video input.
        return if (imageSource != null) imageSource.imageFormat.mimeType else "video"
    }

    /**
     * Returns null only for NoClassDefFoundError and lets any other exception propagate. It is
     * inline, so return@skipIfNotExists inside a lambda ends that lambda with the given value.
     */
    private inline fun <T> skipIfNotExists(doNoop: () -> T): T? {
        return try {
            doNoop()
        } catch (e: NoClassDefFoundError) {
            null
        }
    }

    /**
     * Negates the layer angle when the crop is flipped, adds the crop rotation, and wraps into
     * 0..360 before converting. Example: 30 degrees with crop rotation 350 gives (360 + 380) % 360
     * = 20 degrees, about 0.349 rad. The added 360 keeps sums down to -360 non-negative.
     */
    private fun toCropRadians(deg: Float): Double {
        return Math.toRadians((360 + ((if (cropIsHorizontalFlipped) -deg else deg) + cropRotationValue)) % 360.0)
    }

    /**
     * Returns null when every color adjustment is at its default, so the operation is only present
     * for changed values.
     */
    private fun writeAdjustments() = skipIfNotExists {
        val colorAdjustmentSettings =
            settingsList[ColorAdjustmentSettings::class]
        if (!colorAdjustmentSettings.hasNonDefaults()) {
            return@skipIfNotExists null
        }

        val operation = PESDKFileAdjustmentsOperation()
        val options = PESDKFileAdjustmentsOptions()
        // Maps gamma so that 1 becomes 0. Values above 1 drop by 1, so 1.5 becomes 0.5, and values
        // below 1 are divided by 0.5 after subtracting, so 0.5 becomes -1.0.
        options.gamma = colorAdjustmentSettings.gamma.let {
            val mappedMin1 = it - 1f
            (if (mappedMin1 > 0) mappedMin1 else mappedMin1 / 0.5f)
        }

        options.whites = colorAdjustmentSettings.whites
        options.blacks = colorAdjustmentSettings.blacks
        options.clarity = colorAdjustmentSettings.clarity
        // Shadow is halved, so 0.6 is written as 0.3.
        options.shadows = colorAdjustmentSettings.shadow / 2f
        // Only positive contrast is halved: 0.4 becomes 0.2, while -0.4 stays -0.4.
        options.contrast =
            colorAdjustmentSettings.contrast.let { if (it > 0) it / 2 else it }
        options.exposure = colorAdjustmentSettings.exposure
        options.highlights = colorAdjustmentSettings.highlight
        options.saturation = colorAdjustmentSettings.saturation
        options.brightness = colorAdjustmentSettings.brightness
        options.temperature = colorAdjustmentSettings.temperature
        options.sharpness = colorAdjustmentSettings.sharpness


        operation.options = options
        operation
    }

    /**
     * Returns null when both asset maps are empty; otherwise both arrays are written, even if one
     * of them is empty.
     */
    private fun writeAssetLibrary(): PESDKFileAssetLibrary? {
        if (pesdkStickerAssets.size < 1 && pesdkResolvableAssets.size < 1) {
            return null
        }
        return try {
            val assetLibrary = PESDKFileAssetLibrary()
            val assets = PESDKFileAssets()
            assets.stickers = pesdkStickerAssets.values.toTypedArray()
            assets.resolvables = pesdkResolvableAssets.values.toTypedArray()
            assetLibrary.assets = assets
            assetLibrary
        } catch (e: NoClassDefFoundError) {
            null
        }
    }

    /**
     * Returns null when no audio overlay is set.
     */
    private fun writeAudio() = skipIfNotExists {
        val audioOverlaySettings =
            settingsList[AudioOverlaySettings::class]
        val audioOverlayAsset = audioOverlaySettings.audioOverlay ?: return@skipIfNotExists null
        // The boolean is ignored: the audio asset only reaches the library when it is temporary
        // and has a resolver.
        addIfResolvableAsset(audioOverlayAsset)
        val operation = PESDKFileAudioOperation()
        // Options come from the operation itself, so the clip list and volume are written into
        // that existing object.
        val options = operation.options
        options.clips = arrayOf(
            PESDKFileAudioClip().also { clip ->
                clip.options = PESDKFileAudioClipOptions().also {
                    it.identifier = audioOverlayAsset.id
                    // The start offset is written as the overlay's nanosecond value without
                    // conversion.
                    it.startTime = audioOverlaySettings.startInNanoseconds
                }
            }
        )

        operation.options.volumeBalance = audioOverlaySettings.audioLevel

        operation
    }

    /**
     * Present only while background removal is switched on.
     */
    private fun writeBackgroundRemoval(): PESDKFileBackgroundRemovalOperation? = skipIfNotExists {
        if (settingsList[BackgroundRemovalSettings::class].removeBackground) {
            PESDKFileBackgroundRemovalOperation()
        } else {
            null
        }
    }

    /**
     * Checks the feature before entering skipIfNotExists, so a disabled brush returns null without
     * touching the paint chunks.
     */
    private fun writeBrushSprite(settings: BrushSettings): PESDKFileSprite? {
        if (!settingsList.hasFeature(Feature.BRUSH)) {
            return null
        }

        return skipIfNotExists {
            val paintChunks = settings.painting.paintChunks

            // The chunk list is locked while it is read; the empty case unlocks before returning
            // null.
            paintChunks.lock()
            if (paintChunks.size == 0) {
                paintChunks.unlock()
                return@skipIfNotExists null
            }
            val pathList = ArrayList<PESDKFilePath>()

            for (index in 0 until paintChunks.size) {
                val currentChunk = paintChunks[index]
                val pathPointsArray =
                    FloatPointList(currentChunk.points.createArray()).mapPoints(imageToCropCordMatrix).createArray()

                val vectorList = ArrayList<PESDKFileVector>(pathPointsArray.size)

                // Walks the interleaved x,y floats in pairs; the loop runs size/2 times, so a
                // trailing odd float would not form a vector.
                var w = 0
                for (pointIndex in 0 until pathPointsArray.size / 2) {
                    vectorList.add(
                        PESDKFileVector(
                            pathPointsArray[w++],
                            pathPointsArray[w++]
                        )
                    )
                }

                PESDKFilePath().let { filePath ->
                    filePath.points = vectorList.toTypedArray()
                    filePath.brush = PESDKFileBrushFace().let { brush ->
                        brush.size =
                                currentChunk.brush.radius * 2f * cropScaleValue
                        currentChunk.brush.color.also { brush.color = PESDKFileSuperColor(it) }
                        brush.hardness = currentChunk.brush.hardness
                        brush
                    }
                    filePath
                }.let { filePath ->
                    pathList.add(filePath)
                }

            }
            paintChunks.unlock()

            PESDKFileBrushSprite().also { sprite ->
                sprite.options = PESDKFileBrushOptions().also { brushOptions ->
                    brushOptions.paths = pathList.toTypedArray()
                }
            }
        }
    }

    /**
     * The filter id "imgly_filter_none" means no filter, so no operation is written.
     */
    private fun writeFilter() = skipIfNotExists {
        val filterSettings =
            settingsList[FilterSettings::class]
        if (filterSettings.filter.id == "imgly_filter_none") {
            return@skipIfNotExists null
        }
        val operation = PESDKFileFilterOperation()

        operation.options.identifier = filterSettings.filter.id
        operation.options.intensity = filterSettings.intensity

        operation
    }

    /**
     * Returns null when the focus feature is absent or the mode is NO_FOCUS, since the null from
     * the when skips the let.
     */
    private fun writeFocus(): PESDKFileFocusOperation? = skipIfNotExists {
        if (settingsList.hasFeature(Feature.FOCUS)) {
            val focusSettings =
                settingsList[FocusSettings::class]

            when (focusSettings.focusMode) {
                FocusSettings.MODE.LINEAR -> writeLinearFocus(focusSettings)
                FocusSettings.MODE.RADIAL -> writeRadialFocus(focusSettings)
                FocusSettings.MODE.MIRRORED -> writeMirroredFocus(focusSettings)
                FocusSettings.MODE.GAUSSIAN -> writeGaussianFocus(focusSettings)
                FocusSettings.MODE.NO_FOCUS -> null
            }?.let { blurOption: PESDKFileFocusOptions? ->
                val operation = PESDKFileFocusOperation()
                operation.options = blurOption
                operation
            }
        } else {
            null
        }
    }

    /**
     * Returns null when the frame feature is absent or the config is the non-frame entry.
     */
    private fun writeFrameSprite(settings: FrameSettings): PESDKFileSprite? {
        if (!settingsList.hasFeature(Feature.FRAME)) {
            return null
        }
        if (settings.frameConfig.isNonFrame()) {
            return null
        }
        return skipIfNotExists {
            PESDKFileFrameSprite().also { sprite ->
                sprite.options = PESDKFileFrameSpriteOptions().also { frameOptions ->
                    frameOptions.identifier = settings.frameConfig.id
                    frameOptions.size = settings.frameScale.toDouble()
                    frameOptions.alpha = settings.frameOpacity.toDouble()
                }
            }
        }
    }

    /**
     * Blur radius is the intensity divided by 20 and scaled to the crop.
     */
    private fun writeGaussianFocus(focusSettings: FocusSettings): PESDKFileGaussianFocus? {
        return skipIfNotExists {
            PESDKFileGaussianFocus().also { sprite ->
                sprite.options = PESDKFileGaussianFocusOptions().also { brushOptions ->
                    brushOptions.blurRadius = focusSettings.intensity / 20 * cropScaleValue
                }
            }
        }
    }

    /**
     * Builds one sprite operation from all layers in list order, or null when no sprite was added.
     */
    private fun writeLayer(): PESDKFileSpriteOperation? {
        return skipIfNotExists {
            val options = PESDKFileSpriteOptions()
            val layerList =
                settingsList[LayerListSettings::class]

            // Holds the layer read lock while iterating; the finally block releases it even when a
            // writer throws.
            layerList.acquireLayerReadLock()

            try {
                for (it in layerList.layerSettingsList) {
                    // Static layer references are swapped for their static settings; when that
                    // lookup hits a missing class the layer itself is used.
                    val staticLayerReferance = skipIfNotExists {
                        if (it is AbsStaticLayerReferance) {
                            it.getStatic(settingsList)
                        } else null
                    }
                    val realLayer = staticLayerReferance ?: it

                    // Each layer type is checked on its own, so a type whose module is missing only skips that type.
                    val isTextLayer = skipIfNotExists {
                        if (realLayer is TextLayerSettings) {
                            options.addSprite(writeTextSprite(realLayer))
                            true
                        } else false
                    }
                    if (isTextLayer == true) continue

                    val isTextDesignLayer = skipIfNotExists {
                        if (realLayer is TextDesignLayerSettings) {
                            options.addSprite(writeTextDesignSprite(realLayer))
                            true
                        } else false
                    }
                    if (isTextDesignLayer == true) continue

                    val isStickerLayer = skipIfNotExists {
                        if (realLayer is ImageStickerLayerSettings) {
                            options.addSprite(writeStickerSprite(realLayer))
                            true
                        } else false
                    }
                    if (isStickerLayer == true) continue

                    val isFrameLayer = skipIfNotExists {
                        if (realLayer is FrameSettings) {
                            options.addSprite(writeFrameSprite(realLayer))
                            true
                        } else false
                    }
                    if (isFrameLayer == true) continue

                    val isOverlayLayer = skipIfNotExists {
                        if (realLayer is OverlaySettings) {
                            options.addSprite(writeOverlaySprite(realLayer))
                            true
                        } else false
                    }
                    if (isOverlayLayer == true) continue

                    // Brush is tried last; a layer that matches none of these types adds nothing.
                    skipIfNotExists {
                        if (realLayer is BrushSettings) {
                            options.addSprite(writeBrushSprite(realLayer))
                        }
                    }
                }
            } finally {
                layerList.releaseLayerReadLock()
            }

            // An empty sprite list leaves the whole sprite operation out of the file.
            if (options.sprites.size == 0) {
                return@skipIfNotExists null
            }
            PESDKFileSpriteOperation().also { operation ->
                operation.options = options
            }
        }
    }

    /**
     * Writes a linear focus as two points in crop coordinates. Example: aspect 2, focus (0.5,0.5),
     * inner radius 0.1 and angle 0 give center (1.0,0.5) and points (1.0,0.5),(1.0,0.4), then
     * (0.5,0.5),(0.5,0.4) after dividing x, before the crop matrix is applied.
     */
    private fun writeLinearFocus(focusSettings: FocusSettings): PESDKFileLinearFocus? {
        return skipIfNotExists {
            PESDKFileLinearFocus().also { sprite ->
                val center = floatArrayOf(
                    (focusSettings.focusX * imageAspect).toFloat(),
                    focusSettings.focusY.toFloat()
                )
                val focusSizeRadians = focusSettings.focusInnerRadius.toFloat()
                val output = floatArrayOf(
                    center[0],
                    center[1],
                    center[0],
                    center[1] - focusSizeRadians
                )

                // A temporary transformation rotates both points about the center by the focus
                // angle and is recycled right after use.
                Transformation.obtain().let { rotation ->
                    rotation.setRotate(focusSettings.focusAngle, center[0], center[1])
                    rotation.mapPoints(output)
                    rotation.recycle()
                }
                output[0] /= imageAspect.toFloat()
                output[2] /= imageAspect.toFloat()
                // Maps the start and end points into crop unit coordinates, like the layer
                // positions.
                imageToCropCordMatrix.mapPoints(output)

                sprite.options = PESDKFileLinearFocusOptions().also { linearOption ->
                    linearOption.start = PESDKFileVector(output[0], output[1])
                    linearOption.end = PESDKFileVector(output[2], output[3])
                    // The blur radius is the intensity divided by 20 and, unlike the Gaussian and
                    // radial radii, is not scaled by the crop.
                    linearOption.blurRadius = focusSettings.intensity.toDouble() / 20.0
                }
            }
        }
    }

    /**
     * Writes a mirrored focus from two points placed left and right of the center by the inner
     * radius, rotated by the focus angle. The size and gradientSize are scaled by the crop, with
     * gradientSize taken from the outer minus the inner radius.
     */
    private fun writeMirroredFocus(focusSettings: FocusSettings): PESDKFileMirroredFocus? {
        return skipIfNotExists {
            PESDKFileMirroredFocus().also { sprite ->
                val center = floatArrayOf(
                    (focusSettings.focusX * imageAspect).toFloat(),
                    focusSettings.focusY.toFloat()
                )
                val focusSizeRadians = focusSettings.focusInnerRadius.toFloat()
                val output = floatArrayOf(
                    center[0] - focusSizeRadians,
                    center[1],
                    center[0] + focusSizeRadians,
                    center[1]
                )

                Transformation.obtain().let { rotation ->
                    rotation.setRotate(focusSettings.focusAngle, center[0], center[1])
                    rotation.mapPoints(output)
                    rotation.recycle()
                }
                output[0] /= imageAspect.toFloat()
                output[2] /= imageAspect.toFloat()
                imageToCropCordMatrix.mapPoints(output)

                sprite.options = PESDKFileMirroredFocusOptions().also { linearOption ->
                    linearOption.start = PESDKFileVector(output[0], output[1])
                    linearOption.end = PESDKFileVector(output[2], output[3])
                    linearOption.size = cropScaleValue * focusSizeRadians
                    linearOption.blurRadius = (focusSettings.intensity / 20).toDouble()
                    linearOption.gradientSize =
                            (focusSettings.focusOuterRadius - focusSizeRadians) * cropScaleValue
                }
            }
        }
    }

    /**
     * Returns null when the overlay feature is absent or the overlay asset is the NONE_BACKDROP
     * entry.
     */
    private fun writeOverlaySprite(settings: OverlaySettings): PESDKFileSprite? {
        if (!settingsList.hasFeature(Feature.OVERLAY)) {
            return null
        }

        if (settings.overlayAsset == OverlayAsset.NONE_BACKDROP) return null

        return skipIfNotExists {
            PESDKFileOverlaySprite().also { sprite ->
                sprite.options = PESDKFileOverlaySpriteOptions().also { frameOptions ->
                    frameOptions.identifier = settings.overlayAsset.id
                    // The blend mode enum name is lowercased before lookup, so a mode named
                    // MULTIPLY is looked up as "multiply".
                    frameOptions.blendMode = PESDKFileOverlaySpriteOptions.BlendMode.forValue(
                        settings.blendMode.name.lowercase()
                    ) ?: TODO()
                    frameOptions.intensity = settings.intensity
                }
            }
        }
    }

    /**
     * Writes a radial focus as the center and a point one inner radius to its right, both rotated
     * and mapped into crop coordinates. blurRadius is scaled by the crop; gradientRadius is the
     * plain difference between the outer and inner radius.
     */
    private fun writeRadialFocus(focusSettings: FocusSettings): PESDKFileRadialFocus? {
        return skipIfNotExists {
            PESDKFileRadialFocus().also { sprite ->
                val center = floatArrayOf(
                    (focusSettings.focusX * imageAspect).toFloat(),
                    focusSettings.focusY.toFloat()
                )
                val focusSizeRadians = focusSettings.focusInnerRadius.toFloat()
                val output = floatArrayOf(
                    center[0],
                    center[1],
                    center[0] + focusSizeRadians,
                    center[1]
                )

                Transformation.obtain().let { rotation ->
                    rotation.setRotate(focusSettings.focusAngle, center[0], center[1])
                    rotation.mapPoints(output)
                    rotation.recycle()
                }
                output[0] /= imageAspect.toFloat()
                output[2] /= imageAspect.toFloat()
                imageToCropCordMatrix.mapPoints(output)

                sprite.options = PESDKFileRadialFocusOptions().also { radialOption ->
                    radialOption.start = PESDKFileVector(output[0], output[1])
                    radialOption.end = PESDKFileVector(output[2], output[3])
                    radialOption.blurRadius = (focusSettings.intensity / 20) * cropScaleValue
                    radialOption.gradientRadius =
                            (focusSettings.focusOuterRadius - focusSettings.focusInnerRadius)
                }
            }
        }
    }

    /**
     * Returns null when the sticker feature is absent. Non-temporary stickers are written by id
     * only, while temporary ones are also added to the asset library.
     */
    private fun writeStickerSprite(settings: ImageStickerLayerSettings): PESDKFileSprite? {
        if (!settingsList.hasFeature(Feature.STICKER)) {
            return null
        }
        return skipIfNotExists {
            val stickerConfig =
                settings.stickerConfig

            // A temporary sticker is added once per id. It goes in as a resolvable when possible,
            // and otherwise its raster is embedded as base64 with its mime type.
            if (stickerConfig.isTemporary && !pesdkStickerAssets.containsKey(stickerConfig.id)) {
                if (!addIfResolvableAsset(stickerConfig)) {
                    pesdkStickerAssets[stickerConfig.id] = stickerConfig.stickerSource.let { source ->
                        PESDKFileStickerAsset().let { stickerAsset ->
                            stickerAsset.identifier = stickerConfig.id
                            stickerAsset.raster =
                                    PESDKFileAssetData(source.imageFormat.mimeType, source.asBase64)
                            stickerAsset
                        }
                    }
                }
            }

            // The sprite center is mapped from relative image coordinates into crop unit
            // coordinates.
            val outputArray = floatArrayOf(
                settings.spriteX.toFloat(),
                settings.spriteY.toFloat()
            ).also { imageToCropCordMatrix.mapPoints(it) }

            // Colorized stickers use the colorize color and all others the solid color; a fully
            // transparent value is then written as no tint.
            val tintColorTemp =
                if (stickerConfig.optionMode === ImageStickerAsset.OPTION_MODE.COLORIZED_STICKER) {
                    settings.colorizeColor
                } else {
                    settings.solidColor
                }


            PESDKFileStickerSprite().also { sprite ->
                sprite.options = PESDKFileStickerSpriteOptions().also { stickerOptions ->
                    stickerOptions.tintColor =
                            if (tintColorTemp == Color.TRANSPARENT) null else PESDKFileSuperColor(
                                tintColorTemp
                            )
                    stickerOptions.tintMode = (settings.tintMode).id
                    stickerOptions.dimensions = PESDKFileDimensions(
                        settings.relativeWidth * cropScaleValue,
                        settings.relativeHeight * cropScaleValue
                    )
                    stickerOptions.identifier = stickerConfig.id
                    // Adds the crop rotation, negating the sticker angle when the crop is flipped.
                    stickerOptions.rotation = toCropRadians(settings.stickerRotation)
                    stickerOptions.position = PESDKFileVector(
                        outputArray
                    )
                    // XOR with the crop flip: a flipped sticker on a flipped crop is written as
                    // not flipped.
                    stickerOptions.flipHorizontally = settings.isHorizontalFlipped xor cropIsHorizontalFlipped
                    stickerOptions.flipVertically = false

                    stickerOptions.backgroundRemoval = (settings.removeBackground)
                    stickerOptions.metadata = settings.stickerConfig.stickerSource.metadata

                    stickerOptions.alpha = settings.opacity
                    // Adjustments are left out when contrast, brightness and saturation are all
                    // zero. Positive contrast is halved as in writeAdjustments.
                    stickerOptions.adjustments =
                        if (settings.contrast == 0f && settings.brightness == 0f && settings.saturation == 0f) null
                        else PESDKFileAdjustments().also {
                            it.brightness = settings.brightness.toDouble()
                            it.contrast =
                                    (if (settings.contrast > 0) settings.contrast / 2f else settings.contrast).toDouble()
                            it.saturation = settings.saturation.toDouble()
                        }

                    // A start of 0 or less is written as null and an end of -1 or less as null, so
                    // an end of 0 is still kept.
                    stickerOptions.startTime = settings.startTimeInNano.toDouble()
                        .takeIf { it > 0 }
                    stickerOptions.endTime = settings.endTimeInNano.toDouble()
                        .takeIf { it > -1 }
                }
            }
        }
    }

    /**
     * Writes a text design sprite. The position is mapped before the feature check, but null is
     * returned when the text design feature is absent.
     */
    private fun writeTextDesignSprite(settings: TextDesignLayerSettings): PESDKFileSprite? {
        return skipIfNotExists {
            val stickerConfig =
                settings.stickerConfig

            val outputArray = floatArrayOf(
                settings.spriteX.toFloat(),
                settings.spriteY.toFloat()
            ).also { imageToCropCordMatrix.mapPoints(it) }

            if (!settingsList.hasFeature(Feature.TEXT_DESIGN)) {
                null
            } else {
                val textDesignSprite = PESDKFileTextDesignSprite()
                val options = PESDKFileTextDesignSpriteOptions()

                options.text = settings.text
                options.seed = settings.seed

                options.color = PESDKFileSuperColor(settings.color)
                // Padding is taken relative to the image's smaller side and is not scaled by
                // cropScaleValue.
                options.padding = settings.paddingRelativeToImageSmallerSide

                options.position = PESDKFileVector(
                    outputArray
                )
                options.rotation = toCropRadians(settings.stickerRotation)
                options.inverted = settings.isInverted()
                // Width is relative to the image and scaled to the crop.
                options.width = settings.relativeWidth * cropScaleValue

                options.identifier = stickerConfig.id

                options.flipHorizontally = settings.isHorizontalFlipped xor cropIsHorizontalFlipped

                options.startTime = settings.startTimeInNano.toDouble().takeIf { it > 0 }
                options.endTime = settings.endTimeInNano.toDouble().takeIf { it > -1 }

                textDesignSprite.options = options

                textDesignSprite
            }
        }
    }

    /**
     * Writes a text sprite; text, colors, font and alignment come from the layer's config, while
     * geometry comes from the layer.
     */
    private fun writeTextSprite(settings: TextLayerSettings): PESDKFileSprite? {
        return skipIfNotExists {
            val stickerConfig =
                settings.stickerConfig

            val outputArray = floatArrayOf(
                settings.spriteX.toFloat(),
                settings.spriteY.toFloat()
            ).also { imageToCropCordMatrix.mapPoints(it) }

            if (!settingsList.hasFeature(Feature.TEXT)) {
                null
            } else {
                val textDesignSprite = PESDKFileTextSprite()
                val options = PESDKFileTextSpriteOptions()

                options.text = stickerConfig.text

                options.color = PESDKFileSuperColor(stickerConfig.color)
                options.backgroundColor = PESDKFileSuperColor(stickerConfig.backgroundColor)
                options.fontIdentifier = stickerConfig.font.id

                options.rotation = toCropRadians(settings.stickerRotation)
                // Font size and max width are scaled from image-relative to crop-relative values.
                options.fontSize = settings.stickerTextSize * cropScaleValue
                options.maxWidth = settings.stickerWidth * cropScaleValue

                options.position = PESDKFileVector(
                    outputArray
                )
                options.flipHorizontally = settings.isHorizontalFlipped xor cropIsHorizontalFlipped
                // Alignment is converted from the config's align value through the enum's
                // fromValue.
                options.alignment =
                        PESDKFileTextSpriteOptions.Alignment.fromValue(stickerConfig.align)

                options.startTime = settings.startTimeInNano.toDouble().takeIf { it > 0 }
                options.endTime = settings.endTimeInNano.toDouble().takeIf { it > -1 }

                textDesignSprite.options = options

                textDesignSprite
            }
        }
    }

    /**
     * Returns null when trim is at its defaults or when both times fall outside the kept ranges.
     */
    private fun writeTrim() = skipIfNotExists {
        val trimSettings =
            settingsList[TrimSettings::class]

        if (!trimSettings.hasNonDefaults()) {
            return@skipIfNotExists null
        }

        PESDKFileTrimOperation().also { operation ->
            operation.options.startTime = trimSettings.startTimeInNanoseconds.toDouble().takeIf { it > 0 }
            // Same cut-offs as layers: start must be above 0 and end above -1 to be written.
            operation.options.endTime = trimSettings.endTimeInNanoseconds.toDouble().takeIf { it > -1 }

            if (operation.options.startTime == null && operation.options.endTime == null) {
                return@skipIfNotExists null
            }
        }
    }

    /**
     * Returns null when the rotation and horizontal flip equal the default options, which relies
     * on the options' equality check.
     */
    private fun writerOrientation(): PESDKFileOrientationOperation? {
        val transformState =
            settingsList[TransformSettings::class]
        val options = PESDKFileOrientationOptions()
        options.rotation = transformState.orientationRotation
        options.flipHorizontally = transformState.isHorizontalFlipped

        return if (options == PESDKFileOrientationOptions.getDefaultInstance()) {
            null
        } else {
            val operation = PESDKFileOrientationOperation()
            operation.options = options
            operation
        }
    }

    /**
     * Always returns an operation, so every file holds at least the crop transform.
     */
    private fun writerTransformation(): PESDKFileTransformOperation {
        val transformState =
            settingsList[TransformSettings::class]
        var cropRect = transformState.getRelativeCropRectInLimits(imageRect.obtainRounded())
        val aspect = imageRect.aspect.toDouble()

        // For 90 or 270 orientation, the crop is swapped around its center. The half-width times
        // the aspect becomes the half-height, and the half-height divided by the aspect becomes
        // the half-width. Example: aspect 2 and crop 0.2..0.6 by 0.3..0.5 give 0.35..0.45 by
        // 0.0..0.8.
        if (transformState.orientationRotation % 180 != 0) {
            val tw = ((cropRect.right() - cropRect.left()) / 2.0) * aspect
            val th = ((cropRect.bottom() - cropRect.top()) / 2.0) / aspect
            val cx = (cropRect.left() + cropRect.right()) / 2.0
            val cy = (cropRect.top() + cropRect.bottom()) / 2.0

            cropRect = RelativeRectFast(cx - th, cy - tw, cx + th, cy + tw, aspect)
        }

        // Negative offsets wrap into 0..360, so -90 becomes 270.
        val rotation = transformState.orientationOffsetRotation.let { if (it < 0) it + 360.0 else it.toDouble() }

        val aspectConfig = transformState.aspectConfig

        return PESDKFileTransformOperation().also { transform ->
            transform.options.start = PESDKFileVector(cropRect.left(), cropRect.top())
            transform.options.end = PESDKFileVector(cropRect.right(), cropRect.bottom())

            // Pixel dimensions are only written for aspect configs with a fixed size; otherwise
            // the value is null.
            transform.options.dimensions =
                PESDKFileDimensions(
                    aspectConfig.cropWidth,
                    aspectConfig.cropHeight
                ).takeIf { aspectConfig.isHasFixedSize }

            // The degrees are converted to radians.
            transform.options.rotation = rotation.let(Math::toRadians)
        }
    }

    /**
     * This method writes the current editor state in as json to the given [File].
     */
    @Throws(IOException::class, JSONException::class)
    fun writeJson(file: File): Unit = createHashMap().let { IMGLYJsonWriter.writerJson(it, file) }

    /**
     * This method create a json file as byte array.
     */
    @Throws(JSONException::class)
    fun writeJsonAsBytes(): ByteArray = IMGLYJsonWriter.writerJsonAsByteArray(createHashMap())

    /**
     * This method create a json file as string.
     */
    @Throws(JSONException::class)
    fun writeJsonAsString(): String = IMGLYJsonWriter.writerJsonAsString(createHashMap())

    /**
     * Write serialized file data into the given [outputStream].
     */
    @Throws(IOException::class, JSONException::class)
    fun writeJson(outputStream: OutputStream?): Unit =
        IMGLYJsonWriter.writerJson(createHashMap(), outputStream ?: throw IOException("outputStream is null"))

    /**
     * Write serialized file data into the given [writer].
     */
    @Throws(IOException::class, JSONException::class)
    fun writeJson(writer: Writer): Unit = IMGLYJsonWriter.writerJson(createHashMap(), writer)

    /**
     * An ArrayList of operations with a chaining add that ignores nulls, used to build the
     * operations array in createFile.
     */
    class PESDKFileOperationsList : ArrayList<PESDKFileOperation>() {

        // Returns the list itself so the calls can be chained; a null argument leaves the list
        // unchanged.
        fun addNullSafe(pesdkFileOperation: PESDKFileOperation?): PESDKFileOperationsList {
            pesdkFileOperation?.let { add(it) }
            return this
        }
    }
}
