/*
 * Declares an empty interface whose fully qualified class name serves as a registration key
 * elsewhere in this package.
 */
package com.lanrovan.android.socialsecurity.gesturepassword.point;

public interface SkyLineConstant {
}
