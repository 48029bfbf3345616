/*
 * Lets a clause try to complete a select with a clause object and result.
 */
package select

interface SelectInstance<R> {

    fun trySelect(clauseObject: Any, result: Any?): Boolean

}
