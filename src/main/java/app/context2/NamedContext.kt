package app.context2

import dq.Name

interface NamedContext : Typed {
    /**
     * The name under which this context is identified.
     */
    val name : Name
}
