package net.dravevio.android.storage

/**
 * Thrown when creating folder with already exist name declared
 */
public object FolderNameAlreadyExist : Exception()
