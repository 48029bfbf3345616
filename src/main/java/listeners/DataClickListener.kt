package listeners

/**
 * A click that carries the data of the tapped view (a binding's click variable): the screen decides by the data's type
 * what the click does (the membership payment screen's pay button hands the policy id, an Int).
 */
abstract class DataClickListener {
    abstract fun onClick(data: Any)
}
