package app.bridge

/**
 * Contract of the shared callback holders: [Handler] marks a holder that can be registered
 * where one callback object serves several roles, told apart by its kind.
 */
interface CallbackContract {
    interface Handler
}
