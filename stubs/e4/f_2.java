// Stand-in for the Mobile Ads SDK's AdRequest.
package e4;

public class f_2 {

    public final e_2 builder;

    public f_2(e_2 builder) {
        this.builder = builder;
    }
}
