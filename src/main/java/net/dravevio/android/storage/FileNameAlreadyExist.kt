package net.dravevio.android.storage

/**
 * Thrown when creating file with already exist name declared
 */
public object FileNameAlreadyExist : Exception()
