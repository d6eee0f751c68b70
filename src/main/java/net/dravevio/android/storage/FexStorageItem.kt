/*
 * Defines the parcelable base of storage items and its Path type, where each Path links to its
 * parent Path and each item takes its parent id and shared status from its own path.
 */
package net.dravevio.android.storage

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

sealed class FexStorageItem: Parcelable{

    abstract val id: Long
    abstract val name: String
    abstract val updatedAt: Long
    abstract val createdAt: Long
    abstract val patch: Path
    abstract val shareLink: FexLink?
    abstract val isPublic: Boolean
    val parentId get() = patch.parentId
    val isShared get() = patch.isShared()


    @Parcelize
    data class Path(
        internal var iId: Long,
        internal val iParentId: Long?,
        internal var iName: String?,
        private val isFolder: Boolean,
        val sharedLink: String? = null,
        internal var iParent: Path?
    ) : Parcelable {

        val id get() = iId
        val parentId get() = iParentId
        val name get() = iName
        val parent get() = iParent

        fun isFolder() = isFolder
        // A file path without a parent id is not root; only folders qualify.
        fun isRoot() = isFolder && parentId == null
        // Both a null and an empty link count as not shared.
        fun isShared() = !sharedLink.isNullOrEmpty()

        /**
         * @return this path and its parents, root first
         */
        fun getFolderPathStack(): List<Path> {
            val listOfFolders = mutableListOf(this)
            var parentPath = parent
            while (parentPath != null) {
                listOfFolders += parentPath
                parentPath = parentPath.parent
            }
            // Parents were gathered child first, so reversing puts the root first: for the chain
            // root, A, B, calling this on B gives root, A, B.
            return listOfFolders.reversed()
        }

    }

}
