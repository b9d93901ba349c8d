package unnamed;

/**
 * A sensor definition.
 *
 */
public final class SensorDefinition
{
    /**
     * The sensor name.
     *
     */
    public final String name;

    /**
     * The sensor type.
     *
     */
    public final ConfigKeys type;

    /**
     * A human-readable description.
     *
     */
    public final String description;

    /**
     * The sensor implementation.
     *
     */
    public final Class sensorClass;

    /**
     * Creates a new sensor definition.
     *
     * @param name the name of the sensor
     * @param type the type of sensor
     * @param description a description of the sensor
     * @param clazz the actual sensor type
     */
    public SensorDefinition(String name, ConfigKeys type,
            String description, Class clazz)
    {
        // All four fields are required. Any null is rejected here, so toString and all users can
        // read the fields without checking.
        if (name == null || type == null || description == null || clazz == null) {
            throw new NullPointerException();
        }
        this.name = name;
        this.type = type;
        this.description = description;
        this.sensorClass = clazz;
    }

    /**
     * The human-readable sensor definition.
     *
     */
    public String toString()
    {
        // The description and class are left out of the text.
        return "SensorDefinition[" + name + "; " + type + "]";
    }
}
