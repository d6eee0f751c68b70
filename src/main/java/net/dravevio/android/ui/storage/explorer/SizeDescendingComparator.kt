/*
 * Sorts StoragePresentationItem elements by size, largest first, by passing b before a to
 * compareValues.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class SizeDescendingComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as StoragePresentationItem).size, (a as StoragePresentationItem).size)
}
