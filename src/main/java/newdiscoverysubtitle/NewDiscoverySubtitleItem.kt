package newdiscoverysubtitle

import discoverysubtitle.DiscoverySubtitleItem

/**
 * The subtitle row on top of the new products list: the list's [title] and the [time] the list
 * was loaded ("M월 d일 HH:mm"; empty when the time could not be formatted).
 */
class NewDiscoverySubtitleItem(
    val title: String,
    val time: String
) : DiscoverySubtitleItem
