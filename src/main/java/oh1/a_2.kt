package oh1

import nh1.b0_2
import nh1.v_2

object a_2 {

    /**
     * Lowercase hex digits as bytes, encoded with the charset er.a_2.b.
     */
    val a = "0123456789abcdef".toByteArray(er.a_2.b)

    /**
     * Compares bytes[1 until bytesLimit] with the segment chain from segmentPos; bytes[0] is never
     * compared. Throws if the chain ends early.
     */
    fun a(
        segment: b0_2,
        segmentPos: Int,
        bytes: ByteArray,
        bytesLimit: Int,
    ): Boolean {
        var segment = segment
        var segmentPos = segmentPos
        var segmentLimit = segment.c
        var data = segment.a

        // With bytesLimit 4, indices 1, 2 and 3 are compared.
        for (i in 1 until bytesLimit) {
            // When a segment is used up, reading continues in segment.f from its start position b.
            if (segmentPos == segmentLimit) {
                segment = segment.f!!
                data = segment.a
                segmentPos = segment.b
                segmentLimit = segment.c
            }

            if (data[segmentPos] != bytes[i]) return false
            segmentPos++
        }

        return true
    }

    /**
     * A "\r\n" ending drops both bytes. For "ab\r\n" with limit 3, "ab" is read and 2 bytes are
     * skipped. For "ab\n" with limit 2, 1 byte is skipped.
     */
    fun b(buffer: nh1.e_2, limit: Long): String {
        // The limit > 0 guard keeps the lookup from asking for index -1.
        if (limit > 0 && buffer.A(limit - 1) == '\r'.code.toByte()) {
            // Read everything until '\r\n', then skip the '\r\n'.
            val result = buffer.O(limit - 1L, er.a_2.b)
            buffer.skip(2L)
            return result

        } else {
            // Read everything until '\n', then skip the '\n'.
            val result = buffer.O(limit, er.a_2.b)
            buffer.skip(1L)
            return result
        }
    }

     fun c(
        buffer: nh1.e_2,
        options: v_2,
        selectTruncated: Boolean,
    ): Int {
        // -2 reports a truncated match, -1 reports no match.
        val head = buffer.a
            ?: return if (selectTruncated) -2 else -1

        // The segments form a ring, and s becomes null once the walk returns to head, which marks
        // the end of the buffer.
        var s: b0_2? = head
        var data = head.a
        var pos = head.b
        var limit = head.c

        val trie = options.b
        var triePos = 0

        var prefixIndex = -1

        navigateTrie@ while (true) {
            // Each node starts with a step: negative means scan that many bytes, positive means
            // select among that many bytes. Next comes a prefix index, where -1 means none.
            val scanOrSelect = trie[triePos++]

            val possiblePrefixIndex = trie[triePos++]
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex
            }

            // The prefix index is recorded before this check, so an option that ends exactly at
            // the buffer end still counts.
            if (s == null) break@navigateTrie

            if (scanOrSelect < 0) {
                // Scan: take multiple bytes from the buffer and the trie, looking for any mismatch.
                val trieLimit = triePos + -scanOrSelect
                while (true) {
                    val byte = data[pos++].toInt() and 0xff
                    // A mismatch returns the longest prefix option matched so far, or -1.
                    if (byte != trie[triePos++]) return prefixIndex.toInt() // Fail 'cause we found a mismatch.
                    val scanComplete = triePos == trieLimit
                    if (pos == limit) {
                        // Reached the end of this segment; move on to the next one.
                        s = s!!.f!!
                        pos = s.b
                        data = s.a
                        limit = s.c
                        if (s === head) {
                            // The buffer ended part way through a scan, so the match is truncated.
                            if (!scanComplete) break@navigateTrie
                            s = null
                        }
                    }
                    if (scanComplete) break
                }

            } else {
                // Select: take one byte from the buffer and find a match in the trie.
                val d = data[pos++].toInt() and 0xff
                // The select bytes are followed by a table of next steps of the same length.
                val selectLimit = triePos + scanOrSelect
                while (true) {
                    if (triePos == selectLimit) return prefixIndex.toInt() // Fail 'cause we didn't find a match.
                    if (d == trie[triePos]) {
                        // The next step sits in the table that follows the select bytes.
                        triePos += scanOrSelect
                        // Move on to the next segment when this one is used up.
                        if (pos == limit) {
                            s = s!!.f!!
                            pos = s.b
                            data = s.a
                            limit = s.c
                            if (s === head) {
                                // The buffer is used up. The loop still reads the next node's
                                // prefix index before it stops.
                                s = null
                            }
                        }
                        break
                    }
                    triePos++
                }
            }

            // A value of 0 or more is the matched option; a negative value is the negated position
            // of the next node.
            val nextStep = trie[triePos]
            if (nextStep >= 0) return nextStep // Found a matching option.
            triePos = -nextStep
        }

        // Ending here means the buffer ran out before a final answer was found.
        if (selectTruncated) return -2
        return prefixIndex.toInt()
    }


}
