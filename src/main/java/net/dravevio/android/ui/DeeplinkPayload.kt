/*
 * Holds a deep link and an optional folder snapshot as a Parcelable so it can travel in an Intent;
 * parse accepts only links whose path is "s" followed by a segment of exactly seven characters,
 * and keeps that segment as the link.
 */
package net.dravevio.android.ui

import android.net.Uri
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import net.dravevio.android.storage.FexFolderSnapshot

@Parcelize
data class DeeplinkPayload(
    val link: String,
    val fexSharedSnapshot: FexFolderSnapshot? = null
) : Parcelable {

    companion object {

        fun parse(deeplink: String): DeeplinkPayload? {
            val linkUri = Uri.parse(deeplink)
            val linkPaths = linkUri.pathSegments

            if (linkPaths.isNotEmpty() && linkPaths[0] == "s") {
                //Shared url scheme domain/s/[id length 7 symbols]
                if (linkPaths.size >= 2 && linkPaths[1].length == 7) {
                    return DeeplinkPayload(linkPaths[1])
                }
            }
            return null
        }
    }
}
