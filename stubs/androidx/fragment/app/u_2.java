// Stand-in for AndroidX's FragmentActivity under its short name; all of it is in FragmentActivity.
package androidx.fragment.app;

public class u_2 extends FragmentActivity {
}
