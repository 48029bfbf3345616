package graphics

/**
 * Scratch state of a vector path-data parser: [buffer] holds the numbers read for the command
 * being parsed, and is replaced with a larger array when a command carries more values.
 */
class ParserState {
    var buffer: FloatArray = FloatArray(0)
}
