package landing

/**
 * What the team membership landing view model asks its screen to do (sendAction): name the team, show the landing's
 * dialogs (with the terms link, with a confirm that runs [ShowDialog.onConfirm], or with one button), report that the
 * invite was accepted, ask for the terms, share the invite message, or show a message.
 */
sealed class TeamLandingAction {
    class SetTeamName(val teamName: String) : TeamLandingAction()

    class ShowDialogWithTerms(
        val title: String,
        val description: String,
        val leftButton: String,
        val rightButton: String,
        val termsLinkUrl: String,
    ) : TeamLandingAction()

    class ShowDialog(
        val title: String,
        val description: String,
        val leftButton: String,
        val rightButton: String,
        val onConfirm: () -> Unit,
    ) : TeamLandingAction()

    class ShowSimpleDialog(
        val title: String,
        val description: String,
        val buttonText: String,
    ) : TeamLandingAction()

    object InviteSent : TeamLandingAction()

    object TermsRequired : TeamLandingAction()

    class ShareMessage(val message: String) : TeamLandingAction()

    class ShowMessage(val message: String) : TeamLandingAction()
}
