package unnamed;

public final class FirstArgResolver implements Resolver {

    /**
     * Returns the element and ignores the string.
     */
    public final Object resolve(Element element, String s) { 
        return element;
    }
    
}
