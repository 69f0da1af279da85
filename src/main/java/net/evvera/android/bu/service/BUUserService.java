/*
 * Declares an empty interface; it has no methods for implementers to supply.
 */
package net.evvera.android.bu.service;

public interface BUUserService {
}
