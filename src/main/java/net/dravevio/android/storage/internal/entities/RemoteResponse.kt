/*
 * Chains breadcrumbs into a FexStorageItem.Path, linking each one to the previous as its parent
 * and returning the deepest.
 */
package net.dravevio.android.storage.internal.entities

import net.dravevio.android.storage.FexStorageItem

/**
 * An empty list throws through first(). With three breadcrumbs, the first two are directories and
 * the last follows isDirectory.
 */
internal fun List<Breadcrumb>.mapToFexStorageItemPath(
    isDirectory: Boolean,
    sharedLink: String?
): FexStorageItem.Path {

    var parent: FexStorageItem.Path? =
        first().mapToFexStorageItemPath(size > 1 || isDirectory, sharedLink, null)
    if (size > 1) {
        // Middle breadcrumbs are always directories; only the last one uses isDirectory
        subList(1, lastIndex).forEach {
            parent = it.mapToFexStorageItemPath(true, sharedLink, parent)
        }

        parent = last().mapToFexStorageItemPath(isDirectory, sharedLink, parent)
    }
    return parent!!
}
