/*
 * Declares a class with no fields, methods or supertype beyond Object.
 */
package net.evvera.android.bu.widget;

public class BUGridLayout {
}
