/*
 * Integer ids for the binding variables, matching the names held in DataBinderMapperImpl's
 * InnerBrLookup.
 */
package com.android.machine.smartbox;

public class BR {
  public static final int _all = 0;

  public static final int submitted = 1;
}
