/*
 * Holds a nested permission class that declares no permission constants.
 */
package com.lanrovan.android.providentfundandroidapp;

public final class Manifest {
  public static final class permission {
  }
}
