package home

import app.result5.UiEvent

/** Taps on the rows of the online class home that the screen answers. */
sealed class HomeItemEvent : UiEvent() {
    /** A class card was tapped: the class's detail opens. */
    class ClassClick(val classId: Int) : HomeItemEvent()
}
