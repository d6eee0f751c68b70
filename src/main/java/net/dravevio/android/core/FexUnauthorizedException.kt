/*
 * One shared exception object for unauthorised responses, reused on every throw.
 */
package net.dravevio.android.core

object FexUnauthorizedException: Exception()
