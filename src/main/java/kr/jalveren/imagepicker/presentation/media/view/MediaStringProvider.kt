/*
 * Maps message codes to strings from the context's resources. Code entries return fixed strings,
 * and FormatCode entries fill a string resource's placeholders with the caller's arguments.
 */
package kr.jalveren.imagepicker.presentation.media.view

import android.content.Context
import androidx.annotation.StringRes
import kr.zalnobex.me.idus.R

/**
 * Context 의존성을 분리한 String Provider입니다.
 */
class MediaStringProvider(private val context: Context) {


    enum class Code {
        RECENT_MEDIA,
        LOAD_IMAGE_ERROR_MESSAGE,
        UPLOAD_IMAGE_ERROR_MESSAGE,
        VALIDATION_MIME_TYPE,
        VALIDATION_MIME_TYPE_WITH_GIF,
        VALIDATION_RATIO_SCALE,
        VALIDATION_MAX_SELECTION_COUNT,
        DO_NOT_EDIT_GIF
    }

    /**
     * Codes whose messages need arguments. These go through getFormattedMessage.
     */
    enum class FormatCode {
        VALIDATION_MIN_IMAGE_SIZE_PX,
        VALIDATION_MAX_IMAGE_SIZE_PX,
        VALIDATION_MAX_FILE_SIZE_MB,
        VALIDATION_MIN_SELECTION_COUNT,
        VALIDATION_MAX_GIF_FILE_SIZE_MB
    }

    /**
     * This when covers every Code constant, so adding a constant will not compile until it has a
     * resource branch.
     */
    fun getMessage(code: Code): String {
        return when (code) {
            Code.RECENT_MEDIA -> getString(R.string.recent_media)
            Code.VALIDATION_MIME_TYPE -> getString(R.string.mime_type_message)
            Code.VALIDATION_MIME_TYPE_WITH_GIF -> getString(R.string.mime_type_message_with_gif)
            Code.LOAD_IMAGE_ERROR_MESSAGE -> getString(R.string.load_image_error_message)
            Code.UPLOAD_IMAGE_ERROR_MESSAGE -> getString(R.string.upload_image_error_message)
            Code.VALIDATION_RATIO_SCALE -> getString(R.string.ratio_scale_message)
            Code.VALIDATION_MAX_SELECTION_COUNT -> getString(R.string.max_selection_count_message)
            Code.DO_NOT_EDIT_GIF -> getString(R.string.do_not_edit_gif)
        }
    }

    /**
     * args are passed through unchanged. For example, VALIDATION_MIN_SELECTION_COUNT with 3
     * formats format_min_selection_count with 3. Passing fewer args than the placeholders need
     * makes String.format throw.
     */
    fun getFormattedMessage(
        code: FormatCode,
        vararg args: Any?
    ): String {
        return when (code) {
            FormatCode.VALIDATION_MIN_IMAGE_SIZE_PX -> formatString(R.string.format_min_image_size_px, *args)
            FormatCode.VALIDATION_MAX_IMAGE_SIZE_PX -> formatString(R.string.format_max_image_size_px, *args)
            FormatCode.VALIDATION_MAX_FILE_SIZE_MB -> formatString(R.string.format_max_file_size_mb, *args)
            FormatCode.VALIDATION_MIN_SELECTION_COUNT -> formatString(R.string.format_min_selection_count, *args)
            FormatCode.VALIDATION_MAX_GIF_FILE_SIZE_MB -> formatString(R.string.format_max_gif_file_size_mb, *args)
        }
    }

    private fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    private fun formatString(@StringRes resId: Int, vararg args: Any?): String {
        // String.format uses the default locale, so numbers are formatted according to the device
        // settings.
        return String.format(context.getString(resId), *args)
    }
}
