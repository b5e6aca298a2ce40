/*
 * Wraps a plist dictionary key string as a PListObject of type Key, returned by getString.
 */
package com.solridex.plistparser;

class Key extends PListObject<String>
{
	Key(String key)
	{
		super(key);
	}

	@Override
	Type getType()
	{
		return Type.Key;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int currentIndentation)
	{
	}

	@Override
	public String getString() throws PListException
	{
		return getValue();
	}

}
