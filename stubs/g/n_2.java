// Stand-in for AppCompat's AppCompatActivity under its short name; all of it is in ToolbarActivity.
package g;

public class n_2 extends app.base.ToolbarActivity {
}
