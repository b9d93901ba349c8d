package unnamed;

public final class NameResolver implements Resolver {

    public final Object resolve(InterfaceId element, String s) {
        // Returns the string and ignores the element.
        return s;
    }
    
}
