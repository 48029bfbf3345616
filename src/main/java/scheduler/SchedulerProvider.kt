package scheduler

/**
 * Dagger module handed to AppComponent (twice, as two instances): passed only as the first argument of the event source and event repository factories built from it.
 */
class SchedulerProvider
