package ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.profile.ProfileSummary
import kotlinx.coroutines.sync.Semaphore

/**
 * Lambda body shared by two call sites: kind 0 draws every badge of a [ProfileSummary]
 * inside a FlowRow, any other kind releases the semaphore it holds.
 */
class ComposeFlowRowLambda(private val kind: Int, private val arg1: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Bits 0x11 equal to 16 mean nothing changed, so the badge loop may be skipped
                // when the composer allows it.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    (arg1 as ProfileSummary).badges.forEach {
                        val badge: @Composable () -> Unit = {
                            BadgeItem(
                                badge = it
                            )
                        }
                        @Suppress("UNCHECKED_CAST")
                        (badge as (Composer, Int) -> Unit)(composer, 0)
                    }
                } else {
                    // Skipping keeps the previously drawn badges instead of leaving the group
                    // empty.
                    composer.skipToGroupEnd()
                }
                // Composable content returns Unit; only the release branch yields a value.
                return Unit
            }
            else -> return (arg1 as Semaphore).release()
        }
    }
}
