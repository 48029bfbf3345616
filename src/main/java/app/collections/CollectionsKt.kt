/*
 * Merges nullable collections into insertion-ordered sets, and filters out null and empty member
 * scopes from a list of scopes.
 */
package app.collections

import kotlin.reflect.jvm.internal.impl.utils.SmartList as CompactList
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope

operator fun <T> Collection<T?>?.plus(collection: Collection<T?>): Collection<T?>? {
    if (collection.isEmpty()) return this
    if (this == null) return collection
    // A LinkedHashSet receiver is changed in place, so anyone holding it sees the added items.
    if (this is LinkedHashSet) {
        this.addAll(collection)
        return this
    }
    // Copying into a new set drops duplicates and keeps first-seen order, so [a, b, a] plus [c]
    // gives {a, b, c}.
    val result = LinkedHashSet<T?>(this)
    result.addAll(collection)
    return result
}

/**
 * Drops null scopes and the MemberScope.Empty instance, keeping the remaining scopes in list
 * order.
 */
fun ArrayList<MemberScope?>.filterMemberScopes(): CompactList<MemberScope> {
    val result = CompactList<MemberScope>()
    for (scope in this) {
        if (scope != null && scope != MemberScope.Empty.INSTANCE) {
            result.add(scope)
        }
    }
    return result
}
