package com.lanrovan.dijin.base.util;

/**
 * Declares an empty class with no members.
 */
public class ShareImage {
}
