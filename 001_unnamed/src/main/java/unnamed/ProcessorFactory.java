/*
 * Interface for a factory that converts a ZonedDate and creates value handlers.
 */
package unnamed;

public interface ProcessorFactory
{
    ZonedDate transform(final ZonedDate zonedDate);

    EncodedValue createEncoded(MultiPartValue f);

    DateTimeHandler create(MultiPartValue f, TimeZoneProvider tzProvider);

    Pu createDefault(MultiPartValue f);
}
