/*
 * Deletes a share link by sending its link string to the API.
 */
package net.dravevio.android.storage.internal

import net.dravevio.android.storage.FexLink

internal suspend fun StorageNetworkSource.deleteShareLinkRequest(fexLink: FexLink) {
    api.deleteShareLink(fexLink.link).await()
}
