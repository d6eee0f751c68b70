package net.dravevio.android.utils

import kotlin.reflect.KClass

/**
 * Holds one lazily built instance: getInstance(arg) builds it on the first call, INSTANCE reads it
 * afterwards and throws until then.
 */
open class SingletonHolder<T, A : Any>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator
    private var argName: String? = null
    @Volatile
    private var instance: T? = null

    constructor(argClass: KClass<A>, creator: (A) -> T) : this(creator) {
        argName = argClass.simpleName
    }

    val INSTANCE: T
        get() = instance ?: throw IllegalStateException("getInstance(${argName ?: "arg"}) must be called first")

    fun getInstance(arg: A): T = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also {
            instance = it
            creator = null
        }
    }
}
