/*
 * Holds five savers, each a TaggedSaver built from a save function, the number 19 and a restorer.
 * For instance, ResponseTransformer(3) saves TextMotion and, inside that branch, uses
 * decorationSaver for the linearity.
 */
package app.compose.util

import common.TaggedSaver
import mapping.MatchRestorer
import mapping.ParagraphSaveFunction
import restore.LinearityRestorer
import restore.MotionRestorer
import restore.StyleRestorer
import restore.ValueRestorer

object SaverRegistry {
    val spanSaver = TaggedSaver(StateSaveFunction(3), 19, ValueRestorer(6))

    val shadowSaver = TaggedSaver(ResponseMapper(2), 19, MatchRestorer(11))

    val paragraphSaver = TaggedSaver(ParagraphSaveFunction(4), 19, StyleRestorer(12))

    val textStyleSaver = TaggedSaver(ResponseTransformer(3), 19, MotionRestorer(9))

    val decorationSaver = TaggedSaver(ValueSaveFunction(2), 19, LinearityRestorer(8))
}
