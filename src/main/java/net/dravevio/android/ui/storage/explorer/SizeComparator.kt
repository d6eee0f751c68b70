/*
 * Sorts StoragePresentationItem elements by size, smallest first, and fails the cast for any other
 * element type.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class SizeComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as StoragePresentationItem).size, (b as StoragePresentationItem).size)
}
