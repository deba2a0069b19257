/*
 * Each helper runs a suspend request in viewModelScope, catches what it throws, and routes the
 * outcome to an optional LiveData and a failure callback; they differ in how they treat the reply.
 */
package com.android.machine.smartbox.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.machine.smartbox.net.entity.ReqResp
import kotlinx.coroutines.launch

/**
 * Unwraps ReqResp, so only a success code posts data, and any other code sends the server message
 * to failure without touching the LiveData.
 */
fun <T> ViewModel.launchDataRequest(
    request: suspend () -> ReqResp<T>,
    result: MutableLiveData<T>? = null,
    failure: (String?) -> Unit
) {
    // viewModelScope runs on the main dispatcher, so setting value directly is allowed.
    viewModelScope.launch {
        request.runCatching {
            this()
        }.onSuccess {
            // 20000 is the server's success code
            if (it.code == 20000) {
                result?.value = it.data
            } else {
                failure(it.message)
            }
        }.onFailure {
            failure(it.toString())
        }
    }
}

fun <T> ViewModel.launchRequest(
    request: suspend () -> T,
    result: MutableLiveData<T>? = null,
    failure: (String?) -> Unit
) {
    viewModelScope.launch {
        request.runCatching {
            this()
        }.onSuccess {
            // Whatever the request returns counts as success, even a server error wrapper.
            result?.value = it
        }.onFailure {
            failure(it.toString())
        }
    }
}

fun <T> ViewModel.launchRequestResp(
    request: suspend () -> ReqResp<T>,
    result: MutableLiveData<ReqResp<T>>? = null,
    failure: (String?) -> Unit
) {
    viewModelScope.launch {
        request.runCatching {
            this()
        }.onSuccess {
            result?.value = it
        }.onFailure {
            // Local error response carrying the exception text
            result?.value = ReqResp<T>(5555, it.toString(), null)
            // Because the value is posted first, observers see the error even when failure does
            // nothing.
            failure(it.toString())
        }
    }
}
