/*
 * Builds the action-mode title "<count> <suffix>" for a selection count, picking one of three
 * suffixes from a string-array resource by how the count ends. Counts up to 9 are checked as
 * integers, and larger counts as the last two characters of their text. Endings of 1 take index 0,
 * endings of 2 to 4 take index 1, and everything else takes index 2, including endings of 11 to
 * 14.
 */
package net.dravevio.android.ui.storage.explorer

import android.content.Context
import com.solrivo.fex_android.R

class ActionModeTitleHelper(context: Context) {

    /**
     * Needs at least three entries, because indices 0 to 2 are read.
     */
    private val mSuffixes: Array<String> = context.resources.getStringArray(R.array.selected_suffix)

    fun createTitle(count: Int): String {
        return if (count > 9) {
            getOnManyCharacterCondition(count.toString())
        } else {
            getOnSingleCharacterCondition(count)
        }
    }

    private fun getOnSingleCharacterCondition(digit: Int): String {
        return when {
            digit == 1 -> {
                "$digit ${ mSuffixes[0] }"
            }
            // Zero and negative counts also reach the else branch and take index 2.
            2 <= digit && 4 >= digit -> {
                "$digit ${ mSuffixes[1] }"
            }
            else -> {
                "$digit ${ mSuffixes[2] }"
            }
        }
    }

    private fun getOnManyCharacterCondition(digit: String): String {
        // The suffix depends on the last two digits of the count
        val lastSymbols = digit.substring(digit.length - 2)
        when {
            lastSymbols.matches(Regex(INDEX_0_PATTERN)) -> {
                return "$digit ${ mSuffixes[0] }"
            }
            lastSymbols.matches(Regex(INDEX_1_PATTERN)) -> {
                return "$digit ${ mSuffixes[1] }"
            }
            else -> {
                return "$digit ${ mSuffixes[2] }"
            }
        }
    }

    companion object {
        private const val INDEX_0_PATTERN = "^[^1]1$"
        /**
         * For example, 23 gives "23", which matches and takes index 1, while 13 fails the first
         * character and takes index 2.
         */
        private const val INDEX_1_PATTERN = "^[^1][2-4]$"
    }
}
