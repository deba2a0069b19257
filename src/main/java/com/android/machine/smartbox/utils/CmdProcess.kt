/*
 * Declares an empty class with no properties, methods or behaviour.
 */
package com.android.machine.smartbox.utils

class CmdProcess
