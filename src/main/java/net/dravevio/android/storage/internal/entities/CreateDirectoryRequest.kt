/*
 * Request body listing directory names to create.
 */
package net.dravevio.android.storage.internal.entities

internal data class CreateDirectoryRequest private constructor(val names: List<String>) {
    /**
     * The sole public constructor wraps one name.
     */
    constructor(name: String) : this(listOf(name))
}
