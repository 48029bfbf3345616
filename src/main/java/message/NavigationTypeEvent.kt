package message

import kr.jalveren.iduscommon.util.BottomNavigationType

/** Bus message: the navigation item [navigationType] was selected again while its page shows. */
data class NavigationTypeEvent(val navigationType: BottomNavigationType)
