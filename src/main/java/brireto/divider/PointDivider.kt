package brireto.divider

/** Divider row between the point dashboard and the point history rows. */
object PointDivider
