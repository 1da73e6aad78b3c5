// Stand-in for Material's AppBarLayout child scroll effect (no members are called).
package effect;

public class ScrollEffect {
}
