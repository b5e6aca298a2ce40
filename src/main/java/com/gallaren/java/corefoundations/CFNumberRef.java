package com.gallaren.java.corefoundations;

/**
 * <p>
 * CFNumber is a class for managing number values of types such as integers and floats.
 * </p>
 * 
 */
public class CFNumberRef extends CFTypeRef {

    /**
     * These constants are plain Java booleans, not CFNumberRef instances.
     */
    public static final Boolean kCFBooleanTrue = Boolean.TRUE;

    public static final Boolean kCFBooleanFalse = Boolean.FALSE;

    /**
     * <p>
     * Specifies the types of integers and floating-point numbers allowed by those numbers.
     * </p>
     * 
     * @constant kCFNumberSInt8Type 8-bit integer
     * @constant kCFNumberSInt16Type 16-bit integer
     * @constant kCFNumberSInt32Type 32-bit integer
     * @constant kCFNumberSInt64Type 64-bit integer
     * @constant kCFNumberFloat32Type 32-bit real
     * @constant kCFNumberFloat64Type 64-bit real
     * @constant kCFNumberCharType C 'char' type
     * @constant kCFNumberShortType C 'short' type
     * @constant kCFNumberIntType C 'int' type
     * @constant kCFNumberLongType C 'long' type
     * @constant kCFNumberLongLongType C 'long long' type
     * @constant kCFNumberFloatType C 'float' type
     * @constant kCFNumberDoubleType C 'double' type
     * @constant kCFNumberCFIndexType CF's 'CFIndex' type
     * @constant kCFNumberNSIntegerType NS 'NSInteger' type
     * @constant kCFNumberCGFloatType CG's 'CGFloat' type.
     */
    public enum CFNumberType {

        /**
         * getValue numbers the types from 1 to 16 in declaration order.
         */
        kCFNumberSInt8Type(1), kCFNumberSInt16Type(2), kCFNumberSInt32Type(3),

        kCFNumberSInt64Type(4), kCFNumberFloat32Type(5), kCFNumberFloat64Type(6),

        kCFNumberCharType(7), kCFNumberShortType(8), kCFNumberIntType(9),

        kCFNumberLongType(10), kCFNumberLongLongType(11), kCFNumberFloatType(12),

        kCFNumberDoubleType(13), kCFNumberCFIndexType(14), kCFNumberNSIntegerType(15),

        /**
         * kCFNumberMaxType shares the value 16 with kCFNumberCGFloatType, so getValue cannot tell
         * them apart, while switches on the constant still can.
         */
        kCFNumberCGFloatType(16), kCFNumberMaxType(16);

        int value;

