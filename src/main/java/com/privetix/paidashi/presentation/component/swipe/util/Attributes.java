/*
 * Chooses between one open swipe row at a time and many.
 */
package com.privetix.paidashi.presentation.component.swipe.util;

public class Attributes {
    public enum Mode {Single, Multiple}
}
