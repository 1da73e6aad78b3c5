// Stand-in for a OneSignal internal type that the app only passes around (no members are called).
package com.onesignal;

public class l_2 {
}
