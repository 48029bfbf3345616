package message

/** A message the screen has set on its view model, shown when the view model asks (CategoryShopAction.ShowMessage). */
fun interface MessageEvent {
    fun show()
}
