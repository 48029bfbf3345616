/*
 * Linearly interpolates one channel of interleaved 16-bit samples, where frame i is samples[i *
 * steps + offset], and clamps positions outside the frame range to its ends.
 */
package ly.img.android.pesdk.audio

class AudioSampleInterpolator(
  private var samples: ShortArray,
  var offset: Int,
  var steps: Int,
  var monotonicBuffer: FloatArray
) {

  private val sampleSize = samples.size / steps

  init {
    reloadData()
  }

  fun reloadData(): Unit {

  }

  fun interpolate(x: Float): Short {
    return when {
      sampleSize < 2 -> samples.getOrNull(0) ?: 0
      x <= 0 -> samples[offset]
      x >= sampleSize - 1 -> samples[offset + (sampleSize - 1) * steps]
      else -> {
        val intIndex = x.toInt()

        if (x == intIndex.toFloat()) return samples[intIndex * steps + offset]

        // The fractional part sets the mix: x = 2.25 mixes 0.75 of frame 2 with 0.25 of frame 3.
        val indexDiff = x - intIndex

        val a = ((1 - indexDiff) * samples[intIndex * steps + offset])
        val b = (indexDiff * samples[(intIndex + 1) * steps + offset])

        (a + b).toInt().toShort()
      }
    }
  }

}
