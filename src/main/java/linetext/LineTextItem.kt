package linetext

/** One line of text beside a divider (LineTextBinding shows [text]). */
class LineTextItem(@JvmField val text: String?)
