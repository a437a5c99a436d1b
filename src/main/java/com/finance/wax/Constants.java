package com.finance.wax;

/**
 * Constants of the sdk-finance-wax module; registered by its WaxDim.
 */
public final class Constants {
    private Constants() {
    }
}
