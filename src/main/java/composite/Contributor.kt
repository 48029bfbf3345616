/*
 * Declares the contract for supplying members of the class behind a ClassDescriptor. Collect
 * methods add matches for a name, or all classifiers, into a caller-owned result, and the
 * get...Names methods report the names available. EMPTY is a CompositeContributor with no inner
 * contributors, so its collect calls add nothing and its name queries return empty lists.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composite

interface Contributor {

    fun collectFunctions(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: ArrayList<Any>)

    fun collectClassifiers(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, result: ArrayList<Any>)

    fun collectVariables(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: ArrayList<Any>)

    fun getFunctionNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name>

    fun getVariableNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name>

    fun collectConstructors(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: kotlin.collections.builders.ListBuilder<Any>)

    fun getClassifierNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name>

    companion object {
        /** An empty [Contributor]. */
        val EMPTY = CompositeContributor(emptyList())
    }
}
