/*
 * Sorts StoragePresentationItem elements newest first by passing b before a to compareValues,
 * which also moves null times to the end.
 */
package net.dravevio.android.ui.storage.explorer

import kotlin.comparisons.compareValues

internal class CreatedTimeDescendingComparator<T : Any?> : kotlin.Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((b as StoragePresentationItem).createdTime, (a as StoragePresentationItem).createdTime)
}
