/*
 * Chains onto a previous comparator and uses fullName only to break its ties, as a secondary sort
 * key.
 */
package net.dravevio.android.ui.storage.explorer

import java.util.Comparator

import kotlin.comparisons.compareValues

internal class ThenByFullNameComparator1<T : Any?>(private val previous: Comparator<T>) : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int {
        val previousCompare = previous.compare(a, b)
        if (previousCompare < 0 || previousCompare > 0) {
            return previousCompare
        } else {
            // Example: two items that are both 100 bytes tie on size, so "a.txt" is placed before
            // "b.txt".
            return compareValues((a as StoragePresentationItem).fullName, (b as StoragePresentationItem).fullName)
        }
    }
}
