package np

/**
 * The model of OrderStatusChangedInformationDialog (online class orders): the dialog hands it the
 * action that closes the dialog, run when the notice is confirmed.
 */
class OrderStatusChangedInformationViewModel {
    lateinit var confirmAction: () -> Unit
}
