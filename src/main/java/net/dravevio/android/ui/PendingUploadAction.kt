/*
 * Builds an Intent that opens the folder selector in upload-target mode and passes the pending
 * URIs to it as a share stream.
 */
package net.dravevio.android.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import net.dravevio.android.ui.storage.transfer.FolderSelectorActivity

class PendingUploadAction(val uriList: List<Uri>) : PendingAction() {
    override fun handle(context: Context): Intent? {
        return Intent(context, FolderSelectorActivity::class.java).apply {
            putExtra("select_mode_key", FolderSelectorActivity.Mode.SELECT_TARGET_FOR_UPLOAD)
            // Combined with NEW_TASK, CLEAR_TASK clears any existing task before the selector
            // starts.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setType("media")
            // A single URI goes out as ACTION_SEND with one stream extra, and two or more go out
            // as ACTION_SEND_MULTIPLE with a list; createUpload never builds this action with an
            // empty list.
            if (uriList.size == 1) {
                setAction(Intent.ACTION_SEND)
                putExtra(Intent.EXTRA_STREAM, uriList[0])
            } else {
                setAction(Intent.ACTION_SEND_MULTIPLE)
                putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uriList))
            }
        }
    }
}
