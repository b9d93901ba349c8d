package unnamed;

public final class NameResolver implements Resolver {

    public final Object resolve(Element element, String s) {
        // Returns the string and ignores the element.
        return s;
    }
    
}
