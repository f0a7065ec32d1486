/*
 * Declares a scope that emits single values or forwards another LiveData as a source, and exposes
 * the most recent value, which may be null.
 */
package com.vallaria.yoyobase.livedata

import android.arch.lifecycle.LiveData
import kotlinx.coroutines.DisposableHandle

interface LiveDataScope<T> {

    suspend fun emit(value: T)

    suspend fun emitSource(source: LiveData<T>): DisposableHandle

    val latestValue: T?

}
