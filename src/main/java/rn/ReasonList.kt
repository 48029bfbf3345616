package rn

/**
 * The reasons of the termination survey in the order shown (server reasons, then ETC); read by
 * ReasonsComponent as its state.
 */
class ReasonList(val reasons: List<ReasonItem>)
