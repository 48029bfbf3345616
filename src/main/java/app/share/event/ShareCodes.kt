/*
 * Holds seven fixed lists of string codes; codesC has three entries, each other list one.
 */
package app.share.event

object ShareCodes{
    val codesA = listOf("75370")
    val codesB = listOf("92531")
    val codesC = listOf("9017", "9009", "9014")
    val codesD = listOf("80344")
    val codesE = listOf("80345")
    val codesF = listOf("81512")
    val codesG = listOf("83557")
}
