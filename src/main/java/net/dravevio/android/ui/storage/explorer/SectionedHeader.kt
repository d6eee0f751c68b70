/*
 * Holder for a section header; only its header getter returns a value.
 */
package net.dravevio.android.ui.storage.explorer

class SectionedHeader<HEADER>(val value: HEADER): SectionedHolder<HEADER, Any, Any>()
