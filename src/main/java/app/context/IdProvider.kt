package app.context

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.ViewModelProvider

import app.account.session.AccountCleaner
import app.filter.listener.SortBottomSheet
import app.listing.ListPairHolder
import app.logging2.AppLog
import app.model.IntentLauncher
import app.model.RecyclerViewScrollUtils
import app.model.ToastPresenter
import app.ops.PackedViewport
import app.ops.ViewportBounds
import app.prefs.SharedPrefsProvider
import app.presentation.webview.WebViewFragment
import app.survey2.SurveyFragment
import app.ui.dimension.DpDimension

import coil.decode.BitmapFactoryDecoder
import coil.decode.ExifOrientationPolicy
import coil.decode.ResourceMetadata
import coil.size.Scale
import coil.size.Size
import coil.size.pxOrElse

import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel

import discovery.newproduct.NewDiscoveryFragment
import realtime.discovery.ui.RealTimeDiscoveryFragment

import image.loading.DrawableState
import image.loading.ExifSupport
import image.loading.LimitedInputStream
import image.loading.Paints
import image.loading.ExifData
import image.loading.ExceptionCatchingSource
import image.util.BitmapConfigs
import dimens.Dimensions

import kotlin.Function0
import kotlin.math.roundToInt

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.config.DirectUrl
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.scheme.view.UnsupportedSchemeActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

import okio.buffer

import app.listener.ValueHolder

/**
 * Runs the action chosen by initId against idProvider. Each branch casts idProvider to its own
 * type, so a mismatched pairing throws ClassCastException when invoked.
 */
