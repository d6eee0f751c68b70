package net.dravevio.android.utils

import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

import net.dravevio.android.core.FexNetworkException
import net.dravevio.android.core.FexUnauthorizedException
import net.dravevio.android.core.network.FexApiException
import net.dravevio.android.core.network.FexApiUnauthorisedException

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Adapts service methods returning Deferred<T> (Deferred<Unit> too). The call is enqueued at
 * once and cancelling the Deferred cancels it. Failures: FexApiException and its subclasses as
 * they come, the unauthorised case as FexUnauthorizedException, other I/O as FexNetworkException,
 * and an HTTP error that no interceptor turned into an API error as FexApiException().
 */
class FexCallAdapterFactory : CallAdapter.Factory() {

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) return null
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        return DeferredCallAdapter<Any?>(getParameterUpperBound(0, returnType))
    }

    private class DeferredCallAdapter<T>(private val responseType: Type) : CallAdapter<T, Deferred<T>> {

        override fun responseType(): Type = responseType

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) call.cancel()
            }
            call.enqueue(object : Callback<T> {
                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(mapFailure(t))
                }

                @Suppress("UNCHECKED_CAST")
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) deferred.complete(response.body() as T)
                    else deferred.completeExceptionally(FexApiException())
                }
            })
            return deferred
        }
    }
}

private fun mapFailure(t: Throwable): Throwable = when {
    t is FexApiException -> t
    t === FexApiUnauthorisedException -> FexUnauthorizedException
    t is IOException -> FexNetworkException
    else -> t
}
