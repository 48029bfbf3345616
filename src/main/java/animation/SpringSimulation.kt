/*
 * Holds a spring's rest position, angular frequency and damping ratio. advance solves the damped
 * oscillator exactly from a start position and velocity over an elapsed time, choosing the formula
 * by the ratio.
 */
package animation

/** Damped spring evaluated in closed form. */
class SpringSimulation {
    @JvmField
    var restPosition = 0f

    @JvmField
    var angularFrequency = 0.0

    @JvmField
    var dampingRatio = 0f

    /**
     * Returns the position and velocity after [timeMillis], packed as float bit patterns
     * with the position in the high half.
     */
    fun advance(position: Float, velocity: Float, timeMillis: Long): Long {
        // The math uses displacement from rest and time in seconds (16 ms becomes 0.016), and
        // restPosition is added back only to the returned position.
        val displacement = position - restPosition
        val time = timeMillis / 1000.0
        val damping = dampingRatio
        val dampingSquared = damping.toDouble() * damping
        val frequency = angularFrequency
        val decay = -damping * frequency
        val newPosition: Double
        val newVelocity: Double
        // Ratios above 1 take this branch and exactly 1 takes the last one. All other ratios,
        // including 0 and negatives, are treated as underdamped.
        if (damping > 1.0f) {
            // overdamped
            val root = Math.sqrt(dampingSquared - 1) * frequency
            val upperRoot = decay + root
            val lowerRoot = decay - root
            val start = displacement.toDouble()
            // Solves c1 + c2 = x0 and c1*r1 + c2*r2 = v0 for x(t) = c1*e^(r1*t) + c2*e^(r2*t),
            // where r1 is the upper root.
            val upperCoefficient = (lowerRoot * start - velocity) / (lowerRoot - upperRoot)
            val lowerCoefficient = start - upperCoefficient
            val lowerExponent = lowerRoot * time
            val lowerTerm = Math.exp(lowerExponent) * lowerCoefficient
            val upperExponent = time * upperRoot
            newPosition = Math.exp(upperExponent) * upperCoefficient + lowerTerm
            val lowerVelocity = Math.exp(lowerExponent) * (lowerCoefficient * lowerRoot)
            val upperVelocity = Math.exp(upperExponent) * (upperCoefficient * upperRoot)
            newVelocity = upperVelocity + lowerVelocity
        } else if (damping != 1.0f) {
            // underdamped
            val one = 1.0
            val dampedFrequency = Math.sqrt(one - dampingSquared) * frequency
            val start = displacement.toDouble()
            // x(t) = e^(decay*t) * (x0*cos + B*sin), with B chosen so the start velocity matches.
            // The product rule adds decay * x(t) to the velocity.
            val sinCoefficient = (-decay * start + velocity) * (one / dampedFrequency)
            val phase = dampedFrequency * time
            val exponent = time * decay
            val envelope = Math.exp(exponent)
            val cosTerm = Math.cos(phase) * start
            newPosition = (Math.sin(phase) * sinCoefficient + cosTerm) * envelope
            val velocityEnvelope = Math.exp(exponent)
            val sinTerm = Math.sin(phase) * (-dampedFrequency * start)
            newVelocity = (Math.cos(phase) * (dampedFrequency * sinCoefficient) + sinTerm) * velocityEnvelope + decay * newPosition
        } else {
            // critically damped
            val start = displacement.toDouble()
            val slope = frequency * start + velocity
            val exponent = -frequency * time
            val linear = time * slope + start
            newPosition = Math.exp(exponent) * linear
            val decayPart = Math.exp(exponent) * linear * -angularFrequency
            val slopePart = Math.exp(exponent) * slope
            newVelocity = slopePart + decayPart
        }
        val positionBits = (newPosition + restPosition).toFloat().toRawBits().toLong()
        // Masking the velocity bits to the low 32 keeps a negative float's sign extension out of
        // the position half.
        return (newVelocity.toFloat().toRawBits().toLong() and 0xffffffffL) or (positionBits shl 32)
    }
}
