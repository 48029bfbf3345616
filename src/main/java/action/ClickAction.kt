package action

/**
 * A click on a part of the online class detail screen, handed from the part's view model to the
 * screen, which decides what it opens.
 */
interface ClickAction
