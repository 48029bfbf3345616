/*
 * Wraps an XML resource parser to read float attributes with a fallback default. It merges the
 * configuration-change flags of every TypedArray it reads, and bases equality, hash and text form
 * on the parser and those flags.
 */
package vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import graphics.ParserState
import org.xmlpull.v1.XmlPullParser
import androidx.core.content.res.TypedArrayUtils

class VectorParser(xmlParser: XmlResourceParser) {
    private val parser: XmlPullParser = xmlParser
    private var configFlags: Int = 0
    val parserState = ParserState()

    init {
        parserState.buffer = FloatArray(64)
    }

    fun readFloat(array: TypedArray, attrName: String, rawId: Int, default: Float): Float {
        var float = default
        // An attribute missing from the parser's current tag keeps the default without reading the
        // array.
        if (TypedArrayUtils.hasAttribute(parser, attrName)) {
            float = array.getFloat(rawId, default)
        }
        // Flags are merged even when the attribute is absent, so configFlags covers every array
        // passed to readFloat.
        addConfigFlags(array.changingConfigurations)
        return float
    }

    fun addConfigFlags(i: Int) {
        this.configFlags = this.configFlags or i
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VectorParser) {
            return false
        }
        return parser == other.parser && configFlags == other.configFlags
    }

    override fun hashCode(): Int {
        return parser.hashCode() * 31 + configFlags
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$parser, config=$configFlags)"
    }
}
