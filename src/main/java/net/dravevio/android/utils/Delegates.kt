package net.dravevio.android.utils

import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

import java.lang.ref.WeakReference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A property that holds its value weakly: it reads null once the value is collected. */
fun <T> weak(): ReadWriteProperty<Any?, T?> = object : ReadWriteProperty<Any?, T?> {
    private var ref = WeakReference<T?>(null)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = ref.get()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        ref = WeakReference(value)
    }
}

/** Emits the latest pair of both sources whenever either of them changes. */
fun <A, B> zipWith(first: LiveData<A>, second: LiveData<B>): LiveData<Pair<A?, B?>> =
    MediatorLiveData<Pair<A?, B?>>().apply {
        addSource(first) { value = Pair(it, second.value) }
        addSource(second) { value = Pair(first.value, it) }
    }

/** Re-emits the current value so that observers and mappings run again. */
fun <T> MutableLiveData<T>.updateValue() {
    if (Looper.myLooper() == Looper.getMainLooper()) value = value else postValue(value)
}

fun <A, B> pair(first: A?, second: B?): Pair<A?, B?> = Pair(first, second)

/** Runs block on the pair only when both values are non-null; null otherwise. */
inline fun <A : Any, B : Any, R> Pair<A?, B?>.let2(block: Pair<A, B>.() -> R): R? {
    val a = first ?: return null
    val b = second ?: return null
    return Pair(a, b).block()
}
