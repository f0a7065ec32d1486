/*
 * Extends ImageView with Glide loading overloads for Uri, String URL and resource-id sources. Each
 * overload picks one of four RequestOptions builders, which differ in whether the size is fixed
 * and whether animation is suppressed. It then hands those options to one of two request builders.
 * Both builders attach the listener, and the animated one also adds a transition. The load then
 * starts into the view. A placeholder and error image are set only when defaultImg differs from
 * Int.invalid(). The two helpers at the end forward memory calls to the Glide singleton.
 */
package com.vallaria.yoyobase.utils.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

// option method
private fun getOption(defaultImg: Int): RequestOptions {
    // DiskCacheStrategy.ALL caches both the source and the transformed image on disk, and
    // dontAnimate turns off Glide's default fade. The same defaultImg serves as the placeholder
    // while loading and as the error image on failure.
    return if (defaultImg!= Int.invalid()) RequestOptions().placeholder(defaultImg).error(defaultImg)
            .diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
    else RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
}

private fun getWHOption(defaultImg: Int, width: Int, height: Int): RequestOptions {
    // override sizes the request to width by height pixels instead of waiting for the view's
    // laid-out size.
    return if (defaultImg!= Int.invalid()) RequestOptions().override(width, height)
            .placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
    else RequestOptions().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
}

private fun getOptionAnim(defaultImg: Int): RequestOptions {
    // Same as getOption but without dontAnimate, so a transition supplied by the caller is not
    // suppressed.
    return if (defaultImg!= Int.invalid()) RequestOptions().placeholder(defaultImg).error(defaultImg)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
    else RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
}

private fun getWHOptionAnim(defaultImg: Int, width: Int, height: Int): RequestOptions {
    return if (defaultImg!= Int.invalid()) RequestOptions().override(width, height)
            .placeholder(defaultImg).error(defaultImg).diskCacheStrategy(DiskCacheStrategy.ALL)
    else RequestOptions().override(width, height).diskCacheStrategy(DiskCacheStrategy.ALL)
}

// Main method
private fun getRequestBuild(context: Context, uri: Any?, listener: RequestListener<Drawable>?,
                            options: RequestOptions): RequestBuilder<Drawable> =
        Glide.with(context)
                .load(uri)
                .listener(listener)
                .apply(options)

/**
 * Glide.with(context) ties the request to that context's lifecycle. The transition decides how the
 * loaded drawable replaces the placeholder.
 */
private fun getRequestBuildAnime(context: Context, uri: Any?, listener: RequestListener<Drawable>?,
                                 options: RequestOptions,
                                 transitionOptions: DrawableTransitionOptions): RequestBuilder<Drawable> =
        Glide.with(context)
                .load(uri)
                .listener(listener)
                .apply(options)
                .transition(transitionOptions)


/*
 * load from uri
 */
fun ImageView.load(uri: Uri?, defaultImg: Int, listener: RequestListener<Drawable>? = null) {
    val options = getOption(defaultImg)
    val requestBuild = getRequestBuild(context, uri, listener, options)
    // into(this) clears any earlier request on this view before starting, so a recycled list view
    // shows only the latest image.
    requestBuild.into(this)
}

/**
 * transitionOptions has no default and follows the defaulted listener. Callers therefore pass it
 * by name or give the listener explicitly, e.g. load(uri, img, transitionOptions =
 * DrawableTransitionOptions.withCrossFade()).
 */
fun ImageView.load(uri: Uri?, defaultImg: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getOptionAnim(defaultImg)
    val requestBuild = getRequestBuildAnime(context, uri, listener, options, transitionOptions)
    requestBuild.into(this)
}

/**
 * width and height are pixel sizes forwarded to override.
 */
fun ImageView.load(uri: Uri?, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null) {
    val options = getWHOption(defaultImg, width, height)
    val requestBuild = getRequestBuild(context, uri, listener, options)
    requestBuild.into(this)
}

fun ImageView.load(uri: Uri?, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getWHOptionAnim(defaultImg, width, height)
    val requestBuild = getRequestBuildAnime(context, uri, listener, options, transitionOptions)
    requestBuild.into(this)
}


/*
 * load from url
 */
fun ImageView.load(url: String?, defaultImg: Int, listener: RequestListener<Drawable>? = null) {
    // The String is handed to Glide as the model, which parses it as a URI or file path. A null
    // url still reaches Glide unchanged.
    val options = getOption(defaultImg)
    val requestBuild = getRequestBuild(context, url, listener, options)
    requestBuild.into(this)
}

fun ImageView.load(url: String?, defaultImg: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getOptionAnim(defaultImg)
    val requestBuild = getRequestBuildAnime(context, url, listener, options, transitionOptions)
    requestBuild.into(this)

}

fun ImageView.load(url: String?, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null) {
    val options = getWHOption(defaultImg, width, height)
    val requestBuild = getRequestBuild(context, url, listener, options)
    requestBuild.into(this)
}

fun ImageView.load(url: String?, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getWHOptionAnim(defaultImg, width, height)
    val requestBuild = getRequestBuildAnime(context, url, listener, options, transitionOptions)
    requestBuild.into(this)

}

/*
 * load from res
 */
fun ImageView.load(res: Int, defaultImg: Int, listener: RequestListener<Drawable>? = null) {
    // res is a drawable resource id. Because defaultImg is also an Int, only argument order tells
    // the image apart from the fallback.
    val options = getOption(defaultImg)
    val requestBuild = getRequestBuild(context, res, listener, options)
    requestBuild.into(this)

}

fun ImageView.load(res: Int, defaultImg: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getOptionAnim(defaultImg)
    val requestBuild = getRequestBuildAnime(context, res, listener, options, transitionOptions)
    requestBuild.into(this)

}

fun ImageView.load(res: Int, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null) {
    val options = getWHOption(defaultImg, width, height)
    val requestBuild = getRequestBuild(context, res, listener, options)
    requestBuild.into(this)

}

fun ImageView.load(res: Int, defaultImg: Int, width: Int, height: Int, listener: RequestListener<Drawable>? = null,
                   transitionOptions: DrawableTransitionOptions) {
    val options = getWHOptionAnim(defaultImg, width, height)
    val requestBuild = getRequestBuildAnime(context, res, listener, options, transitionOptions)
    requestBuild.into(this)

}


/*
 * clear img memory
 */

fun clearMemory(context: Context) {
    // Glide requires this on the main thread. It empties the memory cache and bitmap pool but
    // leaves the disk cache alone.
    Glide.get(context).clearMemory()
}

fun trimMemory(context: Context, level: Int) {
    // level is an onTrimMemory level such as TRIM_MEMORY_MODERATE, and Glide frees its caches
    // according to it.
    Glide.get(context).trimMemory(level)
}
