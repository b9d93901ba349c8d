/*
 * Static checks that throw an unchecked exception with the message "Assert Failed" when a
 * condition is false, true or null, as the public method asks; each public check hands the message
 * to a private helper, and fail() throws every time.
 */
package unnamed;

public final class Assert
{

    private static void requireTrue(boolean flag, String s)
    {
        if(!flag)
        {
            // The empty braces make an anonymous subclass, so the thrown type is not
            // RuntimeException itself, though a catch of RuntimeException still takes it.
            throw new RuntimeException(s) {
            }
;
        } else
        {
            return;
        }
    }

    public static final void assertTrue(boolean flag)
    {
        requireTrue(flag, "Assert Failed");
    }

    private static void requireFalse(boolean flag, String s)
    {
        if(flag)
        {
            throw new RuntimeException(s) {
            }
;
        } else
        {
            return;
        }
    }

    public static final void assertFalse(boolean flag)
    {
        requireFalse(flag, "Assert Failed");
    }

    private static void requireNotNull(Object obj, String s)
    {
        if(obj == null)
        {
            throw new RuntimeException(s) {
            }
;
        } else
        {
            return;
        }
    }

    public static final void assertNotNull(Object obj)
    {
        requireNotNull(obj, "Assert Failed");
    }

    public static final void fail()
    {
        throw new RuntimeException("Assert Failed") {
        }
;
    }
}
