/*
 * Sorts StoragePresentationItem elements by fullName in descending order by swapping the
 * compareValues arguments, which also puts null names last.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class FullNameDescendingComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as StoragePresentationItem).fullName, (a as StoragePresentationItem).fullName)
}
