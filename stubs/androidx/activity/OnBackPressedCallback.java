// Stand-in for AndroidX's OnBackPressedCallback: a back-press handler that can be switched off.
package androidx.activity;

public abstract class OnBackPressedCallback {

    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
