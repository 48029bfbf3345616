package oh1

import nh1.x_2
import okio.ByteString

object c_2 {
    val a = ByteString.a_2.b("/")

    val b = ByteString.a_2.b("\\")

    /**
     * Both separators, for finding the first separator of either kind.
     */
    val c = ByteString.a_2.b("/\\")

    /** The current directory */
    val d = ByteString.a_2.b(".")

    /** The parent directory */
    val e = ByteString.a_2.b("..")


  /**
   * Returns -1 for an empty path or one with no recognised root. A leading '/' or a single '\'
   * gives 1, and "X:\" with an ASCII letter X gives 3. A bare "C:" is not rooted.
   */
  fun  a(path: x_2): Int {
    if (path.a.c() == 0) return -1
    if (path.a.o(0) == '/'.code.toByte()) return 1
    if (path.a.o(0) == '\\'.code.toByte()) {
      // Possible UNC path: \\server\share\dir
      if (path.a.c() > 2 && path.a.o(1) == '\\'.code.toByte()) {
        // For a doubled backslash, the result is the search from index 2, or the whole length when
        // that search gives -1.
        val u2 = path.a.f(2, b.n())
        return if (u2 == -1) path.a.c() else u2
      }
      return 1
    }
    if (path.a.c() > 2 && path.a.o(1) == ':'.code.toByte() && path.a.o(2) == '\\'.code.toByte()) {
      val c = path.a.o(0).toInt().toChar()
      if (c in 'a'..'z' || c in 'A'..'Z') {
        return 3
      }
    }
    return -1
  }

     fun b(base: x_2, child: x_2, normalize: Boolean): x_2 {
    // A rooted child replaces base entirely instead of being appended.
    if (a(child) != -1 || child.k() != null) return child
    // Separator order: base's first, then child's, then x_2.b. f throws unless that value is "/"
    // or "\".
    val firstSeparator = c(base)
        ?: c(child)
        ?: f(x_2.b)
    val buffer = nh1.e_2()
    buffer.Y(base.a)
    // A separator is only added after bytes from base, so an empty base adds none.
    if (buffer.b > 0L) buffer.Y(firstSeparator)
    buffer.Y(child.a)
    return buffer.d(normalize)
  }

    fun c(path: x_2): ByteString? {
    return when {
        // The slash is tested first, so it wins when a path holds both kinds.
        ByteString.k(path.a, a) != -1 -> a
        ByteString.k(path.a, b) != -1 -> b
        else -> null
    }
  }

  /**
   * - Consecutive slashes `a//b` are condensed into one `a/b`.
   * - Interior single dots `a/./b` are removed.
   * - Interior double dots `a/foo/../b` are removed when `dotdot` is true; otherwise they are kept
   * as they are.
   * - Trailing slashes are removed.
   * - Leading double dots `../../a` of a relative path are retained.
   */
   fun nh1.e_2.d(dotdot: Boolean): x_2 {
    val outputSource = nh1.e_2()

    // The separator that this path uses. Set to null until a separator is encountered. If there are
    // multiple separators in a path, the first one is used.
    var selectedSeparator: ByteString? = null

    // The number of leading separators in the path. Two or more leading backslashes mark a Windows
    // UNC path, whose doubled leading separator is preserved.
    var leadingSeparatorCount = 0
    // Consumes all leading separators; the first one fixes the separator for the whole output.
    while (true) {
      when {
        I(0L, c_2.a) || I(0L, c_2.b) -> {
          val byte0 = readByte()
          if (selectedSeparator == null) {
            selectedSeparator = c_2.e(byte0)
          }
          leadingSeparatorCount++
          continue
        }
      }
      break
    }

    // If this path is a UNC path with leading slashes, preserve those.
    val windowsUncPath = leadingSeparatorCount >= 2 && selectedSeparator == c_2.b
    if (windowsUncPath) {
      outputSource.Y(selectedSeparator!!) // Preserve leading separators.
      outputSource.Y(selectedSeparator)
    } else if (leadingSeparatorCount > 0) {
      outputSource.Y(selectedSeparator!!) // Preserve one of the leading separators.
    } else {
      // For empty paths or paths with no leading separators, use the first encountered separator.
      val parts = i(c_2.c)
      if (selectedSeparator == null) {
        // With no separator at all, x_2.b supplies the default.
        selectedSeparator = if (parts == -1L) {
          c_2.f(x_2.b)
        } else {
          c_2.e(A(parts))
        }
      }
      // The whole "C:\" is moved when the first separator is at index 2; otherwise only "C:" is
      // moved, as in "C:foo".
      if (selectedSeparator == c_2.b && this.b >= 2L && A(1L) == ':'.code.toByte()) {
        val c = A(0L).toInt().toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
          if (parts == 2L) {
            outputSource.S0(this, 3L) // Move "C:\" into the output.
          } else {
            outputSource.S0(this, 2L) // Move "C:" into the output.
          }
        }
      }
    }
    // Any root prefix, even a bare "C:", counts as absolute for ".." handling.
    val absolute = outputSource.b > 0

    // Read the remaining segments, resolving ".." against the segments before it.
    val segments = mutableListOf<ByteString>()
    while (!x()) {
      val segmentEnd = i(c_2.c)
      // The last segment takes the rest of the input; every other segment drops its trailing
      // separator.
      val segment = when (segmentEnd) {
        -1L -> i0(this.b)
        else -> {
          val segment_ = i0(segmentEnd)
          readByte() // Discard the separator at segmentEnd.
          segment_
        }
      }

      // Handle this segment.
      when {
        // With dotdot, "a/b/../c" gives "a/c", "/../a" gives "/a", and "../../a" is kept as it is.
        segment == c_2.e -> {
          when {
            // If this path is absolute and there are no segments left, drop "..". That is, "/../a"
            // is the path "/a".
            absolute && segments.isEmpty() -> Unit

            // If we are to take the path literally, just add the segment as-is.
            !dotdot -> {
              segments.add(segment)
            }

            // A relative path with no segments left, or whose last segment is "..", keeps the "..".
            (!absolute && segments.isEmpty()) ||
              (!absolute && segments.lastOrNull() == c_2.e) -> {
              segments.add(segment)
            }

            // Keep the server name of a Windows UNC path.
            windowsUncPath && segments.size == 1 -> Unit

            // Otherwise drop the previous segment.
            else -> {
              // The UNC server-name check comes before this branch, so "\\srv\.." keeps srv.
              segments.removeLastOrNull()
            }
          }
        }
        // For single dots or empty segments, do nothing.
        segment == c_2.d || segment == ByteString.d -> Unit

        // For all other segments, add the segment.
        else -> {
          segments.add(segment)
        }
      }
    }

    // selectedSeparator is non-null here, because every branch above sets it.
    for (i in segments.indices) {
      if (i > 0) outputSource.Y(selectedSeparator)
      outputSource.Y(segments[i])
    }

    // An empty path becomes ".".
    if (outputSource.b == 0L) {
      outputSource.Y(c_2.d)
    }

    return x_2(outputSource.i0(outputSource.b))
  }

  /** @param b The slash or backslash character. */
  fun e(b: Byte): ByteString {
    // Any byte other than '/' or '\' throws IllegalArgumentException.
    return when (b) {
      '/'.code.toByte() -> a
      '\\'.code.toByte() -> c_2.b
      else -> throw IllegalArgumentException("not a directory separator: $b")
    }
  }

  /** @param s "/" or "\". */
  fun f(s: String): ByteString {
    return when (s) {
      "/" -> a
      "\\" -> b
      else -> throw IllegalArgumentException("not a directory separator: $s")
    }
  }
}
