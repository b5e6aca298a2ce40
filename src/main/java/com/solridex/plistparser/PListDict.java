/*
 * A plist dict whose keys keep document order; PListParser fills it through getValue, so a
 * repeated key keeps its last value in its first position. A lookup throws PListException for an
 * absent key instead of returning null, and the typed getters throw again when the value has
 * another type.
 */
package com.solridex.plistparser;

import java.util.LinkedHashMap;
import java.util.Map;

public class PListDict extends PListObject<Map<String, PListObject<?>>>
{

	PListDict()
	{
		// toString writes entries in the order they were put, which LinkedHashMap keeps.
		super(new LinkedHashMap<String, PListObject<?>>());
	}

	@Override
	Type getType()
	{
		return Type.Dict;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<dict>").append('\n');
		for (Map.Entry<String, PListObject<?>> entry : getValue().entrySet())
		{
			insertSpaces(sb, spaceCount, indent + 1);
			// Keys are escaped like string values, and each value sits at the same indent as its
			// key.
			sb.append("<key>").append(StringObject.escape(entry.getKey())).append("</key>").append('\n');
			entry.getValue().toString(sb, spaceCount, indent + 1);
		}
		insertSpaces(sb, spaceCount, indent);
		sb.append("</dict>").append('\n');
	}

	@Override
	public PListDict getPListDict() throws PListException
	{
		return this;
	}

	/**
	 * Throws PListException when the key is absent.
	 */
	public PListObject<?> get(String key) throws PListException
	{
		PListObject<?> value = getValue().get(key);
		if (value == null)
			throw new PListException("No value for key " + key);
		return value;
	}

	public String getString(String key) throws PListException
	{
		return get(key).getString();
	}

	public boolean getBool(String key) throws PListException
	{
		return get(key).getBool();
	}

}
