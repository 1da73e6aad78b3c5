// Stand-in for OneSignal's preferences store, which the app only passes around (no members are called).
package com.onesignal;

public class OSSharedPreferences {
}
