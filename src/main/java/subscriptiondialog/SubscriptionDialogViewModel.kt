package subscriptiondialog

/**
 * The model of SubscriptionDialog (online class subscription): the dialog hands it the callback
 * that closes the dialog while it is shown.
 */
class SubscriptionDialogViewModel {
    lateinit var dismiss: () -> Unit
}
