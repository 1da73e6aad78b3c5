// Stand-in for OneSignal's log level (only the levels this app sets).
package com.onesignal;

public enum a4_2 {
    NONE,
    VERBOSE
}
