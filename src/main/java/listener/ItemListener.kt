package listener

/**
 * Told which row of a list the user picked, by its position in the list.
 */
fun interface ItemListener {
    fun onItemSelected(position: Int)
}
