/*
 * Declares an empty model type with no fields, methods or Parcelable support.
 */
package net.evvera.android.bu.model;

public class RecommendData {
}
