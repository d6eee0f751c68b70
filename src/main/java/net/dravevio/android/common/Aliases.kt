/*
 * Gives plain Double and Long values coordinate and time-unit names.
 */
package net.dravevio.android.common

typealias LatLong = Double
typealias Latitude = Double
typealias Longitude = Double

typealias Seconds = Long
typealias Milliseconds = Long
