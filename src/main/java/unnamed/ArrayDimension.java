package unnamed;

/**
 * The shape of an array type: the class of its innermost elements and how many array levels wrap
 * it (int[][] is int with 2; a class that is no array has 0).
 */
public class ArrayDimension {

    /**
     * The innermost element class.
     */
    public final Class<?> type;

    public final int dimensions;

    public ArrayDimension(Class<?> type, int dimensions) {
        this.type = type;
        this.dimensions = dimensions;
    }
}
