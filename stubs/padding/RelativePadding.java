// Stand-in for Material's ViewUtils.RelativePadding (only the members this app calls).
package padding;

/**
 * A view's padding by start and end rather than left and right; mutable, so listeners add insets.
 */
public final class RelativePadding {
    public int start, top, end, bottom;

    public RelativePadding(int start, int top, int end, int bottom) {
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
    }
}
