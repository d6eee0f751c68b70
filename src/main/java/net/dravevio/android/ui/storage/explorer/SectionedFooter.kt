/*
 * Holder for a section footer; only its footer getter returns a value.
 */
package net.dravevio.android.ui.storage.explorer

class SectionedFooter<FOOTER>(val value: FOOTER): SectionedHolder<Any, Any, FOOTER>()
