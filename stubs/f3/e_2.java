// Stand-in for Glide's RequestOptions under its short name; all of it is in request.RequestOptions.
package f3;

public class e_2 extends request.RequestOptions {
}
