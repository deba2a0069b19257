/*
 * Callback passed to BaseImageLoader.saveImage for reporting whether saving succeeded or failed.
 */
package com.nornezo.aifitness.utils.image

interface ImageSaveListener {
    fun onSaveSuccess()
    fun onSaveFail()
}
