/*
 * Declares the account contract: suspend calls load the account and change profile data, observers
 * are told of sign-in and sign-out, and nested data classes describe the loaded account and its
 * subscription and storage.
 */
package net.dravevio.android.core

interface FexAccount {

    //returns auth_token for current user
    val authToken: String

    suspend fun loadAccountInfo(force: Boolean = false): AccountInfo

    //sign out
    suspend fun signOut()

    //change first name
    suspend fun changeFirstName(firstName: String)

    //change email
    suspend fun changeProfileEmail(email: String)

    //change user password
    suspend fun changeUserPassword(oldPassword: String?, newPassword: String)

    fun registerObserver(observer: FexAccountObserver): Boolean

    fun unregisterObserver(observer: FexAccountObserver): Boolean

    data class UserProfile(
        val id: Int,
        val email: String?,
        val phone: String?,
        val firstName: String?,
        val hasPassword: Boolean,
        val GDPRStatus: Boolean
    )

    /**
     * Wrapper for User info and account info
     *
     */
    data class AccountInfo(
        val profile: UserProfile?, // null - anonymous user
        val subscription: Subscription?,
        val storageInfo: StorageInfo?
    ) {
        /**
         * Anonymity depends only on the missing profile, whatever subscription or storage data is
         * present.
         */
        fun isAnonymous(): Boolean {
            return profile == null
        }

        fun isLoggedIn(): Boolean {
            return !isAnonymous()
        }

        /**
         * True only for a non-null subscription whose isTrial is explicitly false; a null
         * subscription or a null isTrial gives false.
         */
        val isSubscribed get() = subscription?.isTrial == false

        /**
         * True only when isTrial is explicitly true, so with a null isTrial both isSubscribed and
         * isTrial are false.
         */
        val isTrial get() = subscription?.isTrial ?: false
    }

    data class Subscription(
        val id: Long,
        val activeUntilAt: Long?,
        val filesDeleteDate: Long?,
        val name: String?,
        val isTrial: Boolean?
    )

    data class StorageInfo(
        val usedSpace: Long,
        val totalSpace: Long
    )

    interface FexAccountObserver {
        fun onSignIn()
        fun onSignOut()
    }
}
