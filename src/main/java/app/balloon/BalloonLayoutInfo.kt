/*
 * Holds a width, height and x, y position as a value type whose equality, hash and text form all
 * cover the same four fields.
 */
package app.balloon

class BalloonLayoutInfo(val width: Int, val x: Float, val y: Float, val height: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BalloonLayoutInfo) {
            return false
        }
        // Floats are compared with compareTo rather than ==, so two NaN positions count as equal
        // and 0.0f differs from -0.0f.
        if (x.compareTo(other.x) != 0) {
            return false
        }
        if (y.compareTo(other.y) != 0) {
            return false
        }
        if (width != other.width) {
            return false
        }
        return height == other.height
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = result * 31 + y.hashCode()
        result = result * 31 + width
        return result * 31 + height
    }

    override fun toString(): String {
        return "BalloonLayoutInfo(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ")"
    }
}
