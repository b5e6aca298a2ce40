/*
 * An ordered list of plist values backed by an ArrayList that PListParser fills through getValue;
 * its XML puts each item one indent level deeper than the array tags.
 */
package com.solridex.plistparser;

import java.util.ArrayList;
import java.util.List;

public class PListArray extends PListObject<List<PListObject<?>>>
{

	PListArray()
	{
		super(new ArrayList<PListObject<?>>());
	}

	@Override
	Type getType()
	{
		return Type.Array;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<array>").append('\n');
		for (PListObject<?> item : getValue())
			item.toString(sb, spaceCount, indent + 1);
		insertSpaces(sb, spaceCount, indent);
		sb.append("</array>").append('\n');
	}

	public int size()
	{
		return getValue().size();
	}

	public PListObject<?> get(int index)
	{
		return getValue().get(index);
	}

	/**
	 * Throws PListException when the item is not a dict, and IndexOutOfBoundsException for an
	 * index outside 0 to size() - 1.
	 */
	public PListDict getPListDict(int index) throws PListException
	{
		return get(index).getPListDict();
	}

}
