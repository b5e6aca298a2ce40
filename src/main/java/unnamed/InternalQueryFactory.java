package unnamed;

import com.parse.ParseObject;
import com.parse.ParseRelation;

/**
 * Makes the query of a relation (PFRelation.query): the objects related to the relation's parent
 * under its key. No SDK counterpart.
 */
public class InternalQueryFactory {

	/**
	 * A null relation throws NullPointerException.
	 */
	public static InternalQuery createQuery(ParseRelation<ParseObject> relation) {
		return new InternalQuery(relation.getQuery());
	}
}
