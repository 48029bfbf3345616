/*
 * Each helper throws the named standard exception with the given message; the Nothing return type
 * allows use in expressions.
 */
package app.precondition

fun failIllegalArgument(message:String):Nothing{
    throw IllegalArgumentException(message)
}
fun failIllegalState(message:String):Nothing{
    throw IllegalStateException(message)
}
fun failIndexOutOfBounds(message:String):Nothing{
    throw IndexOutOfBoundsException(message)
}
fun failIllegalStateAsVoid(message:String):Void?{
    throw IllegalStateException(message)
}
