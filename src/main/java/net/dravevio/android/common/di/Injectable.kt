/*
 * Marker interface with no members; implementing it adds no methods.
 */
package net.dravevio.android.common.di

interface Injectable
