/*
 * Extends Date to format and parse timestamps with a zone offset, and counts two dates as equal
 * when their times lie less than one second apart.
 */
package ly.img.android.serializer._3.type

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@WriteAsString
class IMGLYJsonDate : Date() {

    override fun toString(): String {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT).format(this)
    }

    fun parseRaw(rawData: String) {
        // Every Z becomes +00:00 before parsing, and a null parse result keeps the old time.
        this.time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.ROOT)
            .parse(rawData.replace("Z", "+00:00"))?.time ?: this.time
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (IMGLYJsonDate::class.java != other?.javaClass)
            return false

        return Math.abs(time - (other as Date).time) < 1000
    }
}
