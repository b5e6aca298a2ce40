package unnamed;

import java.io.ByteArrayInputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public final class PlistEntityResolver implements EntityResolver {
    public InputSource resolveEntity(String publicId, String systemId) {
        // The plist DTD is replaced by an empty document; anything else is resolved by default
        if (("-//Apple Computer//DTD PLIST 1.0//EN".equals(publicId))
                || ("-//Apple//DTD PLIST 1.0//EN".equals(publicId))) {
            // The char literal '\000' is zero, so this is an empty array and the declared DTD is
            // never read from its systemId.
            return new InputSource(new ByteArrayInputStream(new byte['\000']));
        }
        return null;
    }
}
