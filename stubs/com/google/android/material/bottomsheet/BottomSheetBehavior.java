// Stand-in for Material's BottomSheetBehavior (only the members this app calls).
package com.google.android.material.bottomsheet;

import shape.ShapeBackground;

public class BottomSheetBehavior {
    /** The sheet's background; null when the sheet has no shaped background. */
    public ShapeBackground materialShapeDrawable;
}
