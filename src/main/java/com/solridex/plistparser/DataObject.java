/*
 * Binary plist data, written as standard Base64 inside a data element; PListParser reads it back
 * with the MIME decoder.
 */
package com.solridex.plistparser;

import java.util.Base64;

class DataObject extends PListObject<byte[]>
{

	DataObject(byte[] val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.Data;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<data>").append(Base64.getEncoder().encodeToString(getValue())).append("</data>").append('\n');
	}

}
