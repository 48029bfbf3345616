package textfactory

/** The text of a label view built on demand. */
class LabelSpec(val label: CharSequence?)
