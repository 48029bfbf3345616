package colorspace

/**
 * A function of one double, such as a colour space transfer curve.
 */
fun interface DoubleOperator {
    fun transform(d: Double): Double
}
