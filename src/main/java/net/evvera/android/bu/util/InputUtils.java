/*
 * Declares an empty class with no fields or methods.
 */
package net.evvera.android.bu.util;

public class InputUtils {
}
