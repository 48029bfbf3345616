package app.reporting

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import hp.DeclarationScope
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import pp.ReportingSource

/**
 * Reports a usage of [name] declared in [scopeOwner] from the [from] location.
 * Nothing is reported when the receiver is the no-op default level.
 */
fun ReportLevel.reportDeclaration(
    from: ReportingSource,
    scopeOwner: ClassDescriptor,
    name: Name,
) {
    // The default level is a no-op, so reporting stops before the source location is touched.
    if (this == ReportLevel.ReportLevelDefault)
        return

    from.location
}

/**
 * Reports a usage of [name] declared in the [scopeOwner] scope from the [from] location.
 * Nothing is reported when the receiver is the no-op default level.
 */
fun ReportLevel.reportDeclarationName(
    from: ReportingSource,
    scopeOwner: DeclarationScope,
    name: Name,
) {
    // The scope name and member name are read before the default-level check, so they are read
    // even when nothing is reported.
    scopeOwner.qualifiedName.asString()
    name.asString()
    if (this == ReportLevel.ReportLevelDefault)
        return

    from.location
}
