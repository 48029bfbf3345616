package productevent

/** Takes the taps of a recommended section (recommend.RecommendSection.eventHandler). */
fun interface RecommendProductEventHandler {
    fun handle(event: RecommendProductEvent)
}
