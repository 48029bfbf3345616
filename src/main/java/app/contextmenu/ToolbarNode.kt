/*
 * Node holding the observer, which ContextMenuElement's h() overwrites in place.
 */
package app.contextmenu

import app.observer.ComposeContentLambda

class ToolbarNode(recomposeScopeHolder: ComposeContentLambda) :
    x3.h_2(),
    x3.c_2 {

    var observer_: ComposeContentLambda = recomposeScopeHolder
}