class IdProvider(
    val initId: Int,
    val idProvider: Any
) : Function0<Any?> {
    override fun invoke(): Any?  = when (initId) {
        0 -> (idProvider as UpSellProductListActivity).let {
            it.logServiceFactory.create(
                it.productId.value,
                it.tracker.value,
                it.decorator.value,
                it
            )
        }
        1 -> (idProvider as ChatbotWebActivity).let {
            ToastPresenter(it, it)
        }
        2 -> SharedPrefsProvider((idProvider as AccountCleaner).context)
        // Half the screen height in pixels, e.g. 2400 gives 1200. Falls back to 0 while the
        // fragment has no context.
        3 -> ((idProvider as NewDiscoveryFragment).context?.let { IntentLauncher.displayMetrics(it).heightPixels }
            ?: 0) / 2
        4 -> (idProvider as LanteVikApplyResultActivity).let {
            it.intent.getStringExtra("campaign_id").orEmpty()
        }
        // Yields an empty list when listPair holds no value or its first element is null.
        5 -> {
            ((idProvider as ListPairHolder).listPair.value?.first as List<*>?) ?: ArrayList<Any>()
        }
        6 -> ((idProvider as SurveyFragment).arguments)?.getInt("user_group_id")
        7 -> ((idProvider as SignUpFragment).arguments)?.getString("snsId") ?: ""
        8 -> (idProvider as ExhibitionDetailActivity).let {
            // -1 means the intent carried no "id" extra.
            it.intent.getIntExtra("id", -1)
        }
        9 -> (idProvider as DralaZaDetailActivity).let {
            it.productIdLazy.value
        }
        // Returns Unit so callers get a value rather than the refresh result.
        10 -> {
            (idProvider as SaleViewModel).onRefresh()
            Unit
        }
        11 -> with(idProvider as OrderCancelInfoActivity) {
            finish()
        }
        12 -> (idProvider as ArtistMainActivity).let {
            it.intent.extras?.getString("key_deep_link_uri")
        }
        13 -> (idProvider as OrderCancelSelectionActivity).let {
            it.logServiceFactory.create(it)
        }
        14 -> (idProvider as CommentBottomSheet).let {
            val factory = RecyclerViewScrollUtils.createViewModelFactory(
                it.viewModelFactory.create(
                    it.commentDelegate.value,
                    it.keyboardDelegate.value,
                    it.scrollDelegate.value,
                    it.layoutDelegate.value,
                    it.replyDelegate.value,
                    it.onDismissCallback,
                    it.sheetDelegate.value
                )
            )
            ViewModelProvider(
                it.viewModelStore,
                factory,
                it.defaultViewModelCreationExtras
            )
                .get(CommentBottomSheetViewModel::class.java)
        }
        15 -> {
            val bitmapFactoryDecoder = idProvider as BitmapFactoryDecoder
            val bitmapFactory = BitmapFactory.Options()
            val options = bitmapFactoryDecoder.options
            val imageSource = bitmapFactoryDecoder.source
            // Read errors are held on this wrapper instead of surfacing from BitmapFactory. The
            // checks after each pass rethrow them.
            val peekDecoder = ExceptionCatchingSource(imageSource.source())
            val bufferedSource = peekDecoder.buffer()

            // First pass only reads the bounds and mime type.
            bitmapFactory.inJustDecodeBounds = true
            // peek() leaves the buffered bytes unconsumed, so the full decode below still reads
            // from the start.
            BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, bitmapFactory)
            // Throw an exception if an error occurred reading the input stream.
            peekDecoder.exception?.let { throw it }
            bitmapFactory.inJustDecodeBounds = false

            val outMimeType = bitmapFactory.outMimeType
            val readExif = when (bitmapFactoryDecoder.exifOrientationPolicy) {
                ExifOrientationPolicy.RESPECT_PERFORMANCE ->
                    outMimeType != null && ExifSupport.mimeTypes.contains(outMimeType)
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val sizeInfo = if (readExif) {
                // A second peek, again without consuming, so the EXIF read does not disturb the
                // final decode.
                val exifInterface = ExifInterface(LimitedInputStream(bufferedSource.peek().inputStream()))
                val orientation = exifInterface.getAttributeInt("Orientation", 1)
                // EXIF orientations 2, 4, 5 and 7 are mirrored. A missing tag defaults to 1,
                // meaning no change.
                val flipped = orientation == 2 || orientation == 7 || orientation == 4 || orientation == 5
                val degrees = when (exifInterface.getAttributeInt("Orientation", 1)) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                ExifData(degrees, flipped)
            } else {
                ExifData.EMPTY
            }
            val rotationDegrees = sizeInfo.rotationDegrees
            val isFlipped = sizeInfo.isFlipped
            // Throw an exception if an error occurred reading the input stream.
            peekDecoder.exception?.let { throw it }
            bitmapFactory.inMutable = false
            if (Build.VERSION.SDK_INT >= 26) {
                val colorSpace = options.colorSpace
                if (colorSpace != null) {
                    bitmapFactory.inPreferredColorSpace = colorSpace
                }
            }
            val premultipliedAlpha = options.premultipliedAlpha
            val context = options.context
            val size = options.size
            bitmapFactory.inPremultiplied = premultipliedAlpha

            // If we're rotating or flipping, force ARGB_8888 instead of a missing or hardware config.
            var config: Bitmap.Config? = options.config
            // The flip/rotation step redraws the bitmap through a Canvas into a bitmap of the same
            // config, which needs a concrete software config.
            if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                config = Bitmap.Config.ARGB_8888
            }
            // Only JPEG is narrowed to RGB_565, since it carries no alpha channel to lose.
            if (options.allowRgb565 && config == Bitmap.Config.ARGB_8888 && bitmapFactory.outMimeType == "image/jpeg") {
                config = Bitmap.Config.RGB_565
            }
            // outConfig comes from the bounds pass. A float-precision source keeps RGBA_F16 unless
            // a hardware config was asked for.
            bitmapFactory.inPreferredConfig =
                if (Build.VERSION.SDK_INT >= 26 && bitmapFactory.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }

            val metadata = imageSource.metadata
            // A resource at original size is left to BitmapFactory's own density scaling, from the
            // resource density to the screen density.
            if (metadata is ResourceMetadata && size == Size.ORIGINAL) {
                bitmapFactory.inSampleSize = 1
                bitmapFactory.inScaled = true
                bitmapFactory.inDensity = metadata.density
                bitmapFactory.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = bitmapFactory.outWidth
                val outHeight = bitmapFactory.outHeight
                if (outWidth > 0 && outHeight > 0) {
                    // This is the bitmap's dimensions if it was decoded with inSampleSize = 1 at density 'DisplayMetrics.DENSITY_DEFAULT'.
                    val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                    // For 90/270 the stored width and height are swapped, so targets are compared
                    // against the image as it will be shown.
                    val srcWidth = if (isRotated) outHeight else outWidth
                    val srcHeight = if (isRotated) outWidth else outHeight

                    // Calculate the target width/height to decide how much to subsample the source image.
                    // Also, specifying an inSampleSize that is a power of two is more performant.
                    val scale = options.scale
                    val targetWidth = if (size == Size.ORIGINAL) srcWidth else size.width.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }
                    val targetHeight = if (size == Size.ORIGINAL) srcHeight else size.height.pxOrElse { if (scale == Scale.FILL) Int.MIN_VALUE else Int.MAX_VALUE }
                    // highestOneBit rounds down to a power of two. With a 4000x3000 source and a
                    // 1000x1000 target, 4 stays 4 and 3 becomes 2. FILL then takes 2 and FIT takes
                    // 4. A source smaller than the target gives 0, which the clamp below raises to
                    // 1.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / targetWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / targetHeight)
                    var sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSampleSize, heightSampleSize)
                        Scale.FIT -> Math.max(widthSampleSize, heightSampleSize)
                    }
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    bitmapFactory.inSampleSize = sampleSize

                    // Scale the remaining difference through the density fields.
                    val sampled = sampleSize.toDouble()
                    // Continuing the example: FILL with sample 2 leaves 2000x1500, giving 0.5 and
                    // 0.667. The max, 0.667, yields 1333x1000, which covers the target. FIT with
                    // sample 4 leaves 1000x750, and the min, 1.0, is exact.
                    val widthPercent = targetWidth / (srcWidth / sampled)
                    val heightPercent = targetHeight / (srcHeight / sampled)
                    var scalePercent = when (scale) {
                        Scale.FILL -> Math.max(widthPercent, heightPercent)
                        Scale.FIT -> Math.min(widthPercent, heightPercent)
                    }
                    // With inexact sizes allowed, the image is never scaled up past its sampled
                    // size.
                    if (options.allowInexactSize && scalePercent > 1.0) {
                        scalePercent = 1.0
                    }
                    val isExact = scalePercent == 1.0
                    bitmapFactory.inScaled = !isExact
                    if (!isExact) {
                        if (scalePercent > 1.0) {
                            // BitmapFactory scales by inTargetDensity/inDensity. Pinning one side
                            // at Int.MAX_VALUE keeps the ratio as precise as an Int allows. For
                            // example, 0.5 gives a target density of about 1073741824.
                            bitmapFactory.inDensity = (Int.MAX_VALUE / scalePercent).roundToInt()
                            bitmapFactory.inTargetDensity = Int.MAX_VALUE
                        } else {
                            bitmapFactory.inDensity = Int.MAX_VALUE
                            bitmapFactory.inTargetDensity = (Int.MAX_VALUE * scalePercent).roundToInt()
                        }
                    }
                } else {
                    // Bounds could not be read, so the image is decoded unscaled.
                    bitmapFactory.inSampleSize = 1
                    bitmapFactory.inScaled = false
                }
            }

            // Decode the bitmap.
            val decoded = bufferedSource.use {
                BitmapFactory.decodeStream(it.inputStream(), null, bitmapFactory)
            }
            // Throw an exception if an error occurred reading the input stream.
            peekDecoder.exception?.let { throw it }
            var bitmap: Bitmap = decoded
                ?: throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            // Setting the bitmap to the screen density keeps the drawable from being rescaled
            // again when drawn.
            bitmap.density = context.resources.displayMetrics.densityDpi

            // Apply the EXIF flip and rotation.
            if (isFlipped || rotationDegrees > 0) {
                val matrix = Matrix()
                val centerX = bitmap.width / 2.0f
                val centerY = bitmap.height / 2.0f
                if (isFlipped) {
                    // The flip is applied before the rotation because the matrix steps compose in
                    // post order.
                    matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                }
                if (rotationDegrees > 0) {
                    matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                // Rotating about the centre of a non-square image shifts it off the origin, so it
                // is moved back to start at (0, 0).
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                // Quarter turns swap the output width and height.
                val outputBitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                    Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(outputBitmap).drawBitmap(bitmap, matrix, Paints.DEFAULT_PAINT)
                // The source bitmap is recycled once drawn; only the rotated copy is returned.
                bitmap.recycle()
                bitmap = outputBitmap
            }

            // The flag is true whenever the decode subsampled or density-scaled the image, in
            // either direction.
            DrawableState(
                BitmapDrawable(context.resources, bitmap),
                bitmapFactory.inSampleSize > 1 || bitmapFactory.inScaled
            )
        }
        16 -> (idProvider as PaymentWebActivity).let {
            // 0 stands in when there are no extras or no sponsor amount.
            it.intent.extras?.getInt("key_sponsor_amount", 0) ?: 0
        }
        17 -> (idProvider as LogInActivity).let {
            it.intent.getStringExtra("key_invite_code").orEmpty()
        }
        18 -> PackedViewport((idProvider as ViewportBounds).packedValue())
        19 -> DpDimension(idProvider as CouponMasterActivity, 20.0f)
        20 -> (idProvider as ReviewWriteActivity).run {
            finish()
        }
        21 -> (idProvider as SortBottomSheet).let {
            it.logServiceFactory.create(it.activityViewModel.value, it)
        }
        22 -> with(idProvider as CouponActivity) {
            listOf(
                getString(R.string.my_coupon),
                getString(R.string.sent_coupon)
            )
        }
        23 -> (idProvider as WebViewClientActivity).let {
            it.intent.extras?.getString("URL").orEmpty()
        }
        // Null while the fragment is not attached to a context.
        24 -> (idProvider as WebViewFragment).let { fragment ->
            fragment.context?.let { c -> ToastPresenter(c, fragment) }
        }
        25 -> (idProvider as ValueHolder).let {
            val saver = it.saver
            // Saving requires a value; a null value throws before the saver is called.
            val value = it.value ?: throw IllegalArgumentException("Value should be initialized")
            saver.save(it, value)
        }
        26 -> with(idProvider as RealTimeDiscoveryFragment) {
            logServiceFactory.create(this)
        }
        27 -> (idProvider as CheckMyAccountQuestionFragment).logServiceFactory.create(
            idProvider
        )

        // Opens the update URL, logs any failure to launch, and finishes the activity in every
        // case.
        28 -> with(idProvider as UnsupportedSchemeActivity) {
            try {
                with(Intent(Intent.ACTION_VIEW)) {
                    data = Uri.parse(DirectUrl.DIRECT_APP_UPDATE.url)
                    startActivity(this)
                }
            } catch (e: Exception) {
                AppLog.logError(e)
            } finally {
                finish()
            }
            Unit
        }
        else -> (idProvider as DrataRexActivity).let {
            it.intent.getStringExtra("INTENT_KEY_THEME_ID")
        }
    }
}
