/*
 * Compile-time constants shared across the app, including its log tag.
 */
package com.android.machine.smartbox.base

const val SUCCESS_CODE =0

const val TAG = "SmartMachine"

const val DOOR_NO = 1

const val DEVICE_NO = 1

const val DEVICE_ADD = "01"

const val ADS_TIME = 180

const val KEEP_ALIVE = "60"
