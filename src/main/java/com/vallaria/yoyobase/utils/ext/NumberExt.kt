/*
 * Adds an inclusive range check for any Number.
 */
package com.vallaria.yoyobase.utils.ext

/**
 * Compares as Double, so 2.5.between(2, 3) is true.
 */
fun Number.between(begin:Int, finish:Int)=
        this.toDouble() in begin.toDouble()..finish.toDouble()
