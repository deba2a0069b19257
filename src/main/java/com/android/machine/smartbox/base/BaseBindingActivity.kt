/*
 * Base class for data-binding activities that run full-screen with no title bar, then call
 * initView, initData and setListener in that order once the binding exists. Subclasses override
 * these hooks and register RxJava subscriptions through addSubscription, so the subscriptions are
 * cleared when the activity is destroyed. Key events are logged and passed on to the default
 * handling.
 */
package com.android.machine.smartbox.base

import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.AndroidViewModel

import com.skydoves.bindables.BindingActivity

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseBindingActivity<T : ViewDataBinding>(val contentLayoutId: Int) : BindingActivity<T>(contentLayoutId) {
     private var mCompositeDisposable: CompositeDisposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // The title feature and full-screen flags are set before super.onCreate because window
        // features must be requested before the content view is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        initView()
        initData()
        setListener()
    }
    open fun initView() {}
    open fun initData() {    }
    open fun setListener() {}

    /**
     * The container is created on first use, so an activity that never subscribes never allocates
     * one.
     */
    open fun addSubscription(s: Disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = CompositeDisposable()
        }
        mCompositeDisposable?.add(s)
    }

  /**
   * Unlike clear, dispose leaves this same container unusable, and anything added to it later is
   * disposed at once.
   */
  open fun removeDisposable() {
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed)
                mCompositeDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the held subscriptions but keeps the container usable. If
        // removeDisposable has already run, isDisposed is true and nothing happens here.
        if (mCompositeDisposable != null) {
            if (!mCompositeDisposable!!.isDisposed)
                mCompositeDisposable!!.clear()
        }

    }

    open fun showLongToast(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
    open fun showLongToast(@StringRes strRes: Int) {
        Toast.makeText(this, strRes, Toast.LENGTH_LONG).show()
    }
    open fun showShortToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
    open fun showShortToast(@StringRes strRes: Int) {
        Toast.makeText(this, strRes, Toast.LENGTH_SHORT).show()
    }
    /**
     * Every key, back included, reaches super.onKeyDown, and its result is returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode != KeyEvent.KEYCODE_BACK && event.keyCode != KeyEvent.KEYCODE_DPAD_UP) {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    }
                    KeyEvent.KEYCODE_VOLUME_UP -> {
                    }

                }
            }
        }

        return super.onKeyDown(keyCode, event);

    }
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // With a null event the safe call yields null, and the log shows "null".
        Log.d("Camera2Helper","dispatchKeyEvent   --->  "+event?.keyCode.toString())
        if (event != null) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_VOLUME_DOWN -> {

                }
                KeyEvent.KEYCODE_VOLUME_UP -> {
                }

            }
        }
        return super.dispatchKeyEvent(event)
    }

    class BaseViewModelBindingActivity<VM : AndroidViewModel, T : ViewDataBinding>(val contentLayoutId: Int)
}
