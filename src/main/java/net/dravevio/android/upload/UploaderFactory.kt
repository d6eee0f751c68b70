/*
 * Singleton function object that builds a new Uploader from a Context on each call.
 */
package net.dravevio.android.upload

import android.content.Context

internal object UploaderFactory: (Context) -> Uploader {
    override fun invoke(context: Context) = Uploader(context)
}
