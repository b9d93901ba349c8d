/*
 * Resolves to the given element and ignores the string.
 */
package unnamed;

public final class FirstArgResolver implements Resolver {

    public final Object resolve(InterfaceId element, String s) { 
        return element;
    }
    
}
