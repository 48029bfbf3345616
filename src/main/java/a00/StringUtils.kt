package a00

/** The nullable-flag checks under the name the my-class screen calls them by ([y8.BooleanExt.isTrue]). */
typealias StringUtils = y8.BooleanExt
