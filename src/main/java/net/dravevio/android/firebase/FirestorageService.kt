/*
 * Keeps this device's FCM token in a Firestore array field, under users/<userId> or
 * users/anonymous, and moves it between those documents on login and logout. The persisted
 * savedToken records the last token written. saveTokenToFirestore compares against it to skip
 * duplicate writes and to remove the superseded token. Token lookup and every Firestore write
 * finish in asynchronous listeners, so each public call returns before its effect lands.
 */
package net.dravevio.android.firebase

import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.iid.FirebaseInstanceId
import net.dravevio.android.utils.stringPref
import timber.log.Timber

object FirestorageService {

    private const val FCM_TOKENS_KEY = "fcm_tokens"

    private const val USERS_COLLECTION = "users"

    private const val ANONYMOUS_DOCUMENT = "anonymous"

    /**
     * Persisted preference holding the last token confirmed written, and it is updated only inside
     * Firestore listeners.
     */
    internal var savedToken by stringPref("saved_token", "")

    fun checkAndDeleteOldToken(
        token: String,
        userId: Int? = null
    ) {
        Timber.d("Check if token present in collection for userId: $userId, Token:$token")
        val firebaseFirestore =
            if (userId == null) getAnonymousRef()
            else getUserDevicesRef(userId)
        // arrayRemove drops every matching entry. If the document is missing the update fails, and
        // that result is only logged.
        firebaseFirestore
            .update(FCM_TOKENS_KEY, FieldValue.arrayRemove(token))
            .addOnCompleteListener {
                Timber.d("Token deleted ${it.isSuccessful} $token")
            }
    }

    private fun getUserDevicesRef(userId: Int) =
        FirebaseFirestore.getInstance()
            .collection(USERS_COLLECTION)
            .document(userId.toString())

    private fun getAnonymousRef() =
        FirebaseFirestore.getInstance().collection(USERS_COLLECTION).document(ANONYMOUS_DOCUMENT)

    /**
     * Moves the token from the user's document to the anonymous one: the current token is added
     * there unconditionally, then the previously saved token is removed from users/<userId>.
     */
    fun logoutUser(userId: Int) {
        Timber.d("Logout user")
        getCurrentToken { newToken ->
            newToken?.let { token ->
                val oldToken = savedToken
                saveTokenToFirestore(token, null, false)
                checkAndDeleteOldToken(oldToken, userId)
            }
        }
    }

    /**
     * Mirror of logoutUser: the token goes into users/<userId>, and the old saved token is removed
     * from the anonymous document.
     */
    fun loginUser(userId: Int) {
        Timber.d("Login user")
        getCurrentToken { newToken ->
            newToken?.let { token ->
                val oldToken = savedToken
                saveTokenToFirestore(token, userId, false)
                checkAndDeleteOldToken(oldToken)
            }
        }
    }

    /**
     * Writes only when the current token differs from savedToken, because checkOldToken is true.
     */
    fun handleCurrentStateUser(userId: Int? = null) {
        Timber.d("Handle current user state $userId")
        getCurrentToken { newToken ->
            newToken?.let { token ->
                saveTokenToFirestore(token, userId, true)
            }
        }
    }

    fun saveTokenToFirestore(token: String, userId: Int? = null, checkOldToken: Boolean = false) {
        // Example: with savedToken "A", a call with "A" and checkOldToken true returns here, while
        // checkOldToken false always writes.
        if (checkOldToken && !newTokenChanged(token)) {
            Timber.d("Tokes is already saved or some action $checkOldToken ${newTokenChanged(token)}")
            return
        }
        Timber.d("Saving token to firestore. Token: $token ${userId ?: "no user"}")
        val firebaseFirestore =
            if (userId == null) getAnonymousRef()
            else getUserDevicesRef(userId)
        // update fails when the document does not exist yet, so set then writes the document
        // holding only this token, which becomes the saved one.
        firebaseFirestore
            .update(FCM_TOKENS_KEY, FieldValue.arrayUnion(token))
            .addOnCompleteListener {
                if (!it.isSuccessful) {
                    if ((it.exception as? FirebaseFirestoreException)?.code == FirebaseFirestoreException.Code.NOT_FOUND) {
                        // Only NOT_FOUND triggers the create; any other failure leaves Firestore
                        // and savedToken untouched.
                        firebaseFirestore.set(
                            mapOf(
                                FCM_TOKENS_KEY to listOf(
                                    token
                                )
                            )
                        ).addOnSuccessListener { savedToken = token }
                    }
                } else {
                    // savedToken still holds the previous value at this point. With saved "A" and
                    // new "B", "B" is added, "A" is removed from the same document, and then "B"
                    // becomes saved.
                    if (checkOldToken && newTokenChanged(token)) {
                        savedToken.let { it -> checkAndDeleteOldToken(it, userId) }
                    }
                    savedToken = token
                }
            }
    }

    /**
     * Passes null on failure or a missing result, and every caller in this object then does
     * nothing.
     */
    private fun getCurrentToken(func: (String?) -> Unit) {
        FirebaseInstanceId.getInstance().instanceId
            .addOnCompleteListener { task ->
                when {
                    task.isSuccessful -> {
                        val token = task.result?.token
                        Timber.d("New token received successfully. Token: $token")
                        func(token)
                    }
                    else -> {
                        Timber.e(task.exception)
                        func(null)
                    }
                }
            }
    }

    internal fun newTokenChanged(newToken: String) = savedToken != newToken
}
