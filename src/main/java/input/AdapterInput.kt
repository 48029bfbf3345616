package input

/**
 * The number of rows an adapter of the gift shop takes as input; the gift shop fragment creates
 * it with 6.
 */
class AdapterInput(val count: Int)
