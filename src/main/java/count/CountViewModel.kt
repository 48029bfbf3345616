package count

import androidx.databinding.ObservableInt

/**
 * A spacer section (AbstractSectionBinding / CountBinding): [count] is the height in pixels the row's root takes; the row
 * follows changes to it.
 */
class CountViewModel(@JvmField val count: ObservableInt)
