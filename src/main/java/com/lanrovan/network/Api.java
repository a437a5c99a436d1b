/*
 * Holds a public, mutable, static host URL string.
 */
package com.lanrovan.network;

public class Api {
    public static String hostUrl = "https://www.host.example";
}
