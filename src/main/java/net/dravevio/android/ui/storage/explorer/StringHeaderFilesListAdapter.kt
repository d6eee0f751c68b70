/*
 * Header list adapter whose section headers are plain strings; bindHeader puts each header string
 * unchanged into the header row's text view.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.Context

import com.solrivo.fex_android.databinding.ItemFileHeaderBinding

class StringHeaderFilesListAdapter(
    context: Context,
    fileHandler: FilesOperationHandler,
    layoutType: LayoutType
) : HeaderFilesListAdapter<String>(context, fileHandler, layoutType) {


    override fun bindHeader(binding: ItemFileHeaderBinding, item: String) {
        binding.itemFileHeaderText.text = item
    }
}
