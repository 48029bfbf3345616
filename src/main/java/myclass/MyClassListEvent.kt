package myclass

/** Events of the my-classes list screen. */
sealed class MyClassListEvent {
    /** The user has no classes but a subscription: the screen offers the subscription classes. */
    object ShowSubscription : MyClassListEvent()
}
