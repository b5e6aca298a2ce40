package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.gallaren.java.parse.PFObject;
import com.parse.ParseObject;
import com.parse.ParseQuery;

/**
 * The Parse SDK's com.parse.ParseQuery under the runtime's name. find runs the query on the
 * server and gives the runtime's PFObjects, each over the SDK's object; the SDK's failure comes
 * as the runtime's ParseException.
 */
public class InternalQuery {

	private final ParseQuery<ParseObject> wrappedQuery;

	public InternalQuery(ParseQuery<ParseObject> wrappedQuery) {
		this.wrappedQuery = wrappedQuery;
	}

	/**
	 * A query for every object of one class.
	 */
	public static InternalQuery getQuery(String className) {
		return new InternalQuery(ParseQuery.<ParseObject>getQuery(className));
	}

	public List<PFObject> find() throws ParseException {
		List<ParseObject> found;
		try {
			found = wrappedQuery.find();
		} catch (com.parse.ParseException e) {
			throw new ParseException(e);
		}
		List<PFObject> objects = new ArrayList<PFObject>(found.size());
		for (ParseObject object : found) {
			objects.add(new PFObject(object));
		}
		return objects;
	}

	public InternalQuery setLimit(int limit) {
		wrappedQuery.setLimit(limit);
		return this;
	}

	public InternalQuery setSkip(int skip) {
		wrappedQuery.setSkip(skip);
		return this;
	}
}
