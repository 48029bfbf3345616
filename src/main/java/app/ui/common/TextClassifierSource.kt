package app.ui.common

interface TextClassifierSource {
    /**
     * Every member suspends, so callers must run them from a coroutine.
     */
    suspend fun fetchTextClassification(text: String, selection: Long): Any?

    suspend fun classifyText(text: CharSequence, selection: Long): g4.c0_2

    suspend fun fetchSuggestions(text: String, selection: Long): Any?
}
