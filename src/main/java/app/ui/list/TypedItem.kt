package app.ui.list

/**
 * 뷰타입이 있는 아이템
 */
interface TypedItem<VT : Enum<VT>> {
    /**
     * The value returned must be a view type the adapter can create.
     */
    fun getViewType(): Int
}
