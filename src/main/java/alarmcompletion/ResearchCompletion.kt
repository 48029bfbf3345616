package alarmcompletion

/**
 * The value a finished request that turned a research alarm off answers with, so that it reads
 * like the answer of the request that turns the research alarm on.
 */
class ResearchCompletion {
    override fun toString(): String = "ResearchCompletion"
}
