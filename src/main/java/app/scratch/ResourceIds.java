package app.scratch;

/**
 * Four attribute resource ids in a fixed order; the array's elements stay writable.
 */
public abstract class ResourceIds {
   public static final int[] attrIds = new int[]{2130969525, 2130969526, 2130969527, 2130969827};
}
