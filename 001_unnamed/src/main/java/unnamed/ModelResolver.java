package unnamed;

/**
 * Turns the integer code read from the terminal into the constant of one CodedEnum type.
 */
public class ModelResolver {
    public final String name;
    public final Class type;

    public ModelResolver(String name, Class type) {
        Preconditions.checkNotNull(name, type);
        this.name = name;
        this.type = type;
    }

    /**
     * Subclasses may map codes that are not registered, such as 0 for an unknown value.
     */
    public CodedEnum resolveCode(int code) throws InvalidValueException {
        try {
            // forCode throws IllegalArgumentException for a code the type does not register. That
            // becomes a checked error naming the resolver and the code, such as "Unknown
            // modulation code 7".
            return CodedEnum.forCode(type, code);
        } catch (IllegalArgumentException e) {
            throw new InvalidValueException("Unknown " + name + " code " + code);
        }
    }

    public final CodedEnum decode(IntegerDataItem item) throws InvalidValueException {
        // Goes through resolveCode, so any mapping a subclass adds applies here too.
        return resolveCode(item.value);
    }

    public String toString() {
        return name;
    }
}
