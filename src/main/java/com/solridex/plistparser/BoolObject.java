/*
 * A plist boolean, written as an empty true or false element and read through getBool; the other
 * typed getters throw PListException.
 */
package com.solridex.plistparser;

class BoolObject extends PListObject<Boolean>
{

	BoolObject(Boolean val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.Bool;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append(getValue() ? "<true/>" : "<false/>").append('\n');
	}

	@Override
	public boolean getBool() throws PListException
	{
		return getValue();
	}

}
