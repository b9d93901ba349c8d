package unnamed;

import java.util.StringTokenizer;

/**
 * Represent the version of a module or package.
 * It can be 1, 1.2, 1.2.3 or 1.2.3.4
 */
public final class Version {

  private int[] parts = new int[4]; // 4 because MAJOR.MINOR.BUILD.REVISION
  private static final Version ZERO = createZero();
  private int count = 0;

  public Version(String version) {
    if (version == null || version.trim().length() == 0) {
      version = ZERO.toString();
    }
    if (containsRadio(version)) {
      version = stripRadioPrefix(version);
    }
    parse(version);
  }

  /**
   * Takes the text after "radio" up to " (" or, failing that, up to ".jar". For "radio1.2.jar"
   * this gives "1.2".
   */
  private static String stripRadioPrefix(final String version) {
    int start = version.indexOf("radio") + "radio".length();
    int end = version.indexOf(" (");
    if (end < 0) {
      end = version.indexOf(".jar");
    }
    return version.substring(start, end);
  }

  private static boolean containsRadio(final String version) {
    final int i = version.indexOf("radio");
    if (i >= 0) {
      return true;
    }
    return false;
  }

  /**
   * Reads at most four tokens and ignores any beyond that. A non-numeric token makes parseInt
   * throw NumberFormatException. StringTokenizer skips empty tokens, so "1..2" yields the parts 1
   * and 2.
   */
  private void parse(String version) {
    StringTokenizer st = new StringTokenizer(version, ".");
    for (int i = 0; i < parts.length; i++) {
      if (st.hasMoreTokens()) {
        parts[i] = Integer.parseInt(st.nextToken());
        count++;
      }
    }
  }

  public String toString() {
    StringBuffer v = new StringBuffer();
    v.append(parts[0]);
    for (int i = 1; i < count; i++) {
      v.append(".");
      v.append(parts[i]);
    }
    return v.toString();
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (o == null) {
      return false;
    }

    if (!(o instanceof Version)) {
      return false;
    }

    Version k = (Version) o;

    for (int i = 0; i < parts.length; i++) {
      if (parts[i] != k.parts[i]) {
        return false;
      }
    }
    return true;
  }

  public static Version getZero() {
    return ZERO;
  }

  /**
   * Compares part by part up to this version's count, and the first differing part decides. Equal
   * prefixes return false. Example: 1.2.3 against 1.2.4 stops at the third part and returns false.
   */
  public boolean isGreaterThan(final Object o) {
    if (o == this) {
      return false;
    }

    if (o == null) {
      return false;
    }
    if (!(o instanceof Version)) {
      return false;
    }

    Version k = (Version) o;
    for (int i = 0; i < count; i++) {
      if (parts[i] < k.parts[i]) {
        return false;
      }
      if (parts[i] > k.parts[i]) {
        return true;
      }
    }
    return false;
  }

  private static Version createZero() {
    StringBuffer sb = new StringBuffer("0");
    for (int i = 1; i < 4; i++) {
      sb.append(".");
      sb.append("0");
    }
    return new Version(sb.toString());
  }

  public boolean isUpdateOf(final Version curVersion) {
    if (!sameFirstThree(curVersion)) {
      return false;
    }

    if (curVersion.getBuild() < this.getBuild()) {
      return true;
    }
    return false;

  }

  private int getBuild() {
    if (this.parts.length < 4) {
      return 0;
    }
    return this.parts[3];
  }

  private boolean sameFirstThree(final Version curVersion) {
    for (int i = 0; i < this.parts.length && i < 3; i++) {
      if (this.parts[i] != curVersion.parts[i]) {
        return false;
      }
    }
    return true;
  }

}
