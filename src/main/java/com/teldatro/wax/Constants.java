package com.teldatro.wax;

/**
 * Constants of the sdk-fund-wax module; registered by its WaxDim.
 */
public final class Constants {
    private Constants() {
    }
}
