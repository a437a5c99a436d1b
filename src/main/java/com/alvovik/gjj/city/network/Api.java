/*
 * Empty class with no members; the generated WaxDim in this package registers its name.
 */
package com.alvovik.gjj.city.network;

public class Api {
}
