/*
 * Holds the string constants of the Fsp protocol: its HTTP header names, its version string and
 * the media type for request bodies.
 */
package net.dravevio.android.storage.internal

internal const val FSP_VERSION_HEADER_TITLE = "Fsp-Version"
internal const val FSP_SIZE_HEADER_TITLE = "Fsp-Size"
internal const val FSP_CHUNK_SIZE_HEADER_TITLE = "Fsp-Chunk-Size"
internal const val FSP_OFFSET_HEADER_TITLE = "Fsp-Offset"
internal const val FSP_DIRECTORY_ID_HEADER_TITLE = "Fsp-Directory-Id"
internal const val FSP_FILE_NAME_HEADER_TITLE = "Fsp-File-Name"
internal const val FSP_UPLOAD_ID_HEADER_TITLE = "Fsp-Upload-Id"

/**
 * Location is the standard HTTP header name, not an Fsp-prefixed one.
 */
internal const val FSP_LOCATION_HEADER_TITLE = "Location"

internal const val FSP_PROTOCOL_VERSION = "1.0.0"

/**
 * The generic binary media type, so bodies go out as raw bytes.
 */
internal const val FSP_BODY_CONTENT_TYPE = "application/octet-stream"
