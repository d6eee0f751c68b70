/*
 * Wraps each header, item or footer of a sectioned list in one sealed type, so one list can hold
 * all three kinds. Each subclass fixes the other two type parameters to Any. For that reason the
 * factories cast to the full three-parameter type. Only the getter that matches the concrete
 * subclass returns its value; the other two return null.
 */
package net.dravevio.android.ui.storage.explorer

@Suppress("UNCHECKED_CAST")
sealed class SectionedHolder<HEADER, ITEM, FOOTER> {

    companion object {
        /**
         * The cast does not fail at run time because of type erasure; a wrong type shows up only
         * later, when the value is read.
         */
        fun <HEADER, ITEM, FOOTER> item(value: ITEM) : SectionedHolder<HEADER, ITEM, FOOTER> = SectionedItem(value) as SectionedHolder<HEADER, ITEM, FOOTER>
        fun <HEADER, ITEM, FOOTER> header(value: HEADER) : SectionedHolder<HEADER, ITEM, FOOTER> = SectionedHeader(value) as SectionedHolder<HEADER, ITEM, FOOTER>
        fun <HEADER, ITEM, FOOTER> footer(value: String) : SectionedHolder<HEADER, ITEM, FOOTER> = SectionedFooter(value) as SectionedHolder<HEADER, ITEM, FOOTER>
    }

    // The getters read the value from the concrete subclass; the stored fields are not used by them
    var header: HEADER? = null
       get() = if (this is SectionedHeader<*>) this.value as HEADER else null

    var item: ITEM? = null
        get() = if (this is SectionedItem<*>) this.value  as ITEM else null

    var footer: FOOTER? = null
        get() = if (this is SectionedFooter<*>) this.value as FOOTER else null

}
