package app.styles;

/**
 * Attribute resource ids of a styleable attribute set.
 */
public abstract class AttrIds {

	/**
	 * Attribute resource ids, in styleable index order.
	 */
	public static final int[] attrIds = {
			16842948, //0
			16842987, //1
			16842993, //2
			2130969052, //3
			2130969053, //4
			2130969054, //5
			2130969055, //6
			2130969056, //7
			2130969209, //8
			2130969518, //9
			2130969584, //10
			2130969595 //11
	};

}
