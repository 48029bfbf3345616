package gift.send

import app.usecase.holder.ApisHolderA
import app.usecase.holder.ContextApisHolder

/**
 * The use cases of the gift point send screen, in the order its injector (FeatureActivityInjector: the context + gift API pair,
 * then two gift API holders) hands them over: [source] loads the sent point list and reads the device contacts, [list] checks
 * the number a point would go to (check-sendable-point), [current] sends the point SMS of a pending receive (send/sms).
 */
class BrireToSendUseCaseGroup(
    val source: ContextApisHolder,
    val list: ApisHolderA,
    val current: ApisHolderA
)
