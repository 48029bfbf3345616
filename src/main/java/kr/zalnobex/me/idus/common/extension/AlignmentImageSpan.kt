/*
 * Lists four vertical alignment choices: top, center, baseline and bottom.
 */
package kr.zalnobex.me.idus.common.extension

enum class AlignmentImageSpan {
    ALIGN_TOP, ALIGN_CENTER, ALIGN_BASELINE, ALIGN_BOTTOM
}
