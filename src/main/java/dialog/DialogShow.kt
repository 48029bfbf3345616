package dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows this dialog under [tag] unless a fragment under the same tag is already in [manager]
 * (so a second tap does not stack a second sheet) or the manager's state is already saved.
 */
fun DialogFragment.showSingle(manager: FragmentManager, tag: String) {
    if (manager.findFragmentByTag(tag) == null && !manager.isStateSaved) {
        show(manager, tag)
    }
}
