/*
 * Declares an empty public class in the network package with no members.
 */
package com.lanrovan.gjj.organization.network;

public class Api {
}
