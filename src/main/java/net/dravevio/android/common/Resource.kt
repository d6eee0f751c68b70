/*
 * Wraps a result with its status, optional data and optional error, so callers can tell loading,
 * success and failure apart. The companion factories fix the status for each case.
 */
package net.dravevio.android.common

class Resource<out T>(val status: Status, val data: T? = null, val exception: Throwable? = null) {

    companion object {
        fun <T> success(data: T? = null): Resource<T> {
            return Resource(Status.SUCCESS, data, null)
        }

        fun <T> error(exception: Throwable?, data: T? = null): Resource<T> {
            return Resource(Status.ERROR, data, exception)
        }

        fun <T> loading(data: T? = null): Resource<T> {
            // Loading leaves the exception null but may carry partial data.
            return Resource(Status.LOADING, data)
        }
    }

    override fun toString(): String {
        return "Resource(status=$status, data=$data, exception=$exception)"
    }

    enum class Status {
        SUCCESS, ERROR, LOADING
    }
}
