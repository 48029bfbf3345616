package ly.img.android.pesdk.backend.text_design.layout

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.chunk.MultiRect
import ly.img.android.pesdk.backend.model.config.AbstractAsset
import ly.img.android.pesdk.backend.model.config.FontAsset
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.random.PseudoArrayRandom
import ly.img.android.pesdk.backend.random.PseudoRandom
import ly.img.android.pesdk.backend.random.SeedRandom
import ly.img.android.pesdk.backend.random.alsoAddTo
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData
import ly.img.android.pesdk.backend.text_design.model.background.TextDesignBackground
import ly.img.android.pesdk.backend.text_design.model.config.TextDesignAttributes
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle
import ly.img.android.pesdk.backend.text_design.type.Words
import ly.img.android.pesdk.kotlin_extension.butMax
import ly.img.android.pesdk.kotlin_extension.butMin
import ly.img.android.pesdk.kotlin_extension.requireAssetById
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * This asset type defines how a TextDesign looks, how it is compounded and with which fonts it should be written.
 */
abstract class TextDesign : AbstractAsset, Parcelable {
    open var background: TextDesignBackground? = null

    var relativeLineSpacing = 0f

    private var stateHandler: StateHandler? = null
    var fontIdentifiers: List<String> = emptyList()

    open val fonts: Array<FontAsset> by lazy {
        Array(fontIdentifiers.size) {
            // Fonts are resolved by identifier through the AssetConfig of the bound state handler,
            // so bindStateHandler must be called before fonts is first read; the result is then
            // cached.
            assetConfig.requireAssetById(FontAsset::class, fontIdentifiers[it])
        }
    }

    val seedPool: HashSet<SeedRandom> = HashSet()

    /**
     * The font list is read through a lambda, so the lazily resolved fonts are looked up only when
     * the first font is picked.
     */
    val pseudoFontRandom = PseudoArrayRandom {
        fonts
    } alsoAddTo seedPool

    private val pseudoLineNumberRandom = PseudoRandom() alsoAddTo seedPool

    private val pseudoWordsPerLineRandom = PseudoRandom() alsoAddTo seedPool

    val relativeInsets: MultiRect = MultiRect.permanent(0f, 0f, 0f, 0f)

    /**
     * Resolution is not synchronized, so first access is expected to happen on a single thread.
     */
    val assetConfig: AssetConfig by lazy(LazyThreadSafetyMode.NONE) {
        getStateHandler().getStateModel(AssetConfig::class.java)
    }

    /**
     * Creates a TextDesign asset known from the JSON description.
     *
     * @param identifier the asset unique id
     * @param fontIdentifiers Which fonts should be available for animated text layouts.
     */
    constructor(identifier: String, fontIdentifiers: List<String>) : super(identifier) {
        this.fontIdentifiers = fontIdentifiers
    }



    fun bindStateHandler(stateHandler: StateHandler) {
        this.stateHandler = stateHandler
    }

    /**
     * Override this method to define which font should be used for this row.
     * By default a pseudo random font of [fonts] is picked.
     * It will be appreciated if you use the function [Words.countNumberOfCharacters]
     * to calculate a balanced font style.
     *
     * @param rowNumber The horizontal row number.
     * @param words The words in this row.
     * @return the font
     */
    open fun fontForRow(rowNumber: Int, words: Words): FontAsset {
        return pseudoFontRandom.get()
    }

    /**
     * To force a specific text structure, you can intervene to modify the lines and words.
     *
     * By default the lines are returned unchanged.
     *
     * @param inputLines The text split in lines of words
     */
    open fun modifiedLines(inputLines: ArrayList<Words>): ArrayList<Words> {
        return inputLines
    }

    /**
     * To force a specific text structure, you can intervene to modify the text.
     *
     * By default line breaks and tabs are replaced by spaces.
     *
     * @param inputText The raw text input
     */
    open fun modifiedText(inputText: String): String {
        // Line breaks and tabs become spaces so the text is split into words only and the line
        // structure is generated here.
        return inputText.replace('\n', ' ').replace('\t', ' ')
    }

