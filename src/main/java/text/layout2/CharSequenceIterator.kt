/*
 * Presents the prefix [0, endOffset) of a CharSequence as a java.text.CharacterIterator. index
 * stays within 0..endOffset, where endOffset is the past-the-end position at which DONE is
 * returned.
 */
package text.layout2

import java.text.CharacterIterator

class CharSequenceIterator(private val text: CharSequence, private val endOffset: Int) : CharacterIterator {
    private var index = 0

    override fun current(): Char {
        return if (index == endOffset) CharacterIterator.DONE else text[index]
    }

    override fun first(): Char {
        index = 0
        return current()
    }

    override fun last(): Char {
        // On empty text index stays 0, which equals endOffset, so DONE is returned.
        index = if (endOffset == 0) endOffset else endOffset - 1
        return if (index == endOffset) CharacterIterator.DONE else text[index]
    }

    override fun next(): Char {
        // Moving past the end pins index at endOffset.
        index++
        if (index >= endOffset) {
            index = endOffset
            return CharacterIterator.DONE
        }
        return current()
    }

    override fun previous(): Char {
        // At the beginning, index is left at 0 and DONE is returned.
        if (index <= 0) {
            return CharacterIterator.DONE
        }
        index--
        return current()
    }

    override fun setIndex(position: Int): Char {
        // endOffset itself is accepted and yields DONE; anything outside 0..endOffset throws.
        if (position > endOffset || position < 0) {
            throw IllegalArgumentException("invalid position")
        }
        index = position
        return current()
    }

    override fun getBeginIndex() = 0

    override fun getEndIndex() = endOffset

    override fun getIndex() = index

    /**
     * Copies the fields shallowly, so the clone shares `text` but keeps its own index.
     */
    override fun clone(): Any {
        try {
            @Suppress("ABSTRACT_SUPER_CALL")
            return super.clone()
        } catch (cnse: CloneNotSupportedException) {
            throw InternalError()
        }
    }
}
