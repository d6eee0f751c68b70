/*
 * Models a deferred navigation step that is recorded now and turned into an Intent later. Factory
 * methods map a deep link string, a payload or a list of URIs onto one of the subclasses. save
 * stores the action in a single process-wide slot. handlePendingAction either runs an action
 * passed to it or takes and clears the saved one.
 */
package net.dravevio.android.ui

import android.content.Context
import android.content.Intent
import android.net.Uri

sealed class PendingAction {

    abstract fun handle(context: Context): Intent?

    fun save() {
        current = this
    }

    companion object {
        /**
         * There is only one slot, so saving a second action replaces the first.
         */
        private var current: PendingAction? = null

        private fun setCurrent(it: PendingAction?) {
            current = it
        }

        // Returns the saved action and clears it
        private fun getCurrent(): PendingAction? {
            val it = current
            current = null
            return it
        }

        fun createDeeplink(deeplink: String): PendingAction? {
            // For example, a path of files/42 yields a folder action with id 42, while files/abc
            // or files alone yields null.
            val path = Uri.parse(deeplink).pathSegments
            if (path.isNotEmpty()) {
                when (path[0]) {
                    "s" -> {
                        return DeeplinkPayload.parse(deeplink)?.let {
                            PendingDeeplinkAction(it)
                        }
                    }
                    "files" -> {
                        val folderId = path.getOrNull(1)?.toLongOrNull()
                        return folderId?.let {
                            PendingFolderOpenAction(it)
                        }
                    }
                }
            }

            return null
        }

        fun createDeeplink(deeplink: DeeplinkPayload): PendingAction? {
            return PendingDeeplinkAction(deeplink)
        }


        fun createUpload(uriList: List<Uri>): PendingAction? {
            if (uriList.isNotEmpty()) {
                return PendingUploadAction(uriList)
            }
            return null
        }

        fun createShare(deeplinkPayload: DeeplinkPayload): PendingAction {
            return PendingSharedCopyAction(deeplinkPayload)
        }

        fun Context.handlePendingAction(pendAction: PendingAction? = null) =
            (pendAction ?: getCurrent())?.handle(this)

        fun clear() {
            setCurrent(null)
        }
    }
}
