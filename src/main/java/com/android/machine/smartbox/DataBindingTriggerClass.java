/*
 * Empty class with no members, carrying only a warnings-suppression annotation.
 */
package com.android.machine.smartbox;

@SuppressWarnings("all")
public class DataBindingTriggerClass {
}
