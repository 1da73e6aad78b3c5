// Stand-in for AndroidX's Fragment under its short name; all of it is in Fragment.
package androidx.fragment.app;

public class q_2 extends Fragment {
}
