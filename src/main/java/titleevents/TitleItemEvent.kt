package titleevents

/** Events of a photo row (TitleItemPhotoBinding). */
sealed class TitleItemEvent {
    /** The photo was clicked. */
    object PhotoClicked : TitleItemEvent()
}
