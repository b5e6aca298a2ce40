/*
 * A plist integer kept as a Long and written in decimal; it is read back through getValue, as no
 * typed getter covers it.
 */
package com.solridex.plistparser;

class IntegerObject extends PListObject<Long>
{

	IntegerObject(Long val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.Integer;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<integer>").append(getValue()).append("</integer>").append('\n');
	}

}
