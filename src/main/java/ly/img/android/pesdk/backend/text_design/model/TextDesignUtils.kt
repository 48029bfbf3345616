package ly.img.android.pesdk.backend.text_design.model

/**
 * Size helpers for laying out two boxes together while keeping their aspect ratios.
 */
object TextDesignUtils {

    /**
     * Scales two boxes to one common width so that, stacked, they fill [height].
     *
     * @return width and height of the first box, then width and height of the second.
     */
    @JvmStatic
    fun fitTwoInHeight(height: Float, width1: Float, height1: Float, width2: Float, height2: Float): FloatArray {
        val width = height / (height1 / width1 + height2 / width2)
        return floatArrayOf(width, height1 * width / width1, width, height2 * width / width2)
    }

    /**
     * Scales two boxes to one common height so that, side by side, they fill [width].
     *
     * @return width and height of the first box, then width and height of the second.
     */
    @JvmStatic
    fun fitTwoInWidth(width: Float, width1: Float, height1: Float, width2: Float, height2: Float): FloatArray {
        val height = width / (width1 / height1 + width2 / height2)
        return floatArrayOf(width1 * height / height1, height, width2 * height / height2, height)
    }
}
