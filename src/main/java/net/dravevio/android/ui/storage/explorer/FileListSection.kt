/*
 * Defines the three file-list sections, each with a display-name string resource and a priority
 * from 0 to 2.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.annotation.StringRes
import com.solrivo.fex_android.R

enum class FileListSection(@StringRes val nameRes: Int, val priority: Int) {
    UPLOADING(R.string.uploads_title, 0),
    FOLDER(R.string.section_folders, 1),
    FILE(R.string.section_files, 2);
}
