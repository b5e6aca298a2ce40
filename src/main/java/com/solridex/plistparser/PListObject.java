package com.solridex.plistparser;

/**
 * One value of a property list. Each typed getter throws PListException unless the subclass holds
 * that type.
 */
public abstract class PListObject<T>
{
	enum Type
	{
		Array, Dict, Key, String, Integer, Real, Bool, Date, Data
	}

	private final T value;

	PListObject(T value)
	{
		this.value = value;
	}

	public T getValue()
	{
		return value;
	}

	abstract Type getType();

	/**
	 * Appends this value as plist XML, indented by spaceCount spaces for each level.
	 */
	public abstract void toString(StringBuffer sb, int spaceCount, int currentIndentation);

	static void insertSpaces(StringBuffer sb, int spaceCount, int indent)
	{
		for (int i = 0; i < spaceCount * indent; i++)
			sb.append(' ');
	}

	public String getString() throws PListException
	{
		throw wrongType(Type.String);
	}

	public double getReal() throws PListException
	{
		throw wrongType(Type.Real);
	}

	public boolean getBool() throws PListException
	{
		throw wrongType(Type.Bool);
	}

	public PListDict getPListDict() throws PListException
	{
		throw wrongType(Type.Dict);
	}

	private PListException wrongType(Type wanted)
	{
		return new PListException("Expected " + wanted + " but found " + getType());
	}

}
