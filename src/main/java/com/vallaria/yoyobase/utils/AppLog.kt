/*
 * Wraps the LogUtils levels and its JSON and XML printing behind one file-level switch, so every
 * call is dropped whenever loggable is false.
 */
package com.vallaria.yoyobase.utils

import com.blankj.utilcode.util.LogUtils

/**
 * Every function below checks this first; it is fixed at true, so all messages reach LogUtils.
 */
private val loggable = true

fun logi(msg: String) {
    if (loggable) LogUtils.i(msg)
}

fun logv(msg: String) {
    if (loggable) LogUtils.v(msg)
}

fun logd(msg: String) {
    if (loggable) LogUtils.d(msg)
}

fun logw(msg: String) {
    if (loggable) LogUtils.w(msg)
}

fun loge(msg: String) {
    if (loggable) LogUtils.e(msg)
}

fun logJson(jsonString: String) {
    if (loggable) LogUtils.json(jsonString)
}

fun logXML(xmlString: String) {
    if (loggable) LogUtils.xml(xmlString)
}
