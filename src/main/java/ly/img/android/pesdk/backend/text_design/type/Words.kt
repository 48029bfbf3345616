// Stands for the photo editor SDK's piece of the same name.
package ly.img.android.pesdk.backend.text_design.type

import java.util.Locale

/** The words of a text design line, in order. */
class Words : ArrayList<String> {

    constructor() : super()
    constructor(words: Collection<String>) : super(words)

    /** Replaces the content with the words of [text] (split at white space, empty parts dropped). */
    fun splitIntoWords(text: String) {
        clear()
        addAll(text.split(Regex("\\s+")).filter { it.isNotEmpty() })
    }

    /** The number of characters of all words, without separators. */
    fun countNumberOfCharacters(): Int = sumOf { it.length }

    /** A copy with every word in lower case. */
    fun copyInLowerCase(): Words = Words(map { it.lowercase(Locale.ROOT) })

    /**
     * The words joined into [rowCount] strings (space separated), each holding a run of words of
     * about the same number of characters. Rows without words are empty strings.
     */
    fun joined(rowCount: Int): List<String> {
        if (rowCount <= 0) return emptyList()
        val rows = ArrayList<String>(rowCount)
        var index = 0
        var charactersLeft = countNumberOfCharacters()
        for (row in 0 until rowCount) {
            val rowsLeft = rowCount - row
            if (rowsLeft == 1) {
                rows.add(subList(index, size).joinToString(" "))
                index = size
                break
            }
            val target = charactersLeft.toFloat() / rowsLeft
            val builder = ArrayList<String>()
            var characters = 0
            while (index < size) {
                val word = this[index]
                val wordsLeftAfter = size - index - 1
                // Keep at least one word for each remaining row when possible.
                if (builder.isNotEmpty() && (characters + word.length / 2f > target || wordsLeftAfter < rowsLeft - 1)) break
                builder.add(word)
                characters += word.length
                index++
            }
            charactersLeft -= characters
            rows.add(builder.joinToString(" "))
        }
        while (rows.size < rowCount) rows.add("")
        return rows
    }
}
