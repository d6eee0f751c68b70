/*
 * Sorts StoragePresentationItem elements by fullName in ascending natural order, with null names
 * first.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class FullNameComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as StoragePresentationItem).fullName, (b as StoragePresentationItem).fullName)
}
