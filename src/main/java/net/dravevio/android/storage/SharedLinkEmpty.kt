package net.dravevio.android.storage

/**
 * Thrown when desired file is not shared
 */
public object SharedLinkEmpty : Exception()
