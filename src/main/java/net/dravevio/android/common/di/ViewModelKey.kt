/*
 * Dagger map key for functions that contribute ViewModel providers; its class value becomes the
 * key that ViewModelFactory looks up.
 */
package net.dravevio.android.common.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.reflect.KClass

@MapKey @MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Target(allowedTargets = [AnnotationTarget.FUNCTION])
annotation class ViewModelKey(val value: KClass<out ViewModel>)
