/*
 * Moves the files into the target folder via the activity's storage; failures propagate to the
 * caller unhandled.
 */
package net.dravevio.android.ui.storage.preview

import net.dravevio.android.storage.FexFile
import net.dravevio.android.storage.FexFolder

internal class MoveFilesAction(
    private val activity: ImagePreviewActivity,
    private val items: List<FexFile>,
    private val targetFolder: FexFolder
) {
    suspend operator fun invoke() {
        activity.storage.moveItems(items, targetFolder)
    }
}