    /**
     * Override this function if you have created a custom layout row.
     *
     * @param words The words for the row
     * @param numberOfRow the count of the row
     * @param availableRowWidth the row max with
     * @param attributes the attributes
     * @return the row for the given words
     */
    open fun randomLayoutRow(
        words: Words,
        numberOfRow: Int,
        availableRowWidth: Float,
        attributes: TextDesignAttributes
    ): TextDesignRow {
        return TextDesignRowSingle(
            words,
            availableRowWidth,
            attributes
        )
    }

    /**
     * This method take a text input and wraps it in a set of rows hold in a [TextDesignLayoutData] model
     *
     * To force a specific text structure, you can intervene to modify text, number of lines and words.
     * To change a structure simply change the parameters if you would like to modify one of them.
     *
     * @param text A String
     * @return the layout data of the modified text and its rows
     * @see modifiedLines
     *
     * @see modifiedText
     */
    open fun generateLayoutData(
        text: String,
        availableWidth: Float
    ): TextDesignLayoutData {
        val modifiedText = modifiedText(text)
        val textLines = validTextLines(modifiedText)
        val modifiedLines = modifiedLines(textLines)

        // The insets are fractions of the available width: with width 1000 and left and right
        // insets of 0.1, rows get 800.
        val layoutWidth = availableWidth - relativeInsets.left * availableWidth -
                relativeInsets.right * availableWidth

        val layoutRows = layoutRows(modifiedLines, layoutWidth)

        return TextDesignLayoutData(
            modifiedText,
            modifiedLines,
            relativeInsets,
            relativeLineSpacing,
            layoutRows,
            background,
            availableWidth
        )
    }

    override fun getConfigType(): Class<out AbstractAsset> {
        return TextDesign::class.java
    }

    fun getStateHandler(): StateHandler {
        // Any layout that needs fonts ends up here and fails until a state handler has been bound.
        return stateHandler ?: throw RuntimeException("You have to call bindStateHandler before you can render the layout")
    }

    open fun layoutRows(
        lines: ArrayList<Words>,
        layoutWidth: Float
    ): MutableList<TextDesignRow> = lines.mapIndexedTo(ArrayList()) { rowIndex, rowWords ->
        randomLayoutRow(
            rowWords,
            rowIndex,
            layoutWidth,
            TextDesignAttributes(fontForRow(rowIndex, lines[rowIndex]))
        ).also {
            // Each row is laid out immediately so the returned rows are ready for measuring.
            it.layout()
        }
    }

    open fun maximumNumberOfLines(words: Words): Int {
        return words.size
    }

    open fun minimumNumberOfLines(words: Words): Int {
        // The minimum is the square root of the word count, rounded up: 10 words give at least 4
        // lines. Zero words give zero lines.
        return ceil(sqrt(words.size.toDouble())).toInt()
    }

    // <editor-fold desc="parcel">

    constructor(parcel: Parcel): super(parcel) {
        // The font identifiers must be read in the same order writeToParcel writes them, after the
        // data of the superclass.
        fontIdentifiers = parcel.createStringArrayList()!!
    }
    // </editor-fold>

    // <editor-fold desc="utils">
    private fun calculatedNumberOfLines(words: Words): Int {
        val minimumNumberOfLines = minimumNumberOfLines(words)

        // Texts with fewer than MIN_LINE_COUNT_OF_RANDOM words always get exactly the minimum line
        // count, so their layout does not depend on the seed.
        val lines = if (words.size >= MIN_LINE_COUNT_OF_RANDOM) {
            val maxAditionalLines =
                minimumNumberOfLines * RANDOM_ADDITIONAL_LINE_PERCENTAGE
            // The extra line count is drawn from 0 up to 40% of the minimum, but the upper bound
            // is at least 1: with 9 words the minimum is 3, 3 * 0.4 = 1.2, so 0 or 1 extra lines
            // are added.
            val aditionalLines = pseudoLineNumberRandom.next(0..maxAditionalLines.butMin(1f).toInt())
            minimumNumberOfLines + aditionalLines
        } else {
            minimumNumberOfLines
        }

        // Capping at maximumNumberOfLines (by default the word count) keeps every line at one word
        // or more, which randomizedNumberOfWordsPerLine relies on.
        return lines.butMax(maximumNumberOfLines(words))
    }

