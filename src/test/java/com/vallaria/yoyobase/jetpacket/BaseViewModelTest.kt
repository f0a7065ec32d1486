/*
 * Checks that a BaseViewModel subclass can be built by the standard provider and is kept per
 * store.
 */
package com.vallaria.yoyobase.jetpacket

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelStore
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseViewModelTest {

    class CounterViewModel : BaseViewModel()

    @Test
    fun subclassComesFromTheProvider() {
        /**
         * NewInstanceFactory calls the no-argument constructor, so a subclass needs one; asking
         * the same store twice returns the cached instance.
         */
        val provider = ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())
        assertSame(provider.get(CounterViewModel::class.java), provider.get(CounterViewModel::class.java))
    }
}
