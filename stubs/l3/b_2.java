// Stand-in for the image slider's SliderAdapter: the slides, and the observable told of new ones.
package l3;

import android.database.DataSetObservable;

import java.util.ArrayList;

import o3.a_2;

public class b_2 {

    public final DataSetObservable a = new DataSetObservable();
    public final ArrayList<a_2> b = new ArrayList<>();
}
