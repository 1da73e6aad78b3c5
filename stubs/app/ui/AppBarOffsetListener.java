// Stand-in for Material's AppBarLayout offset listener (no abstract methods are called).
package app.ui;

public interface AppBarOffsetListener {
}
