/*
 * Sorts StoragePresentationItem elements by createdTime, oldest first; compareValues places a null
 * time before any non-null time.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class CreatedTimeComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as StoragePresentationItem).createdTime, (b as StoragePresentationItem).createdTime)
}
