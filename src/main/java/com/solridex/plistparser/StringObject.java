/*
 * A plist string, read through getString and written through escape, which PListDict also uses for
 * its keys.
 */
package com.solridex.plistparser;

class StringObject extends PListObject<String>
{

	StringObject(String val)
	{
		super(val);
	}

	@Override
	Type getType()
	{
		return Type.String;
	}

	@Override
	public void toString(StringBuffer sb, int spaceCount, int indent)
	{
		insertSpaces(sb, spaceCount, indent);
		sb.append("<string>").append(escape(getValue())).append("</string>").append('\n');
	}

	@Override
	public String getString() throws PListException
	{
		return getValue();
	}

	static String escape(String text)
	{
		// The ampersand is replaced first so the new entities are not escaped twice: "a<b" becomes
		// "a&lt;b". Quotes stay as they are.
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

}
