/*
 * Implementers supply a SourceDescriptor through getSource.
 */
package app.util2

import descriptor.SourceDescriptor

interface DataProvider {

    fun getSource(): SourceDescriptor
}
