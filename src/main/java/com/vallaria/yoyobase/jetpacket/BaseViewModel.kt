/*
 * Declares an open, empty ViewModel subclass that adds nothing to ViewModel.
 */
package com.vallaria.yoyobase.jetpacket

import android.arch.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
}
