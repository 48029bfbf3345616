/*
 * Combines several contributors into one by forwarding every call to each entry of inner in list
 * order. The collect methods pass the caller's result list straight through, so results pile up in
 * inner's order and nothing is cleared or deduplicated. The name queries build a fresh list per
 * call instead. With an empty inner, collect calls add nothing and name queries return empty
 * lists. The suppression lets the file name kotlin.collections.builders.ListBuilder, which the
 * standard library does not expose publicly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package composite

/** Composite [Contributor] */
class CompositeContributor(val inner: List<Contributor>) : Contributor {

    /**
     * All contributors append to the same result in turn, so with inner [A, B] A's functions come
     * before B's.
     */
    override fun collectFunctions(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: ArrayList<Any>) {
        for (contributor in inner) {
            contributor.collectFunctions(context, thisDescriptor, name, result)
        }
    }

    override fun collectClassifiers(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, result: ArrayList<Any>) {
        for (contributor in inner) {
            contributor.collectClassifiers(context, thisDescriptor, result)
        }
    }

    override fun collectVariables(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: ArrayList<Any>) {
        for (contributor in inner) {
            contributor.collectVariables(context, thisDescriptor, name, result)
        }
    }

    /**
     * Concatenates each contributor's names in order, so a name reported by two contributors
     * appears twice in the returned list.
     */
    override fun getFunctionNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name> {
        val result = ArrayList<naming.Name>()
        for (contributor in inner) {
            result.addAll(contributor.getFunctionNames(context, thisDescriptor))
        }
        return result
    }

    override fun getVariableNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name> {
        val result = ArrayList<naming.Name>()
        for (contributor in inner) {
            result.addAll(contributor.getVariableNames(context, thisDescriptor))
        }
        return result
    }

    /**
     * Constructors are gathered into a ListBuilder rather than an ArrayList, but the forwarding
     * works as for the other collect methods.
     */
    override fun collectConstructors(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor, name: naming.Name, result: kotlin.collections.builders.ListBuilder<Any>) {
        for (contributor in inner) {
            contributor.collectConstructors(context, thisDescriptor, name, result)
        }
    }

    override fun getClassifierNames(context: flags.ArtistProductFlags, thisDescriptor: descriptors.ClassDescriptor): ArrayList<naming.Name> {
        val result = ArrayList<naming.Name>()
        for (contributor in inner) {
            result.addAll(contributor.getClassifierNames(context, thisDescriptor))
        }
        return result
    }

}
