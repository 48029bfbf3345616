/*
 * Provides two fold steps over coroutine contexts, selected by kind. Kind 1 merges an element into
 * an accumulated context and replaces any element with the same key. Every other kind picks out
 * the first ThreadContextElement seen. Each branch returns the new accumulator for the next step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.util

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

class CoroutineContextFolder(val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?): Any? {
        when (kind) {
            // Kind 0: not handled; nothing builds it (compose text's own AnnotatedString range saver lambda).
            1 -> {
                val acc = o1 as CoroutineContext
                val element = o2 as CoroutineContext.Element
                var result: CoroutineContext = element
                val remaining = acc.minusKey(element.key)
                if (remaining != EmptyCoroutineContext) {
                    // Keeps the continuation interceptor last in the combined context.
                    val interceptor = remaining[ContinuationInterceptor]
                    if (interceptor == null) {
                        result = CombinedContext(remaining, element)
                    } else {
                        val removed = remaining.minusKey(ContinuationInterceptor)
                        result = if (removed == EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(removed, element),
                                interceptor
                            )
                        }
                    }
                }
                return result
            }
            else -> {
                var holder: ThreadContextElement<*>? = o1 as ThreadContextElement<*>?
                val element = o2 as CoroutineContext.Element
                // Once a holder is found it is returned unchanged, so the first matching element
                // wins.
                if (holder == null) {
                    holder = if (element is ThreadContextElement<*>) element else null
                }
                return holder
            }
        }
    }
}
