/*
 * Empty abstract base class with no members; it adds nothing beyond Object.
 */
package com.brararia.colormixer.ui;

public abstract class PickerListenerBase {
}
