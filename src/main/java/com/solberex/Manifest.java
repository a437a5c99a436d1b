/*
 * Holds one custom permission name as a constant, in manifest-style nesting.
 */
package com.solberex;

public final class Manifest {
    public static final class permission {
        public static final String solberex="getui.permission.GetuiService.com.solberex";
    }
}
