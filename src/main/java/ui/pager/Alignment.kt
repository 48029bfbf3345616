package ui.pager

fun interface Alignment {
    /**
     * Calculates the item offset in the scroll direction inside the provided parameters.
     *
     * @param containerSize the container size.
     * @param itemSize size of the item.
     * @param begin the start padding of the container.
     * @param end the end padding of the container.

     * @return the placement offset

     * @see [Start]
     * @see [Center]
     */
    public fun calculateOffset(
        containerSize: Int,
        itemSize: Int,
        begin: Int,
        end: Int
    ): Int

    /** An [Alignment] that always places the item at offset 0 */
    public object Start : Alignment {
        /**
         * Start ignores every argument, including both paddings.
         */
        override fun calculateOffset(
            containerSize: Int,
            itemSize: Int,
            begin: Int,
            end: Int
        ) = 0

        override fun toString() = "Start"
    }

    /** An [Alignment] that centers the item in the container without the [begin] and [end] padding */
    public object Center : Alignment {
        /**
         * Each half is truncated separately. A container of 1000 with paddings 40 and 60 and an
         * item of 301 gives 450 - 150 = 300.
         */
        override fun calculateOffset(
            containerSize: Int,
            itemSize: Int,
            begin: Int,
            end: Int
        ) = (containerSize - begin - end) / 2 - itemSize / 2

        override fun toString() = "Center"
    }
}
