// Stand-in for AndroidX core's WindowInsetsCompat (only the members this app calls).
package viewcompat;

/**
 * The system window insets, in pixels, compared by value.
 */
public final class WindowInsetsData {
    public final int left, top, right, bottom;

    public WindowInsetsData(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeftInset() {
        return left;
    }

    public int getTopInset() {
        return top;
    }

    public int getRightInset() {
        return right;
    }

    public int getBottomInset() {
        return bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof WindowInsetsData)) {
            return false;
        }
        WindowInsetsData other = (WindowInsetsData) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
