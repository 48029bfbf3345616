package app.callbacks

import kr.zalnobex.me.idus.R

class GrayTextContent : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val data = p1 as f2.h3_2
        val composer = p2 as androidx.compose.runtime.Composer
        var flags = p3 as Int
        // When the low two bits give no change information, it is filled in from whether data
        // changed: 4 if changed, 2 if not.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.changed(data)) 4 else 2)
        }
        // Drawing is skipped through composer.skipToGroupEnd() only when the flags mark the call as unchanged.
        if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
            // Text drawn in the gray_333 color.
            f2.w3_2.c(
                data,
                null,
                null,
                c4.a_2.a(composer, R.color.gray_333),
                e3.w_2.c,
                0L,
                0L,
                0L,
                composer,
                (flags and 0xe) or 0x30000,
                462,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
