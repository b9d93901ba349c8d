package unnamed;

public final class LoginSession extends BaseModelController implements ResultMarker, Sink {
  private String loginText;
  private byte[] loginBytes = null;
  private UserRole loginType;
  // 0 logged out, 1 logging in, 2 logged in, 3 and 4 login errors
  private int state = 0;
  private final RadioDataHandler handler;

    public LoginSession(final RadioDataHandler adapter, final ModuleContext context) {
    super(context);
    handler = adapter;
    handler.setSink(this);
  }

/**
     * Starts a login with the given role and text credential.
     */
  public final void login(final UserRole mode, final String text) {
    beginLogin();
    loginType = mode;
    loginText = text;
    loginBytes = null;
    handler.start();
  }

    public final void loginWithBytes(final UserRole mode, final byte[] bytes) {
    beginLogin();
    loginType = mode;
    loginBytes = bytes;
    handler.start();
  }

  /**
   * A second login while one is pending throws, yet listeners are still notified first.
   */
  private void beginLogin() {
      final boolean isOK;
    synchronized (this) {
      isOK = state != 1;
      if (isOK) {
        state = 1;
      }
    }
    notifyChanged();
    if (isOK) {
      return;
    }
    // The message says logged in, but this is only reached while a login is pending.
    throw new IllegalStateException("State is currently logged in");
  }

  private void reset4() {
    loginType = null;
    loginText = null;
    loginBytes = null;
    synchronized (this) {
      state = 0;
    }
    notifyChanged();
  }

  public final int getState2() {
    return this.currentState();
  }

  public final UserRole getState() {
      synchronized (this) {
          if (state == 2) {
              return loginType;
          }
          return null;
      }
  }

  /**
   * Logout does nothing unless the login completed, and it sends no change notification.
   */
  public final void logout() {
      synchronized (this) {
          if (state != 2) {
              return;
          }
          loginType = null;
          loginText = null;
          loginBytes = null;
          state = 0;
      }
  }

  private int currentState() {
      synchronized (this) {
          return state;
      }
  }

  /**
     * Adds the login credentials to the transaction while logging in.
     */
  public final void fillRequest(final Transaction context) {
      synchronized (this) {
          if (state == 1) {
              final OctetStringValue text = new OctetStringValue(
                      PortContext.parse("terminal", true), AlarmKind.LOGIN_CREDENTIALS, loginType.level);
              text.bytes = encodeCredentials();
              context.addEntry(text);
          }
      }
  }

    /**
     * Return an array of bytes which is ready to be transmitted. The kind
     * of bytes depends on the role we're logging in with.
     */
    private byte[] encodeCredentials() {
        // A byte credential takes priority over text; SERVICE logins send the text upper-cased.
        if (loginBytes != null) {
            // If the credential was specified in terms of a byte array
            // we'll return exactly that.
            return loginBytes;
        } else if (loginType == UserRole.SERVICE) {
            return ByteUtils.upperCaseBytes(loginText);
        } else {
            return ByteUtils.pathBytes(loginText);
        }
    }

    /**
     * Marks a pending login as logged in.
     */
  public final void onFinished() {
    synchronized (this) {
      if (state == 1) {
        state = 2;
      }
    }
    notifyChanged();
  }

  public final void onReply(final Transaction context) {
      final ProtocolMessage msg;
      synchronized (this) {
          if (state == 1) {
              final Object[] data = context.getEntries();
              msg = (ProtocolMessage) data[0];
              final short code = msg.getFlags();
              System.out.println("Error received while processing login request: " + code);
              // Error flag 16 leaves state 3; any other flag leaves state 4, both after clearing
              // the credentials.
              if (code == 16) {
                  reset4();
                  state = 3;
              } else {
                  reset4();
                  state = 4;
              }
          }
      }
      notifyChanged();
  }
}
