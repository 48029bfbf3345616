/*
 * Pairs a display text, which may carry styling spans, with a label.
 */
package gift.received.detail

class LabelText(val text: CharSequence, val label: String)
