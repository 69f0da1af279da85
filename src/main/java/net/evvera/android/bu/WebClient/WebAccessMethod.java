/*
 * HTTP verbs whose value() matches Volley's Request.Method codes, so GET gives 0.
 */
package net.evvera.android.bu.WebClient;

/**
 * WebAccess Method enum
 *
 */
public enum WebAccessMethod {
    GET(0), POST(1), PUT(2), DELETE(3);

    private int _value;

    private WebAccessMethod(int value) {
        _value = value;
    }

    public int value() {
        return _value;
    }
}
