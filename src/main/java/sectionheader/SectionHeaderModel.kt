package sectionheader

import app.event3.BaseEventViewModel

/** A section header with a "show more" link (SectionHeaderBinding): a tap emits SectionHeaderEvent.Click.ShowMore to [events]. */
class SectionHeaderModel(@JvmField val events: BaseEventViewModel)
