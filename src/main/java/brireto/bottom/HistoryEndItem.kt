package brireto.bottom

/** Last row of the point history, added once no further page exists. */
object HistoryEndItem
