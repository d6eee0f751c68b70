/*
 * Specialises HeaderFilesListAdapter for headers whose item is an Int string resource id, which is
 * shown as the header text.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.Context

import com.solrivo.fex_android.databinding.ItemFileHeaderBinding

class IntHeaderFilesListAdapter(
    context: Context,
    fileHandler: FilesOperationHandler,
    layoutType: HeaderFilesListAdapter.LayoutType
) : HeaderFilesListAdapter<Int>(context, fileHandler, layoutType) {

    override fun bindHeader(binding: ItemFileHeaderBinding, item: Int) {
        // The id is resolved through the binding root's context, so it must be a valid string
        // resource or getString throws.
        binding.itemFileHeaderText.text = binding.root.context.getString(item)
    }
}
