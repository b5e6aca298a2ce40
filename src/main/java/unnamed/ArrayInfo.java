package unnamed;

import com.gallaren.java.uikit.utilities.ArrayRefelctionUtils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

/**
 * What an object is as an array: its leaf element class and number of levels (the component info),
 * the length of each level (the first element's, for ragged arrays), and how many leaf elements it
 * holds in all (every element of a ragged array counted). Null and objects that are no array have
 * no dimensions and count 0.
 */
public class ArrayInfo {

    private final ArrayDimension componentInfo;

    private final int[] dimensions;

    private final int elementCount;

    public ArrayInfo(Object array) {
        componentInfo = ArrayRefelctionUtils.arrayDimension(array);
        if (componentInfo == null || componentInfo.dimensions == 0) {
            dimensions = null;
            elementCount = 0;
            return;
        }
        List<Integer> lengths = new ArrayList<Integer>();
        Object level = array;
        while (level != null && level.getClass().isArray()) {
            int length = Array.getLength(level);
            lengths.add(length);
            level = length > 0 ? Array.get(level, 0) : null;
        }
        dimensions = new int[lengths.size()];
        for (int i = 0; i < dimensions.length; i++) {
            dimensions[i] = lengths.get(i);
        }
        elementCount = countLeaves(array, componentInfo.dimensions);
    }

    private static int countLeaves(Object array, int levels) {
        if (array == null) {
            return 0;
        }
        int length = Array.getLength(array);
        if (levels == 1) {
            return length;
        }
        int count = 0;
        for (int i = 0; i < length; i++) {
            count += countLeaves(Array.get(array, i), levels - 1);
        }
        return count;
    }

    public boolean isArray() {
        return dimensions != null;
    }

    /**
     * The leaf element class and the number of levels; null for null.
     */
    public ArrayDimension getComponentInfo() {
        return componentInfo;
    }

    /**
     * The length of each level, outermost first; null for a non-array.
     */
    public int[] getDimensions() {
        return dimensions;
    }

    public int getElementCount() {
        return elementCount;
    }
}
