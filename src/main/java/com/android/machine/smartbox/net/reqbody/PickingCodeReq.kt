package com.android.machine.smartbox.net.reqbody

/**
 * The six-digit pick-up code typed on the keypad.
 */
data class PickingCodeReq(
    val pickCode: String?
)
