/*
 * Converts API failures into auth exceptions. A form error becomes a map from known fields to
 * errors, and any other failure becomes one error looked up by its code.
 */
package net.dravevio.android.core.auth

import net.dravevio.android.core.network.FexApiException
import net.dravevio.android.core.network.FexApiFormException

sealed class FexAuthException: Exception() {
    companion object {
        internal fun fromApiException(
            exception: FexApiException
        ): FexAuthException {
            return if (exception is FexApiFormException) {
                val form = exception.form
                    // Fields not listed in AuthFormField are dropped; the screens show only their own.
                    .filterKeys { FexAuthFormException.AuthFormField.fromFild(it) != null }
                    .mapKeys {
                        // The non-null assertion holds because the filter above kept only keys
                        // that resolve.
                        FexAuthFormException.AuthFormField.fromFild(it.key)!!
                    }
                    .mapValues {
                        // Unknown or null codes fall back to DEFAULT_ERROR.
                        FexAuthError.fromCode(it.value)
                    }

                FexAuthFormException(form)
            } else {
                FexAuthSingleException(
                    FexAuthError.fromCode(exception.errorCode)
                )
            }
        }
    }
}
