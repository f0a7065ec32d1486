package com.vallaria.yoyobase

import android.app.Application
import com.blankj.utilcode.util.Utils

/**
 * The library's Application, declared in its manifest; App.INSTANCE is set once the host creates it.
 */
class App : Application() {

    companion object {
        lateinit var INSTANCE: App
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        // blankj's Utils keeps the first Application it meets, so it is handed this one.
        Utils.init(this)
    }
}