    /**
     * Create a list of number of words per line with a random distribution
     *
     * @return an Array of word numbers
     */
    private fun randomizedNumberOfWordsPerLine(numOfLines: Int, numberOfWords: Int): IntArray {
        // Zero words with zero lines is allowed and yields an empty array, so empty text produces
        // no lines.
        if (numOfLines == 0 && numberOfWords > 0) {
            throw IllegalArgumentException("zero lines by more then zero words")
        }

        // Every line starts with one word and each remaining word is added to a random line, so
        // the counts always sum to numberOfWords when there are at least as many words as lines.
        val bins = IntArray(numOfLines) { 1 }
        for (i in numOfLines until numberOfWords) {
            bins[pseudoWordsPerLineRandom.next(numOfLines)]++
        }

        return bins
    }

    private fun textLines(text: String): ArrayList<Words> {
        val allWords = Words()
        allWords.splitIntoWords(text)

        val numberOfLines = calculatedNumberOfLines(allWords)

        val wordPerLineInformation =
            randomizedNumberOfWordsPerLine(numberOfLines, allWords.size)

        return textLines(allWords, wordPerLineInformation)
    }

    private fun textLines(
        words: Words,
        wordPerLineInformation: IntArray
    ): ArrayList<Words> {
        val lines = ArrayList<Words>()
        var wordStart = 0
        for (numberOfWord in wordPerLineInformation) {
            val wordCount = numberOfWord
            val wordEnd = wordStart + wordCount
            lines.add(
                Words(
                    words.subList(wordStart, wordEnd.butMax(words.size))
                )
            )
            wordStart = wordEnd
        }
        return lines
    }

    open fun validTextLines(text: String): ArrayList<Words> {
        val lines: ArrayList<Words> = textLines(text)
        var danglingLine: Int

        do {
            // Try find a dangling line (fewer than 3 characters)
            danglingLine = -1
            lines.forEachIndexed { index, line ->
                if (line.countNumberOfCharacters() < 3) {
                    // Check if we already found a dangling line
                    if (danglingLine < 0) {
                        danglingLine = index
                    }
                }
            }

            // Move a single dangling line
            if (danglingLine > -1) {
                val moveDownToLine = lines.getOrNull(danglingLine - 1)
                val moveUpToLine = lines.getOrNull(danglingLine + 1)

                // Despite its name, this holds the character count of the line before the dangling
                // one; a missing neighbour counts as Integer.MAX_VALUE so it is never chosen over
                // an existing one.
                val indexOfDanglingLine = moveDownToLine?.countNumberOfCharacters()
                    ?: Integer.MAX_VALUE
                val indexOfCurrentLine = moveUpToLine?.countNumberOfCharacters()
                    ?: Integer.MAX_VALUE

                // The dangling words join whichever neighbour is shorter; on a tie, or with no
                // previous line, they are prepended to the next line.
                if (indexOfDanglingLine < indexOfCurrentLine) {
                    moveDownToLine?.addAll(lines.removeAt(danglingLine))
                } else {
                    moveUpToLine?.addAll(0, lines.removeAt(danglingLine))
                }
            }
            // Do until no dangling line is found,
        } while (danglingLine > -1 && lines.size > 1)
        return lines
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringList(fontIdentifiers)
    }

    fun setStateHandler(stateHandler: StateHandler?) {
        this.stateHandler = stateHandler
    }

    /**
     * One seed is applied to every generator registered in seedPool, so the same text and seed
     * give the same fonts, line count and word split.
     */
    fun setSeed(seed: Long) {
        seedPool.forEach { it.seed = seed }
    }
    // </editor-fold>

    companion object {
        const val MIN_LINE_COUNT_OF_RANDOM = 4
        const val RANDOM_ADDITIONAL_LINE_PERCENTAGE = .4f
    }
}
