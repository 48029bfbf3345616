package pointargs

import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.v2.presentation.giftcard.point.log.DorveZoLogService

/**
 * What the gift card point screen hands to its view model's factory: the screen's log service,
 * bound to the screen's lifecycle. The screen opens without extras.
 */
class DorveZoViewModelArgs(val logService: DorveZoLogService) {

    /** Built for one screen ([owner]); [parse] makes the arguments of that screen. */
    class Factory(private val owner: LifecycleOwner) {
        fun parse(): DorveZoViewModelArgs = DorveZoViewModelArgs(DorveZoLogService(owner))
    }
}
