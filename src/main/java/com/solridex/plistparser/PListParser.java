/*
 * Builds the PListObject tree from an XML plist with a DOM parser. parse checks that the root
 * plist element holds exactly one value, parseElement maps each element to its object by tag name
 * and recurses for arrays, and parseDict reads a dict's children as alternating key and value.
 * Only element children are considered, so whitespace and XML comments between values have no
 * effect. Every failure, from malformed XML to a bad number, reaches the caller as a
 * PListException with a message.
 */
package com.solridex.plistparser;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import unnamed.PlistEntityResolver;

/**
 * Reads an XML property list into PListObject values.
 */
public class PListParser
{

	/**
	 * Returns the value inside the root plist element; every read or format error is a
	 * PListException.
	 */
	public static PListObject<?> parse(InputStream in) throws PListException
	{
		Element root;
		try
		{
			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			// The declared plist DTD is not fetched
			builder.setEntityResolver(new PlistEntityResolver());
			root = builder.parse(in).getDocumentElement();
		}
		catch (ParserConfigurationException | SAXException | IOException e)
		{
			throw new PListException("Cannot read plist: " + e.getMessage());
		}
		List<Element> values = children(root);
		// A plist root holding both a dict and an array, or holding nothing, is rejected here.
		if (!"plist".equals(root.getTagName()) || values.size() != 1)
			throw new PListException("Expected one value inside a plist element");
		return parseElement(values.get(0));
	}

	private static PListObject<?> parseElement(Element element) throws PListException
	{
		String tag = element.getTagName();
		// For array and dict this joins all nested text and goes unused; only the leaf tags parse
		// it.
		String text = element.getTextContent();
		try
		{
			switch (tag)
			{
			case "array":
				PListArray array = new PListArray();
				for (Element child : children(element))
					array.getValue().add(parseElement(child));
				return array;
			case "dict":
				return parseDict(children(element));
			case "key":
				return new Key(text);
			case "string":
				return new StringObject(text);
			case "integer":
				// Trimmed because indented plists may put whitespace around the number; "12" gives
				// 12, while "1.5" throws NumberFormatException, caught below.
				return new IntegerObject(Long.parseLong(text.trim()));
			case "real":
				return new RealObject(Double.parseDouble(text.trim()));
			case "true":
				return new BoolObject(true);
			case "false":
				return new BoolObject(false);
			case "date":
				// Text not in exactly the DateObject form raises ParseException.
				return new DateObject(DateObject.format().parse(text.trim()));
			case "data":
				// The MIME decoder skips line breaks, so Base64 wrapped over several lines still
				// decodes.
				return new DataObject(Base64.getMimeDecoder().decode(text.trim()));
			default:
				throw new PListException("Unknown plist element " + tag);
			}
		}
		catch (ParseException | IllegalArgumentException e)
		{
			// NumberFormatException and the Base64 decoder's error are both
			// IllegalArgumentExceptions, so all bad leaf text ends here with the raw text quoted.
			throw new PListException("Bad " + tag + " value: " + text);
		}
	}

	private static PListDict parseDict(List<Element> children) throws PListException
	{
		// Children must alternate key and value: key a, string x, key b is three children and is
		// rejected.
		if (children.size() % 2 != 0)
			throw new PListException("A dict key has no value");
		PListDict dict = new PListDict();
		for (int i = 0; i < children.size(); i += 2)
		{
			PListObject<?> key = parseElement(children.get(i));
			// A value in a key position, such as two strings in a row, fails here instead of being
			// used as a key.
			if (key.getType() != PListObject.Type.Key)
				throw new PListException("Expected key but found " + key.getType());
			dict.getValue().put(key.getString(), parseElement(children.get(i + 1)));
		}
		return dict;
	}

	private static List<Element> children(Element parent)
	{
		List<Element> elements = new ArrayList<>();
		// Text, whitespace and comment nodes are skipped; only element nodes are collected.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
			if (node.getNodeType() == Node.ELEMENT_NODE)
				elements.add((Element) node);
		return elements;
	}

}
