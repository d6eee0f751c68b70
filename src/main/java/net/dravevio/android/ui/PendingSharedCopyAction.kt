/*
 * Handles a shared payload the same way as the deep link action, by calling openFolderContent on
 * the context.
 */
package net.dravevio.android.ui

import android.content.Context
import android.content.Intent
import net.dravevio.android.ui.base.openFolderContent

class PendingSharedCopyAction(val deeplinkPayload: DeeplinkPayload) : PendingAction() {
    override fun handle(context: Context): Intent? = context.openFolderContent(deeplinkPayload)
}
