/*
 * Holds one server base address as a public static constant.
 */
package net.evvera.android.bu.service;

public class Config {
    public static final String BASE_URL = "http://203.0.113.64:3333";

}
