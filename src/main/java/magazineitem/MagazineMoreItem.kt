package magazineitem

import event.EventNotifier

/**
 * The "more" tile that closes the magazine row of the home recommend list, [width] pixels wide;
 * [sectionPosition] is the section's place. [eventNotifier] receives its tap.
 */
class MagazineMoreItem(
    val width: Int,
    val sectionPosition: Int,
    val eventNotifier: EventNotifier,
)
