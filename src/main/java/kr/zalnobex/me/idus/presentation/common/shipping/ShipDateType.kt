package kr.zalnobex.me.idus.presentation.common.shipping

/**
 * Whether the buyer has picked a desired ship date; the names are the server's
 * "desired_ship_date_type" values, and a missing or unknown value counts as UNASSIGNED.
 */
enum class ShipDateType {
    ASSIGNED,
    UNASSIGNED
}
