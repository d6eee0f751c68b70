package net.dravevio.android.core.auth

data class FexAuthFormException(
    val form: Map<AuthFormField, FexAuthError> = mapOf()
) : FexAuthException() {

    enum class AuthFormField(val field: String) {
        LOGIN("login"),
        PHONE("phone"),
        PASSWORD("password"),
        PASSWORD_OLD("password_old"),
        FIRST_NAME("firstName"),
        EMAIL("email"),
        CODE("code");

        companion object {
            private val map = values().associateBy(AuthFormField::field)
            /**
             * Returns null for any name not listed in this enum; lookup is exact and
             * case-sensitive.
             */
            internal fun fromFild(field: String): AuthFormField? = map[field]
        }
    }
}
