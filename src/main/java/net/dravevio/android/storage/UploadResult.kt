/*
 * Closed base type for what one chunk upload returns.
 */
package net.dravevio.android.storage

sealed class UploadResult