        CFNumberType(int pValue) {
            value = pValue;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * This holds the value exactly as passed to the constructor; toString prints it.
     */
    Object givenValue;

    Number numberValue;

    String stringValue;

    CFNumberType nbType;

    /**
     * Every field stays null, so methods that read numberValue or stringValue throw
     * NullPointerException on such an instance.
     */
    public CFNumberRef() {
    }

    /**
     * nbType remains null here; stringValue is the number's text.
     */
    public CFNumberRef(Number nbValue) {
        numberValue = nbValue;
        stringValue = String.valueOf(nbValue);
    }

    // TODO be more precise about type and value
    public CFNumberRef(Object numberValue, CFNumberType nbType) {
        givenValue = numberValue;
        // For the char type the object must be a Character; Character.getNumericValue maps '7' to
        // 7, 'a' to 10 and '-' to -1.
        if (nbType == CFNumberType.kCFNumberCharType) {
            Character character = (Character) numberValue;
            this.numberValue = Character.getNumericValue(character);
            stringValue = character.toString();
        } else {
            // Any other type requires a Number; anything else throws ClassCastException and null
            // throws NullPointerException on toString.
            this.numberValue = (Number) numberValue;
            stringValue = this.numberValue.toString();
        }
        this.nbType = nbType;
    }

    /**
     * <p>Compares two CFNumber types for equality.</p>
     * 
     * @param number1 The first number to compare.
     * @param number2 The second number to compare.
     * @param context Not used; pass <code>null</code>
     * @return kCFCompareEqualTo if the numbers are equal;
     *         kCFCompareLessThan if the first is less than the second, or
     *         kCFCompareGreaterThan if the first is greater than the second
     */
    public static CFBase.CFComparisonResult CFNumberCompare(CFNumberRef number1, CFNumberRef number2, Object context) {
        // Comparison goes through doubleValue, so longs above 2^53 can compare equal
        // (9007199254740993L and 9007199254740992L do), and a NaN operand always yields
        // kCFCompareLessThan.
        if (number1.numberValue.doubleValue() == number2.numberValue.doubleValue()) {
            return CFBase.CFComparisonResult.kCFCompareEqualTo;
        } else if (number1.numberValue.doubleValue() > number2.numberValue.doubleValue()) {
            return CFBase.CFComparisonResult.kCFCompareGreaterThan;
        } else {
            return CFBase.CFComparisonResult.kCFCompareLessThan;
        }
    }

    /**
     * <p>Creates a CFNumber from the supplied value.</p>
     * 
     * @param allocator The CF allocator to use in creating the number. Not used.
     * @param type The constant specifying the type for the number
     * @param value The value for the number
     * @return A new CFNumber instance
     */
    public static CFNumberRef CFNumberCreate(CFAllocatorRef allocator, CFNumberType type, Object value) {
        return new CFNumberRef(value, type);
    }

    /**
     * Number of bytes required to hold <code>number</code>.
     * @param number  the instance of the CFNumberRef
     * @return  number of bytes required to hold <code>number</code>
     * 
     * TODO to implement
     */
    public static long CFNumberGetByteSize(CFNumberRef number) {
        return 1;
    }

    /**
     * <p>Returns the storage format of <code>number<code>.</p>
     * 
     * @param number A CFNumber instance.
     * @return The constant specifying the type of the value stored in the CFNumber.
     */
    public static CFNumberType CFNumberGetType(CFNumberRef number) {
        // This is null for numbers built without a type.
        return number.nbType;
    }

    /**
     * <p>Returns the CFTypeID for the <code>CFNumber</code> type.</p>
     * 
     * @return The type identifier for the CFNumber opaque type.
     */
    public static long CFNumberGetTypeID() {
        // The CFNumber type ID is the fixed value 22.
        return 22L;
    }

    /**
     * <p>Copies the numeric value of a CFNumber as a different type into memory.</p>
     * 
     * @param number A CFNumber instance.
     * @param type The desired data type for the value of type. See CFNumberType.
     * @param values On return, the first element holds the number value.
     * @return <code>true</code> if a value was stored, otherwise <code>false</code>
     */
    public static boolean CFNumberGetValue(CFNumberRef number, CFNumberType type, Object[] values) {
        // A null or empty array returns false; otherwise only element 0 is written, boxed as the
        // Java type chosen below.
        if (values != null && values.length > 0) {
            switch (type) {
            // Each fixed-width type is read at its own width, so 5,000,000,000 read as SInt64 stays
            // whole while SInt32 keeps only its low 32 bits.
            case kCFNumberSInt8Type:
                values[0] = number.numberValue.byteValue();
                break;
            case kCFNumberIntType:
                values[0] = number.numberValue.intValue();
                break;
            case kCFNumberSInt16Type:
                values[0] = number.numberValue.shortValue();
                break;
            case kCFNumberSInt32Type:
                values[0] = number.numberValue.intValue();
                break;
            case kCFNumberSInt64Type:
                values[0] = number.numberValue.longValue();
                break;
            case kCFNumberNSIntegerType:
                values[0] = number.numberValue.intValue();
                break;
            // for float
            case kCFNumberFloatType:
                values[0] = number.numberValue.floatValue();
                break;
            case kCFNumberFloat32Type:
                values[0] = number.numberValue.floatValue();
                break;
            case kCFNumberFloat64Type:
                values[0] = number.numberValue.doubleValue();
                break;
            // for short and long
            case kCFNumberShortType:
                values[0] = number.numberValue.shortValue();
                break;
            case kCFNumberCFIndexType:
                values[0] = number.numberValue.longValue();
                break;
            case kCFNumberLongType:
                values[0] = number.numberValue.longValue();
                break;
            case kCFNumberLongLongType:
                values[0] = number.numberValue.longValue();
                break;
            // for doubles
            case kCFNumberDoubleType:
                values[0] = number.numberValue.doubleValue();
                break;
            // for char type
            case kCFNumberCharType:
                // The char case reads the first character of stringValue, so an empty string
                // throws StringIndexOutOfBoundsException.
                values[0] = Character.getNumericValue(number.stringValue.charAt(0));
                break;
            default:
                // kCFNumberCGFloatType and kCFNumberMaxType have no case and return false.
                return false;
            }
            return true;
        }

        return false;
    }

    /**
     * <p>Determines whether the storage type of a CFNumber is a floating-point type.</p>
     * 
     * @param number A CFNumber instance.
     * @return <code>true</code> if the storage type of number is a floating-point
     *         type or its string value contains a decimal point.
     */
    public static boolean CFNumberIsFloatType(CFNumberRef number) {
        if (number.nbType == CFNumberType.kCFNumberFloatType || number.nbType == CFNumberType.kCFNumberFloat32Type
                || number.nbType == CFNumberType.kCFNumberFloat64Type
                || number.nbType == CFNumberType.kCFNumberDoubleType) {
            return true;
        } else {
            // For non-float types the stored text decides; a Double stored under kCFNumberIntType
            // has text "5.0" and counts as float, while "NaN" does not.
            return number.stringValue.contains(".");
        }
    }

    /**
     * Only numberValue takes part; Number.equals is class-sensitive, so Integer 1 and Long 1 are
     * unequal here although CFNumberCompare reports them equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        CFNumberRef other = (CFNumberRef) obj;
        if (numberValue == null) {
            if (other.numberValue != null) {
                return false;
            }
        } else if (!numberValue.equals(other.numberValue)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // The hash uses numberValue alone, matching the fields compared by equals.
        result = prime * result + (numberValue == null ? 0 : numberValue.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "CFNumberRef [" + givenValue + "]";
    }

}
