/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.brararia.colormixer;

public abstract class AbstractPlaceholder {
}
