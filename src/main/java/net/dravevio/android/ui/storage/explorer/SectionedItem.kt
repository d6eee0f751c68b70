/*
 * Holder for a list item; only its item getter returns a value.
 */
package net.dravevio.android.ui.storage.explorer

class SectionedItem<ITEM>(val value: ITEM): SectionedHolder<Any, ITEM, Any>()
