// Stand-in for the Mobile Ads SDK's ad request builder.
package e4;

public class e_2 {

    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }
}
