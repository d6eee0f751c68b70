/*
 * Counts how many folders and files are in a single item or a list. Presentation items are
 * classified by isFolder, and storage items by whether they are an FexFolder. Anything that is not
 * a folder counts as a file, so the file count is the list size minus the folder count. Each
 * variant either returns the ItemsCount or passes it to a callback.
 */
package net.dravevio.android.tracking

import net.dravevio.android.storage.FexFolder
import net.dravevio.android.storage.FexStorageItem
import net.dravevio.android.ui.storage.explorer.StoragePresentationItem

/**
 * Field order is folders first, then files, which is the reverse of the filesCount, foldersCount
 * order used by trackEvent and FileFexTracking.create.
 */
data class ItemsCount(val foldersCount: Int, val filesCount: Int){

    companion object {
        fun getCount(items: List<StoragePresentationItem>): ItemsCount{
            // An empty list yields ItemsCount(0, 0). A list of five items with two folders yields
            // ItemsCount(2, 3).
            val foldersCount = items.filter { it.isFolder }.size
            val filesCount = items.size - foldersCount
            return ItemsCount(foldersCount, filesCount)
        }

        /**
         * Same counts as the returning overload, but func runs with the ItemsCount as its
         * receiver, so its fields can be read without a qualifier.
         */
        fun getCount(items: List<StoragePresentationItem>, func: ItemsCount.() -> Unit){
            val foldersCount = items.filter { it.isFolder }.size
            val filesCount = items.size - foldersCount
            func(ItemsCount(foldersCount, filesCount))
        }

        /**
         * For a single item the two counts always add up to 1.
         */
        fun getCount(item: StoragePresentationItem): ItemsCount{
            return if(item.isFolder) ItemsCount(foldersCount = 1, filesCount = 0)
            else ItemsCount(foldersCount = 0, filesCount = 1)
        }

        fun getCount(item: StoragePresentationItem, func: ItemsCount.() -> Unit){
            func(if(item.isFolder) ItemsCount(foldersCount = 1, filesCount = 0)
            else ItemsCount(foldersCount = 0, filesCount = 1))
        }

        /**
         * Unlike the receiver-style overloads, func here receives the ItemsCount as an ordinary
         * argument.
         */
        fun getCountFromStorageItem(item: FexStorageItem, func: (ItemsCount) -> Unit){
            func(if(item is FexFolder) ItemsCount(foldersCount = 1, filesCount = 0)
            else ItemsCount(foldersCount = 0, filesCount = 1))
        }

        fun getCountFromStorageItem(items: List<FexStorageItem>): ItemsCount{
            // The is check also counts subclasses of FexFolder as folders.
            val foldersCount = items.filter { it is FexFolder }.size
            val filesCount = items.size - foldersCount
            return ItemsCount(foldersCount, filesCount)
        }

        fun getCountFromStorageItem(items: List<FexStorageItem>, func: ItemsCount.() -> Unit){
            val foldersCount = items.filter { it is FexFolder }.size
            val filesCount = items.size - foldersCount
            func(ItemsCount(foldersCount, filesCount))
        }

    }
}
