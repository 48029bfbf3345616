/*
 * Declares a list type whose elements are constants of one enum E.
 */
package app.common.enumlist

interface EnumList<E : Enum<E>> : List<E>
