/*
 * Static helpers that turn a failed transaction into lines of text; the private constructor blocks
 * instances. describeRadioFailure returns a fixed layout holding the node name, the module and
 * transaction.describe(), with "\n" entries as separators. describeTransactionProblems lists one
 * line per transaction entry when the transaction has a status, and errorCodeToText turns that
 * status into text.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class TransactionErrors
{
    private TransactionErrors()
    {
    }

    /**
     * Each call builds a new nine-element array; transaction must be non-null because describe()
     * is called on it.
     */
    public static String[] describeRadioFailure(Transaction transaction, String nodeName, String module)
    {
        String[] details =
            {
                "Software failure:",
                "Transaction problems occurred.",
                "\n",
                "Radio address: " + nodeName,
                "Debug Values: ",
                "\n",
                "Model - " + module,
                transaction.describe(),
                "\n"
            };
        return details;
    }

    public static String[] describeTransactionProblems(Transaction transaction)
    {
        List messages = new ArrayList();
        messages.add("Unexpected problems occurred during the terminal transaction:");
        // Without a status no entry lines are added. Every entry gets the same error text, since
        // there is one status for the whole transaction.
        if (transaction.hasStatus())
        {
            String text = errorCodeToText(transaction.status);
            Object[] entries = transaction.getEntries();
            int i = 0;
            while (i < entries.length)
            {
                // Every entry must be a ProtocolMessage or the cast throws. For example, status 17
                // with entries of types A and B gives " - 'Not writable' was reported for object
                // 'A'." and the same line for B.
                String objectName = ((ProtocolMessage) entries[i]).getTypeName();
                messages.add(
                    new StringBuffer()
                        .append(" - '")
                        .append(text)
                        .append("' was reported for object '")
                        .append(objectName)
                        .append("'.")
                        .toString());
                i = i + 1;
            }
        }
        // A size below 2 means only the header is present, as happens with no status or with a
        // status but no entries.
        if (messages.size() < 2)
        {
            messages.add(" - Unknown problem reported.");
        }
        return (String[]) messages.toArray(new String[messages.size()]);
    }

    /**
     * Maps each listed status to fixed text, e.g. 66 gives "Time out", while an unlisted status
     * such as 99 gives "Unknown error (#99)". Case order does not matter, since each code appears
     * once.
     */
    private static String errorCodeToText(int status)
    {
        switch (status)
        {
            case 0:
                return "No error";
            case 18:
                return "Inconsistent name";
            case 17:
                return "Not writable";
            case 16:
                return "Authorisation error";
            case 15:
                return "Undo failed";
            case 14:
                return "Commit failed";
            case 13:
                return "Resource unavailable";
            case 12:
                return "Inconsistent value";
            case 11:
                return "No creation";
            case 10:
                return "Wrong value";
            case 9:
                return "Wrong encoding";
            case 8:
                return "Wrong length";
            case 7:
                return "Wrong Type";
            case 6:
                return "No access";
            case 5:
                return "General Error";
            case 4:
                return "Read only";
            case 3:
                return "Bad value";
            case 2:
                return "No such name";
            case 1:
                return "Too big";
            case 32:
                return "No such object";
            case 33:
                return "No such instance";
            case 34:
                return "End of MIB view";
            case 64:
                return "File access error";
            case 66:
                return "Time out";
            case 67:
                return "Bad message";
            case 65:
                return "Handler table error";
            case 68:
                return "Unknown context";
            case 71:
                return "Session terminated";
            case 69:
                return "Busy";
            case 72:
                return "Module missing";
            case 70:
                return "Internal error";
            default:
                return new StringBuffer().append("Unknown error (#").append(status).append(")").toString();
        }
    }
}
