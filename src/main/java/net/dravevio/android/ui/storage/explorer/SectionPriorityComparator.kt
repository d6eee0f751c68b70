/*
 * Sorts FileListSection elements by ascending priority, so a section with priority 1 comes before
 * one with priority 2.
 */
package net.dravevio.android.ui.storage.explorer

import java.util.Comparator

import kotlin.comparisons.compareValues

class SectionPriorityComparator <T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as FileListSection).priority, (b as FileListSection).priority)
}
