package fe0

import ee0.MembershipGradeItem

/** Events of the membership grade screen's view model. */
sealed class MembershipGradeEvent {
    /** The grades are loaded; [items] is the grade table the benefit list shows. */
    class Loaded(val items: List<MembershipGradeItem>) : MembershipGradeEvent()

    /** The grade guide was asked for: open its link [url]. */
    class OpenGuide(val url: String) : MembershipGradeEvent()
}
