/*
 * Holds a plist real as a Double, reports type Real and writes an indented real element.
 */
package com.solridex.plistparser;

class RealObject extends PListObject<Double>
{

	RealObject(Double val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.Real;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<real>").append(getValue()).append("</real>").append('\n');
	}

	@Override
	public double getReal() throws PListException
	{
		// Unboxes the stored Double; a null value throws NullPointerException.
		return getValue();
	}

}
